/*
 * Two Robolectric tests of how screens are wired together. The first builds each hub and clicks
 * its tiles, checking the class each started intent names. The second installs one user and one
 * system package into the package manager, opens InstallApps with and without the SYSTEM extra,
 * and checks which list each package lands in and the uninstall request that a tap sends.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsApk;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsDocument;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsMusic;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsVideo;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesApk;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesDocument;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesPicture;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesVideo;
import com.file.explorer.and.file.manager.app.free.apps.RecordingAudio.RecordingMusic;
import com.file.explorer.and.file.manager.app.free.apps.gallery.GalleryFragmentA;
import com.file.explorer.and.file.manager.app.free.apps.library.DCIM;
import com.file.explorer.and.file.manager.app.free.apps.library.Music;
import com.file.explorer.and.file.manager.app.free.apps.library.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hubs' tiles open their screens; InstallApps lists user and system apps apart
 * and asks to uninstall the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class FileHubsTest {

    /**
     * tiles alternates a view id and the screen class it must open, as in R.id.fvrtpicture then
     * FavouritesPicture.class; an odd count fails on the missing class.
     */
    private static void opens(Class<? extends Activity> hub, Object... tiles) {
        Activity a = Robolectric.buildActivity(hub).setup().get();
        for (int i = 0; i < tiles.length; i += 2) {
            a.findViewById((Integer) tiles[i]).performClick();
            // getNextStartedActivity consumes the intent, so each click is checked against its own
            // start; a click that starts nothing leaves null and fails the test.
            assertEquals(((Class<?>) tiles[i + 1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachHubTileOpensItsScreen() {
        opens(Favourites.class, R.id.fvrtpicture, FavouritesPicture.class, R.id.fvrtvideo, FavouritesVideo.class,
                R.id.fvrtapk, FavouritesApk.class, R.id.fvtrdoc, FavouritesDocument.class);
        opens(Downloads.class, R.id.dwnldvideo, DownloadsVideo.class, R.id.dwnldmusic, DownloadsMusic.class,
                R.id.dwnlddoc, DownloadsDocument.class, R.id.dwnldapk, DownloadsApk.class);
        opens(Musics1.class, R.id.musiclibrary, Music.class, R.id.dwnldmusic, DownloadsMusic.class,
                R.id.recordings, RecordingMusic.class);
        opens(GalleryFragmentA.class, R.id.picturelibrary, Picture.class, R.id.dcimlibrary, DCIM.class,
                R.id.fvrtpicture, FavouritesPicture.class);
    }

    private static void install(String pkg, boolean system) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        // Only FLAG_SYSTEM decides which list a package belongs to; it is registered with the
        // package manager before any screen is built.
        p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    private static List<String> apps(Activity a) {
        ListView list = a.findViewById(R.id.appslist);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // The list's items are package names as strings, so they compare directly with the
            // installed names.
            l.add((String) list.getItemAtPosition(i));
        }
        return l;
    }

    @Test
    public void installAppsListsUserAndSystemAppsApartAndAsksToUninstall() {
        install("com.example.user", false);
        install("com.example.system", true);
        // SYSTEM set to true asks for the system apps; the next build has no extra and must show
        // the user apps instead.
        Intent system = new Intent(RuntimeEnvironment.getApplication(), InstallApps.class).putExtra(InstallApps.SYSTEM, true);
        List<String> sys = apps(Robolectric.buildActivity(InstallApps.class, system).setup().get());
        assertTrue(sys.contains("com.example.system"));
        assertFalse(sys.contains("com.example.user"));

        // Built again with no extra over the same installed packages, the split must come out the
        // other way.
        InstallApps a = Robolectric.buildActivity(InstallApps.class).setup().get();
        List<String> user = apps(a);
        assertTrue(user.contains("com.example.user"));
        assertFalse(user.contains("com.example.system"));
        int i = user.indexOf("com.example.user");
        ListView list = a.findViewById(R.id.appslist);
        // getChildAt(i) is row i only while the list shows from its top, as it does right after
        // setup.
        list.performItemClick(list.getChildAt(i), i, i);
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.user", uninstall.getDataString());
    }
}
