/*
 * Robolectric tests for the multi-choice actions on the app's file-list screens: copy, cut, share,
 * properties, select-all, add to favourites, delete and rename. Each test lays files under the
 * storage root set up in openDocuments and opens a screen through open() so that its static
 * fileList starts empty. It then checks rows with select() and fires a bottom-bar item through
 * bottom() or an action-mode menu item. Delete and rename go through confirm(), which clicks the
 * dialog's yes button and replaces a and grid with the instance that recreate() produces, so
 * listed() and the checked-row count read the fresh listing. Table-driven tests reuse one root, so
 * each row uses its own file names.
 */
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
import android.view.Menu;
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
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The selection actions, mostly on Documents as the app opens it. Delete and
 * Rename refresh the listing.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {
    /**
     * Files under the storage root; report and notes are the two Documents rows most tests select.
     */
    File root, report, notes;
    /**
     * The screen under test; open() and confirm() replace it, so it must be read again after
     * either of them.
     */
    Activity a;
    /**
     * The file list on a; each row holds a File, which select() and listed() compare by path.
     */
    GridView grid;

    @Before
    public void openDocuments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The parent of the app's external files folder becomes the storage root, so the screens
        // and these helpers see the same folders.
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both storage permissions are granted up front so the screens' permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Favourites and Recycle exist before any screen opens, since add-to-favourites and delete
        // put files there; the Recycle tests remove or replace this folder themselves.
        new File(root, "Favourites").mkdirs();
        new File(root, "Recycle").mkdirs();
        // 3000 NUL chars encode to 3000 bytes, so properties reports 3000 / 1024 = 2.93 as '2 Kb'.
        report = make("Documents/report.pdf", new String(new char[3000]));
        notes = make("Documents/notes.txt", "x");
        open(Documents.class);
    }

    /** Starts the screen as the app does, on an empty static list. */
    private void open(Class<? extends Activity> cls) throws Exception {
        ((List<?>) cls.getField("fileList").get(null)).clear();
        // fileList is static and outlives each activity, so it is cleared first; setup() then runs
        // create through resume as a launch does.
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
        // Each file is matched against every row by File.equals, that is by path; a file that is
        // not listed checks nothing.
        for (File f : files) {
            for (int i = 0; i < grid.getCount(); i++) {
                if (grid.getItemAtPosition(i).equals(f)) {
                    // In the grid's modal multi-choice mode the first check starts the action
                    // mode, as a long press does, and later checks add to it.
                    grid.setItemChecked(i, true);
                }
            }
        }
        // AbsListView keeps the mode in this private field; null here means no row was checked.
        return ReflectionHelpers.getField(grid, "mChoiceActionMode");
    }

    /**
     * Setting the selected item runs the screen's bottom-bar listener as a tap would.
     */
    private void bottom(int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottomNavView_Bar)).setSelectedItemId(id);
    }

    private String clip() {
        ClipboardManager c = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip with no null check, so this throws if nothing
        // was copied.
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyCutAndShareHandTheSelection() throws Exception {
        // Expected clip body: every listed path in fileList order, each followed by '>'.
        String paths = "";
        for (File f : Documents.fileList) {
            paths += f.getPath() + ">";
        }
        select(report, notes);
        bottom(R.id.copy);
        // Copy writes '1>' before the paths and then starts SdcardStorage.
        assertEquals("1>" + paths, clip());
        assertEquals(SdcardStorage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        select(report, notes);
        bottom(R.id.cut);
        // Cut writes the same paths with '2>' in front.
        assertEquals("2>" + paths, clip());
        select(report, notes);
        bottom(R.id.share);
        // Share sends both files in one ACTION_SEND_MULTIPLE intent, as content: URIs rather than
        // file paths.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        // ApkFile offers share as the action-mode item sharingfile instead of a bottom-bar item,
        // and it must also send content URIs.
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
        // One checked file makes properties available from the action-mode menu.
        ActionMode mode = select(report);
        mode.getMenu().performIdentifierAction(R.id.properties, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows the name, 'File' as the type, the full path, and the size in whole
        // kilobytes rounded down.
        assertEquals("report.pdf", ((TextView) d.findViewById(R.id.nameinproperties)).getText().toString());
        assertEquals("File", ((TextView) d.findViewById(R.id.typeinproperties)).getText().toString());
        assertEquals(report.getPath(), ((TextView) d.findViewById(R.id.locationinproperties)).getText().toString());
        assertEquals("2 Kb", ((TextView) d.findViewById(R.id.sizeinproperties)).getText().toString());
        // The date text follows the file's modification time, so only its presence is checked.
        assertFalse(((TextView) d.findViewById(R.id.dateinproperties)).getText().toString().isEmpty());
        // selectAll checks every row, here report and notes, so the share that follows sends both.
        mode.getMenu().performIdentifierAction(R.id.selectAll, 0);
        assertEquals(2, grid.getCheckedItemCount());
        bottom(R.id.share);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void addToFavouritesCopiesFromEachScreenOfferingIt() throws Exception {
        // Each row pairs a screen with a file path under root that the screen lists.
        Object[][] screens = {{Documents.class, "Documents/report.pdf"}, {ApkFile.class, "Apps/app.apk"},
                {DownloadsVideo.class, "Download/clip.mp4"}, {DownloadsMusic.class, "Download/song.mp3"},
                {DownloadsDocument.class, "Download/paper.txt"}, {DownloadsApk.class, "Download/tool.apk"},
                {RecordingMusic.class, "Recordings/memo.wav"}};
        for (Object[] s : screens) {
            File f = make((String) s[1], "x");
            open((Class<? extends Activity>) s[0]);
            select(f);
            bottom(R.id.addtofvrt);
            // The yes button of the add dialog performs the copy.
            ShadowDialog.getLatestDialog().findViewById(R.id.yesinfav).performClick();
            assertTrue(s[1].toString(), new File(root, "Favourites/" + f.getName()).exists());
            // The original stays, so adding makes a copy and does not move the file.
            assertTrue(f.exists());
        }
    }

    /** Taps a dialog button and follows the screen's recreate() to its new instance; an exit fails. */
    private void confirm(int button) {
        // The current manager is kept so that finally restores it whatever the click does.
        SecurityManager old = System.getSecurityManager();
        // Every permission is allowed, including the one needed to put the old manager back, while
        // System.exit becomes a failing assertion instead of ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new AssertionError("System.exit(" + status + ") instead of a new listing");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        } finally {
            System.setSecurityManager(old);
        }
        // The shadow keeps the ActivityController that built a; after recreate() it hands out the
        // new instance.
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
        // Idling the main looper runs whatever the click queued before the new instance is read;
        // without a recreate, c.get() returns the same activity.
        shadowOf(Looper.getMainLooper()).idle();
        a = (Activity) c.get();
        // grid is looked up again because the old view belongs to the replaced instance.
        grid = a.findViewById(R.id.files_names);
    }

    private List<File> listed() {
        // Rows are read from the adapter in display order; each item is a File.
        List<File> l = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            l.add((File) grid.getItemAtPosition(i));
        }
        return l;
    }

    private String text(File f) throws Exception {
        // Contents tell an 'old' recycled file apart from the 'new' one.
        return new String(Files.readAllBytes(f.toPath()));
    }

    private void delete(File f) {
        // Selection, the delete bar item, then yes in the delete dialog, with confirm() following
        // the relisting.
        select(f);
        bottom(R.id.delete);
        confirm(R.id.yesindelete);
    }

    /** Renames the file to the typed text (the Favourites screens name the menu item "rename"). */
    private void rename(File f, String typed) {
        // The action mode's menu decides the item: renamefile where it exists, otherwise rename.
        Menu m = select(f).getMenu();
        m.performIdentifierAction(m.findItem(R.id.renamefile) != null ? R.id.renamefile : R.id.rename, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText(typed);
        confirm(R.id.yesinrename);
    }

    /**
     * Every screen that offers delete, each row with a file name that no other row uses, so one
     * row's Recycle checks never meet another row's file.
     */
    private static final Object[][] DELETING = {{Documents.class, "Documents/a.pdf"}, {ApkFile.class, "Apps/a.apk"},
            {DownloadsVideo.class, "Download/b.mp4"}, {DownloadsMusic.class, "Download/b.mp3"},
            {DownloadsDocument.class, "Download/b.txt"}, {DownloadsApk.class, "Download/b.apk"},
            {FavouritesApk.class, "Favourites/c.apk"}, {FavouritesPicture.class, "Favourites/c.png"},
            {FavouritesVideo.class, "Favourites/c.mp4"}, {RecordingMusic.class, "Recordings/d.wav"}};

    @Test
    public void deleteMovesIntoRecycleAndListsAnew() throws Exception {
        for (Object[] s : DELETING) {
            File f = make((String) s[1], "x");
            open((Class<? extends Activity>) s[0]);
            delete(f);
            // Delete is a move: the file turns up in Recycle under its own name and leaves its
            // folder.
            assertTrue(s[1].toString(), new File(root, "Recycle/" + f.getName()).exists());
            assertFalse(f.exists());
            // The recreated screen lists anew, without the file and with no row still checked.
            assertFalse(s[1].toString(), listed().contains(f));
            assertEquals(s[1].toString(), 0, grid.getCheckedItemCount());
        }
    }

    /** Recycle in the way (a plain file) fails the move and says so; gone, it is made anew. */
    @Test
    public void deleteReportsAFailedMoveAndMakesAMissingRecycle() throws Exception {
        for (Object[] s : DELETING) {
            File f = make((String) s[1], "x");
            // Recycle is empty at the start of every pass, so delete() can remove the folder
            // before a plain file takes its name.
            File recycle = new File(root, "Recycle");
            recycle.delete();
            make("Recycle", "not a folder");
            open((Class<? extends Activity>) s[0]);
            delete(f);
            // Moving into a plain file fails, the toast names the file, and the file stays where
            // it was.
            assertEquals("Deleting failed " + f.getName(), ShadowToast.getTextOfLatestToast());
            assertTrue(f.exists());
            // With Recycle gone altogether, the second delete makes the folder and moves the file
            // in.
            recycle.delete();
            delete(f);
            // delete() returning true proves the file arrived, and it also leaves Recycle empty
            // for the next pass.
            assertTrue(s[1].toString(), new File(recycle, f.getName()).delete());
        }
    }

    @Test
    public void deleteNeverOverwritesARecycledFile() throws Exception {
        for (Object[] s : DELETING) {
            File f = make((String) s[1], "new");
            // Recycle already holds the bare name and the name with 0 to 99 appended, all with
            // 'old' contents.
            make("Recycle/" + f.getName(), "old");
            for (int i = 0; i < 100; i++) {
                make("Recycle/" + f.getName() + i, "old");
            }
            open((Class<? extends Activity>) s[0]);
            // For a.pdf the first free name is a.pdf100, so the move must step past every taken
            // candidate rather than write over one.
            delete(f);
            for (int i = 0; i < 100; i++) {
                // None of the hundred earlier copies may change.
                assertEquals("old", text(new File(root, "Recycle/" + f.getName() + i)));
            }
            assertEquals(s[1].toString(), "new", text(new File(root, "Recycle/" + f.getName() + "100")));
        }
    }

    /** Each keeps its whole extension (no shorter one that it contains) and is listed anew. */
    @Test
    public void renameKeepsTheWholeExtensionAndListsAnew() throws Exception {
        // Long or multi-part extensions across several screens; each file is renamed by typing
        // only 'new'.
        Object[][] cases = {{Documents.class, "Documents/letter.docx"}, {Documents.class, "Documents/pack.zip"},
                {DownloadsDocument.class, "Download/a.zip"}, {DownloadsDocument.class, "Download/b.docx"},
                {DownloadsMusic.class, "Download/c.midi"}, {DownloadsMusic.class, "Download/d.wpl"},
                {DownloadsMusic.class, "Download/e.cda"}, {DownloadsVideo.class, "Download/f.mp4"},
                {DownloadsApk.class, "Download/g.apk"}, {FavouritesPicture.class, "Favourites/art.psd"},
                {FavouritesVideo.class, "Favourites/clip.h264"}, {DownloadsDocument.class, "Download/h.tar.gz"},
                {DownloadsDocument.class, "Download/i.class"}, {DownloadsApk.class, "Download/j.com"},
                {FavouritesApk.class, "Favourites/k.com"}};
        for (Object[] s : cases) {
            File f = make((String) s[1], "x");
            // The expected name keeps everything from the first dot: h.tar.gz becomes new.tar.gz
            // and letter.docx becomes new.docx.
            File to = new File(f.getParent(), "new" + f.getName().substring(f.getName().indexOf('.')));
            open((Class<? extends Activity>) s[0]);
            rename(f, "new");
            assertTrue(s[1].toString(), listed().contains(to));
            assertFalse(listed().contains(f));
            assertEquals(s[1].toString(), 0, grid.getCheckedItemCount());
            // Removes the renamed file so that a later row in the same folder starts without it.
            to.delete();
        }
    }

    @Test
    public void renameOfAnExtensionNoChainKnowsKeepsIt() throws Exception {
        File f = make("Download/voice.opus", "x");
        open(DownloadsMusic.class);
        // Typing only a base name keeps the .opus extension, so voice.opus becomes memo.opus.
        rename(f, "memo");
        assertFalse(f.exists());
        assertTrue(new File(f.getParent(), "memo.opus").exists());
    }

    @Test
    public void recordingRenamedToItsOwnNameStays() throws Exception {
        File memo = make("Recordings/memo.wav", "x");
        open(RecordingMusic.class);
        // Typing the current base name targets the file itself, which must still exist afterwards.
        rename(memo, "memo");
        assertTrue(memo.exists());
    }

    @Test
    public void renameNeverReplacesAnotherFile() throws Exception {
        // Each row holds the screen, an existing file that must not change, and the text typed to
        // rename a sibling onto that file.
        Object[][] cases = {{Documents.class, "Documents/summary.pdf", "summary"},
                {ApkFile.class, "Apps/b.apk", "b.apk"}, {DownloadsDocument.class, "Download/b.pdf", "b"},
                {FavouritesApk.class, "Favourites/b.apk", "b"}, {FavouritesVideo.class, "Favourites/b.mp4", "b"},
                {RecordingMusic.class, "Recordings/b.wav", "b"},
                // typed as its own name: the file is renamed onto itself
                {FavouritesPicture.class, "Favourites/sun.jpg", "xsun"}};
        for (Object[] s : cases) {
            // The target already exists, with contents 'kept'.
            File taken = make((String) s[1], "kept");
            // The sibling is x plus the same name in the same folder, its path made relative to
            // root: Documents/summary.pdf gives Documents/xsummary.pdf.
            File f = make(taken.getParent().substring(root.getPath().length()) + "/x" + taken.getName(), "x");
            open((Class<? extends Activity>) s[0]);
            // For the ApkFile row the whole name b.apk is typed; the other rows type only the
            // base.
            rename(f, (String) s[2]);
            // The taken file keeps its contents and the renamed one still exists, so neither file
            // replaced the other.
            assertEquals(s[1].toString(), "kept", text(taken));
            assertTrue(f.exists());
        }
    }

    @Test
    public void apkTopMenuDeleteLeavesNoStaleRow() throws Exception {
        File apk = make("Apps/app.apk", "x");
        File other = make("Apps/other.apk", "x");
        open(ApkFile.class);
        // ApkFile's action-mode menu offers delete as deletelong.
        select(apk).getMenu().performIdentifierAction(R.id.deletelong, 0);
        confirm(R.id.yesindelete);
        assertFalse(listed().contains(apk));
        // A new ApkFile built without open() keeps whatever the static fileList still holds, so
        // this check shows the list kept no stale row for the deleted file.
        a = Robolectric.buildActivity(ApkFile.class).setup().get();
        grid = a.findViewById(R.id.files_names);
        assertFalse(listed().contains(apk));
        assertTrue(listed().contains(other));
    }

    @Test
    public void favouriteVideoRenameTellsTheMediaScannerAndRelists() throws Exception {
        File clip = make("Favourites/clip.mp4", "x");
        open(FavouritesVideo.class);
        rename(clip, "trip");
        List<String> scanned = new ArrayList<>();
        // Each broadcast is reduced to its action plus path, so the scan requests can be looked
        // up.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            scanned.add(i.getAction() + " " + i.getData().getPath());
        }
        File trip = new File(root, "Favourites/trip.mp4");
        String scan = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " ";
        // Both the old and the new path go to the media scanner.
        assertTrue(scanned.contains(scan + clip.getPath()));
        assertTrue(scanned.contains(scan + trip.getPath()));
        // The relisted screen holds exactly the renamed file.
        assertEquals(Collections.singletonList(trip), listed());
    }

    @Test
    public void favouriteVideoTwitterSendsEveryVideoAsContent() throws Exception {
        File one = make("Favourites/one.mp4", "x");
        File two = make("Favourites/two.mp4", "x");
        open(FavouritesVideo.class);
        select(one, two).getMenu().performIdentifierAction(R.id.Twitter, 0);
        // The started intent carries the send intent in EXTRA_INTENT.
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
        open(FavouritesVideo.class);
        // one is already checked when selectAll runs, so a list built from the checks could hold
        // it twice.
        select(one).getMenu().performIdentifierAction(R.id.selectAll, 0);
        bottom(R.id.share);
        ArrayList<Uri> uris = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Two distinct URIs show that each file is shared once.
        assertEquals(2, new HashSet<>(uris).size());
    }
}
