package com.file.explorer.and.file.manager.app.free.apps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.GridView;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs 1-5: the file-type screens list their kind from the played device's storage and
 * hand a tapped file to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    File root;

    @Before
    public void playDevice() {
        Application app = RuntimeEnvironment.getApplication();
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    private void make(String... paths) throws Exception {
        for (String p : paths) {
            File f = new File(root, p);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), p.getBytes());
        }
    }

    /** Starts the screen as the app does (explicit intent, no extras) on an empty static list. */
    private static Activity open(Class<? extends Activity> cls) throws Exception {
        ((List<?>) cls.getField("fileList").get(null)).clear();
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static List<String> names(Activity a) {
        GridView g = a.findViewById(R.id.files_names);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getCount(); i++) {
            l.add(((File) g.getItemAtPosition(i)).getName());
        }
        Collections.sort(l);
        return l;
    }

    private static Intent tap(Activity a, String name) {
        GridView g = a.findViewById(R.id.files_names);
        for (int i = 0; i < g.getCount(); i++) {
            if (((File) g.getItemAtPosition(i)).getName().equals(name)) {
                g.performItemClick(g.getChildAt(i), i, i);
            }
        }
        return shadowOf(a).getNextStartedActivity();
    }

    private static Class<?> tile(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void documentsListsEachNameOnceOpensWithContentUriAndLinks() throws Exception {
        make("Documents/report.pdf", "Download/report.pdf", "a/b/notes.txt", "a/photo.jpg");
        Activity a = open(Documents.class);
        assertEquals(Arrays.asList("notes.txt", "report.pdf"), names(a));
        Intent open = tap(a, "report.pdf");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/report.pdf"));
        assertEquals("application/pdf", open.getType());
        assertEquals(DownloadsDocument.class, tile(a, R.id.dwnlddoc));
        assertEquals(FavouritesDocument.class, tile(a, R.id.fvtrdoc));
    }

    @Test
    public void apkFileListsApksAsksInstallerAndLinks() throws Exception {
        make("Download/game.apk", "x/y/tool.apk", "x/readme.txt");
        Activity a = open(ApkFile.class);
        assertEquals(Arrays.asList("game.apk", "tool.apk"), names(a));
        Intent install = tap(a, "tool.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(root, "x/y/tool.apk").getPath(), install.getData().getPath());
        assertEquals(DownloadsApk.class, tile(a, R.id.dwnlddoc));
        assertEquals(FavouritesApk.class, tile(a, R.id.fvtrdoc));
    }

    /** Each screen lists only its kind from its folder; the same kinds elsewhere stay out. */
    private void listsFolderAndOpens(String folder, Object[][] screens) throws Exception {
        for (Object[] s : screens) {
            make(folder + "/sub/" + s[1], "Other/other_" + s[1]);
        }
        for (Object[] s : screens) {
            Activity a = open((Class<? extends Activity>) s[0]);
            assertEquals(s[0].toString(), Collections.singletonList(s[1]), names(a));
            Intent open = tap(a, (String) s[1]);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertTrue(s[0] + " " + open.getData(), open.getData().getPath().endsWith(folder + "/sub/" + s[1]));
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
    public void recordingMusicAsksAgainAfterADenial() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Activity a = open(RecordingMusic.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void recordingMusicListsRecordingsAndOpens() throws Exception {
        make("Recordings/a.opus", "Music/b.wav", "c.3gp", "Music/d.mp3");
        Activity a = open(RecordingMusic.class);
        assertEquals(Arrays.asList("a.opus", "b.wav", "c.3gp"), names(a));
        Intent open = tap(a, "b.wav");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
    }
}
