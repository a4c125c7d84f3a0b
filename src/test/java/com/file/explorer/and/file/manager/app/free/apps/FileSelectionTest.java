package com.file.explorer.and.file.manager.app.free.apps;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.ActionMode;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsApk;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsDocument;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsMusic;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsVideo;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesApk;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesPicture;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesVideo;
import com.file.explorer.and.file.manager.app.free.apps.RecordingAudio.RecordingMusic;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.document.Documents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, job 6: the selection actions, mostly on Documents as the app opens it. Delete and
 * Rename end in System.exit(0), meant; a SecurityManager observes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {
    File root, report, notes;
    Activity a;
    GridView grid;
    SecurityManager old = System.getSecurityManager();

    static class Exit extends SecurityException {
    }

    @Before
    public void openDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(root, "Favourites").mkdirs();
        new File(root, "Recycle").mkdirs();
        report = make("Documents/report.pdf", new String(new char[3000]));
        notes = make("Documents/notes.txt", "x");
        open(Documents.class);
    }

    /** Starts the screen as the app does, on an empty static list. */
    private void open(Class<? extends Activity> cls) throws Exception {
        ((List<?>) cls.getField("fileList").get(null)).clear();
        a = Robolectric.buildActivity(cls).setup().get();
        grid = a.findViewById(R.id.files_names);
    }

    @After
    public void restore() {
        System.setSecurityManager(old);
    }

    private File make(String path, String text) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /** Long-press selection of the given files; returns the action mode it starts. */
    private ActionMode select(File... files) {
        for (File f : files) {
            for (int i = 0; i < grid.getCount(); i++) {
                if (grid.getItemAtPosition(i).equals(f)) {
                    grid.setItemChecked(i, true);
                }
            }
        }
        return ReflectionHelpers.getField(grid, "mChoiceActionMode");
    }

    private void bottom(int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottomNavView_Bar)).setSelectedItemId(id);
    }

    private void expectExit(int button) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            fail("no System.exit(0)");
        } catch (Exit expected) {
        } finally {
            System.setSecurityManager(old);
        }
    }

    private String clip() {
        ClipboardManager c = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyCutAndShareHandTheSelection() throws Exception {
        String paths = "";
        for (File f : Documents.fileList) {
            paths += f.getPath() + ">";
        }
        select(report, notes);
        bottom(R.id.copy);
        assertEquals("1>" + paths, clip());
        assertEquals(SdcardStorage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        select(report, notes);
        bottom(R.id.cut);
        assertEquals("2>" + paths, clip());
        select(report, notes);
        bottom(R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        File apk = make("Apps/app.apk", "x");
        open(ApkFile.class);
        select(apk).getMenu().performIdentifierAction(R.id.sharingfile, 0);
        share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uris.get(0).getScheme());
    }

    @Test
    public void propertiesShowTheFileAndSelectAllChecksEveryRow() {
        ActionMode mode = select(report);
        mode.getMenu().performIdentifierAction(R.id.properties, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", ((TextView) d.findViewById(R.id.nameinproperties)).getText().toString());
        assertEquals("File", ((TextView) d.findViewById(R.id.typeinproperties)).getText().toString());
        assertEquals(report.getPath(), ((TextView) d.findViewById(R.id.locationinproperties)).getText().toString());
        assertEquals("2 Kb", ((TextView) d.findViewById(R.id.sizeinproperties)).getText().toString());
        assertFalse(((TextView) d.findViewById(R.id.dateinproperties)).getText().toString().isEmpty());
        mode.getMenu().performIdentifierAction(R.id.selectAll, 0);
        assertEquals(2, grid.getCheckedItemCount());
    }

    @Test
    public void addToFavouritesCopiesFromEachScreenOfferingIt() throws Exception {
        Object[][] screens = {{Documents.class, "Documents/report.pdf"}, {ApkFile.class, "Apps/app.apk"},
                {DownloadsVideo.class, "Download/clip.mp4"}, {DownloadsMusic.class, "Download/song.mp3"},
                {DownloadsDocument.class, "Download/paper.txt"}, {DownloadsApk.class, "Download/tool.apk"},
                {RecordingMusic.class, "Recordings/memo.wav"}};
        for (Object[] s : screens) {
            File f = make((String) s[1], "x");
            open((Class<? extends Activity>) s[0]);
            select(f);
            bottom(R.id.addtofvrt);
            ShadowDialog.getLatestDialog().findViewById(R.id.yesinfav).performClick();
            assertTrue(s[1].toString(), new File(root, "Favourites/" + f.getName()).exists());
            assertTrue(f.exists());
        }
    }

    @Test
    public void deleteMovesIntoRecycleThenExits() {
        select(report);
        bottom(R.id.delete);
        expectExit(R.id.yesindelete);
        assertTrue(new File(root, "Recycle/report.pdf").exists());
        assertFalse(report.exists());
    }

    @Test
    public void renameKeepsTheExtensionThenExits() {
        select(report).getMenu().performIdentifierAction(R.id.renamefile, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("summary");
        expectExit(R.id.yesinrename);
        assertTrue(new File(root, "Documents/summary.pdf").exists());
        assertFalse(report.exists());
    }

    ActivityController<? extends Activity> screen;

    /** Opens a Favourites screen on an empty static list, keeping its controller for recreate(). */
    private void openFavourites(Class<? extends Activity> cls) throws Exception {
        ((List<?>) cls.getField("fileList").get(null)).clear();
        screen = Robolectric.buildActivity(cls).setup();
        a = screen.get();
        grid = a.findViewById(R.id.files_names);
    }

    /** Taps a dialog button, a System.exit failing the test; then follows the rebuilt screen. */
    private void confirm(int button) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        System.setSecurityManager(old);
        shadowOf(Looper.getMainLooper()).idle();
        a = screen.get();
        grid = a.findViewById(R.id.files_names);
    }

    private List<String> listed() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            l.add(((File) grid.getItemAtPosition(i)).getName());
        }
        return l;
    }

    private void renameFavourite(File f, String typed) {
        select(f).getMenu().performIdentifierAction(R.id.rename, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText(typed);
        confirm(R.id.yesinrename);
    }

    @Test
    public void favouritePictureRenameKeepsThePsdExtension() throws Exception {
        File art = make("Favourites/art.psd", "x");
        openFavourites(FavouritesPicture.class);
        renameFavourite(art, "draft");
        assertTrue(new File(root, "Favourites/draft.psd").exists());
    }

    @Test
    public void favouriteVideoRenameKeepsTheH264Extension() throws Exception {
        File clip = make("Favourites/clip.h264", "x");
        openFavourites(FavouritesVideo.class);
        renameFavourite(clip, "trip");
        assertTrue(new File(root, "Favourites/trip.h264").exists());
    }

    @Test
    public void favouriteVideoRenameTellsTheMediaScannerAndRelists() throws Exception {
        File clip = make("Favourites/clip.mp4", "x");
        openFavourites(FavouritesVideo.class);
        renameFavourite(clip, "trip");
        List<String> scanned = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned.add(i.getAction() + " " + i.getData().getPath());
        }
        String scan = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " ";
        assertTrue(scanned.contains(scan + clip.getPath()));
        assertTrue(scanned.contains(scan + new File(root, "Favourites/trip.mp4").getPath()));
        assertEquals(Collections.singletonList("trip.mp4"), listed());
    }

    @Test
    public void favouritesDeleteMakesTheMissingRecycleFolderAndRelists() throws Exception {
        Object[][] screens = {{FavouritesApk.class, "app.apk"}, {FavouritesPicture.class, "pic.png"},
                {FavouritesVideo.class, "clip.mp4"}};
        for (Object[] s : screens) {
            assertTrue(new File(root, "Recycle").delete());
            File f = make("Favourites/" + s[1], "x");
            openFavourites((Class<? extends Activity>) s[0]);
            select(f);
            bottom(R.id.delete);
            confirm(R.id.yesindelete);
            assertTrue(s[1].toString(), new File(root, "Recycle/" + s[1]).exists());
            assertFalse(f.exists());
            assertFalse(listed().contains(s[1]));
            new File(root, "Recycle/" + s[1]).delete();
        }
    }

    @Test
    public void favouriteVideoDeleteOverwritesNoRecycledFile() throws Exception {
        make("Recycle/clip.mp4", "old");
        for (int i = 0; i < 100; i++) {
            make("Recycle/clip.mp4" + i, "old");
        }
        File clip = make("Favourites/clip.mp4", "new");
        openFavourites(FavouritesVideo.class);
        select(clip);
        bottom(R.id.delete);
        confirm(R.id.yesindelete);
        assertEquals("old", new String(Files.readAllBytes(new File(root, "Recycle/clip.mp4").toPath())));
        for (int i = 0; i < 100; i++) {
            assertEquals("old", new String(Files.readAllBytes(new File(root, "Recycle/clip.mp4" + i).toPath())));
        }
        assertEquals("new", new String(Files.readAllBytes(new File(root, "Recycle/clip.mp4100").toPath())));
    }

    @Test
    public void favouriteVideoTwitterSendsEveryVideoAsContent() throws Exception {
        File one = make("Favourites/one.mp4", "x");
        File two = make("Favourites/two.mp4", "x");
        openFavourites(FavouritesVideo.class);
        select(one, two).getMenu().performIdentifierAction(R.id.Twitter, 0);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
    }

    @Test
    public void favouriteVideoSelectAllSharesEachFileOnce() throws Exception {
        File one = make("Favourites/one.mp4", "x");
        make("Favourites/two.mp4", "x");
        openFavourites(FavouritesVideo.class);
        select(one).getMenu().performIdentifierAction(R.id.selectAll, 0);
        bottom(R.id.share);
        ArrayList<Uri> uris = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(2, new HashSet<>(uris).size());
    }
}
