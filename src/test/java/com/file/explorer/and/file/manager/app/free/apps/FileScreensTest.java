/*
 * Each test sets up a device: the @Before method points mounted external storage at a folder of
 * the app's own, grants storage permission and maps pdf, then make writes sample files there.
 * Screens are built through open, which first empties their public static fileList, and are read
 * back through the files_names grid with names, tap and tile. The tests check what each screen
 * lists, the VIEW intent a tapped file sends, links to other screens, icons, permission requests,
 * and how a reopened screen treats a file deleted in between.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsApk;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsDocument;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsMusic;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsVideo;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesApk;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesDocument;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesPicture;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesVideo;
import com.file.explorer.and.file.manager.app.free.apps.RecordingAudio.RecordingMusic;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.document.Documents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file-type screens list their kind from the played device's storage and
 * hand a tapped file to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    /**
     * Set afresh before every test; all sample paths are relative to it.
     */
    File root;

    @Before
    public void playDevice() {
        Application app = RuntimeEnvironment.getApplication();
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Maps pdf so that the intent for an opened document can carry the type application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    private void make(String... paths) throws Exception {
        for (String p : paths) {
            File f = new File(root, p);
            f.getParentFile().mkdirs();
            // Each file holds its own relative path as bytes, so none is empty; the mkdirs call
            // before it creates any missing folders on the way.
            Files.write(f.toPath(), p.getBytes());
        }
    }

    /** Starts the screen as the app does (explicit intent, no extras) on an empty static list. */
    private static Activity open(Class<? extends Activity> cls) throws Exception {
        ((List<?>) cls.getField("fileList").get(null)).clear();
        // fileList is a public static list that outlives the activity, so without the clear above,
        // entries from an earlier screen or test would show.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static List<String> names(Activity a) {
        GridView g = a.findViewById(R.id.files_names);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getCount(); i++) {
            l.add(((File) g.getItemAtPosition(i)).getName());
        }
        // Sorted so the assertions do not depend on the order in which a screen scans.
        Collections.sort(l);
        return l;
    }

    private static Intent tap(Activity a, String name) {
        GridView g = a.findViewById(R.id.files_names);
        for (int i = 0; i < g.getCount(); i++) {
            if (((File) g.getItemAtPosition(i)).getName().equals(name)) {
                // Every row with that name is clicked; the intent read back is the first one
                // started.
                g.performItemClick(g.getChildAt(i), i, i);
            }
        }
        // Null when no row matched or the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Class<?> tile(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The started intent's class name is turned back into a class so it can be compared with
        // the expected screen.
        return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void documentsListsEachNameOnceOpensWithContentUriAndLinks() throws Exception {
        // report.pdf sits in two folders yet must appear once, notes.txt is two folders deep, and
        // photo.jpg is not a document.
        make("Documents/report.pdf", "Download/report.pdf", "a/b/notes.txt", "a/photo.jpg");
        Activity a = open(Documents.class);
        assertEquals(Arrays.asList("notes.txt", "report.pdf"), names(a));
        Intent open = tap(a, "report.pdf");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/report.pdf"));
        assertEquals("application/pdf", open.getType());
        // The document screen's dwnlddoc and fvtrdoc tiles lead to the document screens of
        // Downloads and Favourites.
        assertEquals(DownloadsDocument.class, tile(a, R.id.dwnlddoc));
        assertEquals(FavouritesDocument.class, tile(a, R.id.fvtrdoc));
    }

    @Test
    public void apkFileListsApksAsksInstallerAndLinks() throws Exception {
        // Apks must be found at any depth, while readme.txt stays out.
        make("Download/game.apk", "x/y/tool.apk", "x/readme.txt");
        Activity a = open(ApkFile.class);
        assertEquals(Arrays.asList("game.apk", "tool.apk"), names(a));
        Intent install = tap(a, "tool.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("/x/y/tool.apk"));
        // The installer can read the content URI only with the read grant flag set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // ApkFile reuses the ids dwnlddoc and fvtrdoc, which here lead to the apk screens.
        assertEquals(DownloadsApk.class, tile(a, R.id.dwnlddoc));
        assertEquals(FavouritesApk.class, tile(a, R.id.fvtrdoc));
    }

    /** Each screen lists only its kind from its folder; the same kinds elsewhere stay out. */
    private void listsFolderAndOpens(String folder, Object[][] screens) throws Exception {
        for (Object[] s : screens) {
            // Each kind gets one file under folder/sub and one under Other prefixed other_: for
            // Download and clip.mp4, Download/sub/clip.mp4 must be the only video listed.
            make(folder + "/sub/" + s[1], "Other/other_" + s[1]);
        }
        // Every file is written before any screen opens, so each screen also sees the other kinds
        // in its folder and must leave them out.
        for (Object[] s : screens) {
            Activity a = open((Class<? extends Activity>) s[0]);
            // s[0] is the screen class and s[1] the file name; the class string labels a failure.
            assertEquals(s[0].toString(), Collections.singletonList(s[1]), names(a));
            Intent open = tap(a, (String) s[1]);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertTrue(s[0] + " " + open.getData(), open.getData().getPath().endsWith(folder + "/sub/" + s[1]));
            assertEquals(s[0].toString(), "content", open.getData().getScheme());
            assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void downloadScreensListTheirKindFromDownloadAndOpen() throws Exception {
        listsFolderAndOpens("Download", new Object[][]{{DownloadsVideo.class, "clip.mp4"},
                {DownloadsMusic.class, "song.mp3"}, {DownloadsDocument.class, "paper.pdf"}, {DownloadsApk.class, "app.apk"}});
    }

    @Test
    public void favouriteScreensListTheirKindFromFavouritesAndOpen() throws Exception {
        listsFolderAndOpens("Favourites", new Object[][]{{FavouritesApk.class, "app.apk"},
                {FavouritesPicture.class, "pic.jpg"}, {FavouritesVideo.class, "clip.mp4"}, {FavouritesDocument.class, "paper.pdf"}});
    }

    @Test
    public void recordingMusicListsRecordingsAndOpens() throws Exception {
        // The expected list picks recordings by type rather than by folder: a.opus in Recordings,
        // b.wav in Music and c.3gp at the root, while d.mp3 in Music stays out.
        make("Recordings/a.opus", "Music/b.wav", "c.3gp", "Music/d.mp3");
        Activity a = open(RecordingMusic.class);
        assertEquals(Arrays.asList("a.opus", "b.wav", "c.3gp"), names(a));
        Intent open = tap(a, "b.wav");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
    }

    /** A package whose icon is no bitmap (adaptive, as on Android 8 and later) shows that icon. */
    @Test
    public void apkScreensShowAnAdaptivePackageIcon() throws Exception {
        Object[][] screens = {{ApkFile.class, "Apps/a.apk"}, {DownloadsApk.class, "Download/b.apk"},
                {FavouritesApk.class, "Favourites/c.apk"}};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (Object[] s : screens) {
            make((String) s[1]);
            PackageInfo info = new PackageInfo();
            // The path's hash code keeps the package name distinct for each of the three screens.
            info.packageName = "com.example." + s[1].hashCode();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // An adaptive icon is a drawable that is not a bitmap, the case under test.
            Drawable icon = new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.WHITE));
            // The package manager answers this info for the archive's path and the icon below for
            // its package.
            pm.setPackageArchiveInfo(new File(root, (String) s[1]).getPath(), info);
            pm.setUnbadgedApplicationIcon(info.packageName, icon);
            GridView g = open((Class<? extends Activity>) s[0]).findViewById(R.id.files_names);
            // The adapter builds row 0 directly, without laying out the grid; at that point the
            // file made in this iteration is the only apk the screen lists.
            View row = g.getAdapter().getView(0, null, g);
            // assertSame needs the very icon object, so a copy or a rendered bitmap fails.
            assertSame(s[0].toString(), icon, ((ImageView) row.findViewById(R.id.iv_image)).getDrawable());
        }
    }

    /**
     * Every screen that scans storage; the order pairs index by index with the files array of the
     * reopen test.
     */
    private static final Class<?>[] SCANNING = {Documents.class, ApkFile.class, DownloadsVideo.class,
            DownloadsMusic.class, DownloadsDocument.class, DownloadsApk.class, FavouritesApk.class,
            FavouritesPicture.class, FavouritesVideo.class, FavouritesDocument.class, RecordingMusic.class};

    /** Asked once and denied: opening the screen again asks again. */
    @Test
    public void screensAskAgainForAPermissionDeniedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Denied with a rationale due, which the package manager reports as asked before and
        // refused.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        for (Class<?> cls : SCANNING) {
            Activity a = open((Class<? extends Activity>) cls);
            // The first permission of the last request must be read storage, so each screen asks
            // again on opening.
            assertEquals(cls.getName(), Manifest.permission.READ_EXTERNAL_STORAGE,
                    shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        }
    }

    /** Reopened in the same process (its list not cleared by the test) after a listed file went away. */
    @Test
    public void screensReopenedDropAFileRemovedMeanwhile() throws Exception {
        // files[i] is a file of the kind that SCANNING[i] lists from its folder; all names differ,
        // so each contains check follows only that one file.
        String[] files = {"Documents/a.pdf", "Apps/a.apk", "Download/a.mp4", "Download/a.mp3",
                "Download/b.pdf", "Download/b.apk", "Favourites/c.apk", "Favourites/c.png",
                "Favourites/c.mp4", "Favourites/c.pdf", "Recordings/d.wav"};
        make(files);
        for (int i = 0; i < SCANNING.length; i++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) SCANNING[i];
            String name = new File(files[i]).getName();
            // The first open clears the static list, so the file must be found by the scan itself.
            assertTrue(cls.getName(), names(open(cls)).contains(name));
            assertTrue(new File(root, files[i]).delete());
            // Built directly instead of through open, the static list still holds the deleted
            // file's entry from before, and the screen must drop it.
            Activity again = Robolectric.buildActivity(cls).setup().get();
            assertFalse(cls.getName(), names(again).contains(name));
        }
    }
}
