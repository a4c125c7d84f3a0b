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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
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

    /** From here on a System.exit fails the test instead of ending the run. */
    private void noExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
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
    public void recordingDeleteReplacesNoRecycledFile() throws Exception {
        File memo = make("Recordings/memo.wav", "new");
        open(RecordingMusic.class);
        make("Recycle/memo.wav", "old");
        for (int i = 0; i < 100; i++) {
            make("Recycle/memo.wav" + i, "old");
        }
        select(memo);
        bottom(R.id.delete);
        noExit();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesindelete).performClick();
        assertEquals(102, new File(root, "Recycle").list().length);
        assertEquals("new", new String(Files.readAllBytes(new File(root, "Recycle/memo.wav100").toPath())));
    }

    @Test
    public void recordingRenamedToItsOwnNameStays() throws Exception {
        File memo = make("Recordings/memo.wav", "x");
        open(RecordingMusic.class);
        select(memo).getMenu().performIdentifierAction(R.id.renamefile, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("memo");
        noExit();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesinrename).performClick();
        assertTrue(memo.exists());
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
}
