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
import com.file.explorer.and.file.manager.app.free.apps.RecordingAudio.RecordingMusic;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.document.Documents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, job 6: the selection actions, mostly on Documents as the app opens it. Delete and
 * Rename refresh the listing.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {
    File root, report, notes;
    Activity a;
    GridView grid;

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
        bottom(R.id.share);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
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

    /** Follows the screen's recreate() to the new instance. */
    private void followRecreate() {
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
        shadowOf(Looper.getMainLooper()).idle();
        a = (Activity) c.get();
        grid = a.findViewById(R.id.files_names);
    }

    private List<File> listed() {
        List<File> l = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            l.add((File) grid.getItemAtPosition(i));
        }
        return l;
    }

    @Test
    public void deleteMovesIntoRecycleAndRefreshes() {
        select(report);
        bottom(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesindelete).performClick();
        followRecreate();
        assertTrue(new File(root, "Recycle/report.pdf").exists());
        assertFalse(report.exists());
        assertFalse(listed().contains(report));
        assertTrue(listed().contains(notes));
    }

    @Test
    public void deleteNeverOverwritesARecycledFile() throws Exception {
        make("Recycle/report.pdf", "old");
        for (int i = 0; i < 100; i++) {
            make("Recycle/report.pdf" + i, "old");
        }
        select(report);
        bottom(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesindelete).performClick();
        for (int i = 0; i < 100; i++) {
            assertEquals("old", new String(Files.readAllBytes(new File(root, "Recycle/report.pdf" + i).toPath())));
        }
        assertEquals(3000, new File(root, "Recycle/report.pdf100").length());
    }

    @Test
    public void deleteFailureIsReported() throws Exception {
        new File(root, "Recycle").delete();
        make("Recycle", "not a folder");
        select(report);
        bottom(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesindelete).performClick();
        assertTrue(report.exists());
        assertEquals("Deleting failed report.pdf", ShadowToast.getTextOfLatestToast());
    }

    /** Renames the file to the typed text and follows the refresh. */
    private void rename(File from, String typed) {
        select(from).getMenu().performIdentifierAction(R.id.renamefile, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText(typed);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesinrename).performClick();
        followRecreate();
    }

    @Test
    public void renameKeepsTheExtensionAndRefreshes() throws Exception {
        File letter = make("Documents/letter.docx", "x");
        File pack = make("Documents/pack.zip", "x");
        open(Documents.class);
        rename(report, "summary");
        rename(letter, "memo");
        rename(pack, "bundle");
        for (String name : new String[]{"summary.pdf", "memo.docx", "bundle.zip"}) {
            assertTrue(name, listed().contains(new File(root, "Documents/" + name)));
        }
        assertFalse(report.exists());
        assertFalse(listed().contains(report));
        assertEquals(0, grid.getCheckedItemCount());
    }

    @Test
    public void renameNeverReplacesAnotherFile() throws Exception {
        make("Documents/summary.pdf", "kept");
        open(Documents.class);
        rename(report, "summary");
        assertEquals("kept", new String(Files.readAllBytes(new File(root, "Documents/summary.pdf").toPath())));
        assertTrue(report.exists());
        File apk = make("Apps/a.apk", "a");
        make("Apps/b.apk", "kept");
        open(ApkFile.class);
        rename(apk, "b.apk");
        assertEquals("kept", new String(Files.readAllBytes(new File(root, "Apps/b.apk").toPath())));
        assertTrue(apk.exists());
    }

    @Test
    public void apkTopMenuDeleteLeavesNoStaleRow() throws Exception {
        File apk = make("Apps/app.apk", "x");
        File other = make("Apps/other.apk", "x");
        open(ApkFile.class);
        select(apk).getMenu().performIdentifierAction(R.id.deletelong, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesindelete).performClick();
        followRecreate();
        assertFalse(listed().contains(apk));
        a = Robolectric.buildActivity(ApkFile.class).setup().get();
        grid = a.findViewById(R.id.files_names);
        assertFalse(listed().contains(apk));
        assertTrue(listed().contains(other));
    }

    /** Taps a dialog button of a screen that then lists anew in its recreated instance; an exit fails. */
    private void tapThenRelisted(int button) {
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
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
        } catch (Exit e) {
            fail("System.exit(0) instead of a new listing");
        } finally {
            System.setSecurityManager(old);
        }
        shadowOf(Looper.getMainLooper()).idle();
        a = (Activity) c.get();
        grid = a.findViewById(R.id.files_names);
    }

    private List<Object> listed() {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            l.add(grid.getItemAtPosition(i));
        }
        return l;
    }

    private static final Object[][] DOWNLOADS = {{DownloadsVideo.class, "Download/clip.mp4"},
            {DownloadsMusic.class, "Download/song.mp3"}, {DownloadsDocument.class, "Download/paper.txt"},
            {DownloadsApk.class, "Download/tool.apk"}};

    @Test
    public void downloadsDeleteMovesIntoRecycleAndListsAnew() throws Exception {
        for (Object[] s : DOWNLOADS) {
            File f = make((String) s[1], "x");
            open((Class<? extends Activity>) s[0]);
            select(f);
            bottom(R.id.delete);
            tapThenRelisted(R.id.yesindelete);
            assertTrue(s[1].toString(), new File(root, "Recycle/" + f.getName()).exists());
            assertFalse(listed().contains(f));
        }
    }

    @Test
    public void downloadsDeleteReportsAFailedMoveAndMakesAMissingRecycle() throws Exception {
        File film = make("Download/film.mp4", "x");
        new File(root, "Recycle").delete();
        make("Recycle", "not a folder");
        open(DownloadsVideo.class);
        select(film);
        bottom(R.id.delete);
        tapThenRelisted(R.id.yesindelete);
        assertEquals("Deleting failed film.mp4", ShadowToast.getTextOfLatestToast());
        assertTrue(film.exists());
        new File(root, "Recycle").delete();
        select(film);
        bottom(R.id.delete);
        tapThenRelisted(R.id.yesindelete);
        assertTrue(new File(root, "Recycle/film.mp4").exists());
    }

    @Test
    public void downloadsDeleteNeverOverwritesARecycledFile() throws Exception {
        make("Recycle/paper.txt", "old");
        for (int i = 0; i < 100; i++) {
            make("Recycle/paper.txt" + i, "old");
        }
        File paper = make("Download/paper.txt", "new");
        open(DownloadsDocument.class);
        select(paper);
        bottom(R.id.delete);
        tapThenRelisted(R.id.yesindelete);
        assertFalse(paper.exists());
        int news = 0;
        for (File f : new File(root, "Recycle").listFiles()) {
            news += new String(Files.readAllBytes(f.toPath())).equals("new") ? 1 : 0;
        }
        assertEquals(1, news);
        assertEquals(102, new File(root, "Recycle").list().length);
    }

    private void rename(Class<? extends Activity> cls, File f, String typed) throws Exception {
        open(cls);
        select(f).getMenu().performIdentifierAction(R.id.renamefile, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText(typed);
        tapThenRelisted(R.id.yesinrename);
    }

    @Test
    public void downloadsRenameListsTheNewNameAnew() throws Exception {
        for (Object[] s : DOWNLOADS) {
            File f = make((String) s[1], "x");
            String ext = f.getName().substring(f.getName().lastIndexOf('.'));
            rename((Class<? extends Activity>) s[0], f, "renamed");
            assertTrue(listed().contains(new File(f.getParent(), "renamed" + ext)));
            assertFalse(listed().contains(f));
        }
    }

    @Test
    public void downloadsRenameKeepsTheWholeExtension() throws Exception {
        Object[][] cases = {{DownloadsDocument.class, "Download/a.zip"}, {DownloadsDocument.class, "Download/b.docx"},
                {DownloadsMusic.class, "Download/c.midi"}, {DownloadsMusic.class, "Download/d.wpl"},
                {DownloadsMusic.class, "Download/e.cda"}};
        for (Object[] s : cases) {
            File f = make((String) s[1], "x");
            rename((Class<? extends Activity>) s[0], f, "new");
            String ext = f.getName().substring(1);
            assertTrue(s[1].toString(), new File(f.getParent(), "new" + ext).exists());
            new File(f.getParent(), "new" + ext).delete();
        }
    }

    @Test
    public void downloadsRenameOfAnExtensionNoChainKnowsStillRenames() throws Exception {
        File f = make("Download/voice.opus", "x");
        rename(DownloadsMusic.class, f, "memo");
        assertFalse(f.exists());
        assertTrue(new File(f.getParent(), "memo").exists());
    }

    @Test
    public void downloadsRenameOntoATakenNameKeepsTheOtherFile() throws Exception {
        File a1 = make("Download/a.pdf", "A");
        File b1 = make("Download/b.pdf", "B");
        rename(DownloadsDocument.class, a1, "b");
        assertEquals(Arrays.asList("B"), Files.readAllLines(b1.toPath()));
        assertTrue(a1.exists());
    }
}
