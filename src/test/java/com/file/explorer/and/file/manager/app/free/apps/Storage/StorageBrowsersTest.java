/*
 * Drives the storage, recycle and library screens under Robolectric as a user would, on a device
 * whose external storage root is the parent of the app's external files folder. Each test lays out
 * files with make and opens a screen with open. It then taps rows, starts selections and presses
 * menu, action-mode, dialog and bottom-bar items through the helpers at the end. Finally it checks
 * both the disk and the row names the grid shows. Copy and cut travel through the system clipboard
 * as text such as "1>path>" or "2>path>", so clip and clipText share that state with the screens
 * under test.
 */
package com.file.explorer.and.file.manager.app.free.apps.Storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.file.explorer.and.file.manager.app.free.apps.MainActivity;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.Recycle;
import com.file.explorer.and.file.manager.app.free.apps.library.DCIM;
import com.file.explorer.and.file.manager.app.free.apps.library.Movies;
import com.file.explorer.and.file.manager.app.free.apps.library.Music;
import com.file.explorer.and.file.manager.app.free.apps.library.Picture;
import com.file.explorer.and.file.manager.app.free.apps.stubs.MediaProviderStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Storage browsers on a played device whose storage is a temp folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StorageBrowsersTest.TwoVolumes.class)
public class StorageBrowsersTest {

    /** A device with an SD card: getExternalFilesDirs gives the card's app folder second. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class TwoVolumes extends ShadowContextImpl {
        /**
         * Read on every getExternalFilesDirs call; null means a device with primary storage only.
         * Being static, it outlives a test, so playDevice clears it before each one.
         */
        static File card;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The primary entry always comes from the stock shadow, so the first element stays the
            // app's own files folder whether or not a card is set.
            File[] dirs = super.getExternalFilesDirs(type);
            // With a card set, the result is exactly two entries, primary then card, e.g. {primary
            // files dir, tmp/card/Android/data/<package>/files}; any further stock entries are
            // dropped.
            return card == null ? dirs : new File[]{dirs[0], card};
        }
    }

    /**
     * Holds only the card root for the phone storage test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private File storage;

    @Before
    public void playDevice() {
        // Robolectric gives a fresh application per test, so files made by one test do not leak
        // into the next.
        app = RuntimeEnvironment.getApplication();
        // SdcardStorage's root: the parent of the app's external files folder.
        storage = app.getExternalFilesDir(null).getParentFile();
        // Environment.getExternalStorageDirectory then reports the same folder that the tests
        // fill, so screens built on either API see one tree.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both read and write are granted, so the screens list, copy, move and delete without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delete and favourite checks look for files under these two folders at the storage root,
        // so both exist before any screen opens.
        new File(storage, "Recycle").mkdirs();
        new File(storage, "Favourites").mkdirs();
        // The progress dialog's one-second wait runs at once; the listing follows on the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reset here rather than after the test, so a failing test that set a card cannot leave it
        // set for the next one.
        TwoVolumes.card = null;
        // Content URIs under the media authority, such as the ones the view and share intents
        // carry, resolve through MediaProviderStandIn.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
    }

    @Test
    public void listsStorageOpensFolderAndFileAndBackClimbsToHome() throws Exception {
        File docs = new File(storage, "docs");
        make(new File(docs, "note.txt"), 10);
        make(new File(storage, "song.mp3"), 1536 * 1024);
        SdcardStorage s = open(SdcardStorage.class);
        assertEquals(storage.getPath(), path(s));
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog was created and already dismissed by the time open returns, because its
        // background step ran inline and the looper was idled.
        assertTrue(wait instanceof ProgressDialog && !wait.isShowing());
        View row = row(s, "song.mp3");
        // 1536 * 1024 = 1,572,864 bytes, which is 1.5 times 1,048,576, so the row shows one
        // decimal and the "Mb" unit.
        assertEquals("1.5 Mb", ((TextView) row.findViewById(R.id.rowsizesd)).getText().toString());
        ImageView icon = (ImageView) ((ViewGroup) row).getChildAt(0);
        // The first child of the row is its type icon; an .mp3 name picks the music drawable.
        assertEquals(R.drawable.musiclist2, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tap(s, "song.mp3");
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        // The file reaches the viewer as a content URI with an audio type, not as a file path.
        assertEquals("content", view.getData().getScheme());

        tap(s, "docs");
        assertEquals(docs.getPath(), path(s));
        assertEquals("[note.txt]", names(s).toString());
        // The first back press climbs from docs to the storage root inside the same screen,
        // starting no activity.
        s.onBackPressed();
        assertTrue(names(s).contains("docs"));
        assertNull(shadowOf(s).getNextStartedActivity());
        // A back press at the root leaves for MainActivity instead of climbing above the storage
        // root.
        s.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMakeFolderPasteCopyAndMoveAndSetColumns() throws Exception {
        File copied = make(new File(storage, "copied.txt"), 5);
        File moved = make(new File(storage, "moved.txt"), 5);
        SdcardStorage s = open(SdcardStorage.class);
        shadowOf(s).clickMenuItem(R.id.newf);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nameinnewfolder)).setText("made");
        d.findViewById(R.id.yesinnewfolder).performClick();
        File made = new File(storage, "made");
        assertTrue(made.isDirectory());

        tap(s, "made");
        // Mode 1 copies: after the paste into made, the source still exists at the root.
        clip("1>" + copied + ">");
        paste(s);
        assertTrue(new File(made, "copied.txt").exists() && copied.exists());
        // Mode 2 moves: the source is gone afterwards and the listing of made shows both files.
        clip("2>" + moved + ">");
        paste(s);
        assertTrue(new File(made, "moved.txt").exists());
        assertFalse(moved.exists());
        assertEquals("[copied.txt, moved.txt]", sorted(names(s)));

        GridView grid = (GridView) s.findViewById(R.id.listfav);
        shadowOf(s).clickMenuItem(R.id.lviewpics);
        // The list menu item gives one column and the grid item two, read after a measure pass.
        assertEquals(1, columns(grid));
        shadowOf(s).clickMenuItem(R.id.gviewpics);
        assertEquals(2, columns(grid));
    }

    @Test
    public void copyOrCutPastedIntoItsOwnFolderKeepsTheFile() throws Exception {
        File same = make(new File(storage, "same.txt"), 5);
        SdcardStorage s = open(SdcardStorage.class);
        for (String mode : new String[]{"1", "2"}) {
            // Pasting a file into the folder it already sits in must leave its 5 bytes intact in
            // both modes; the message names the mode that failed.
            clip(mode + ">" + same + ">");
            paste(s);
            assertEquals(mode, 5, same.length());
        }
    }

    @Test
    public void renameKeepsTheWholeExtension() throws Exception {
        make(new File(storage, "report.docx"), 5);
        make(new File(storage, "photos.zip"), 5);
        make(new File(storage, "page.html"), 5);
        make(new File(storage, "photo.heic"), 5);
        SdcardStorage s = open(SdcardStorage.class);
        // Each row is old name, typed name and expected result, e.g. "report.docx" renamed to
        // "summary" must become "summary.docx", keeping the part after the last dot.
        String[][] renames = {{"report.docx", "summary", "summary.docx"}, {"photos.zip", "trip", "trip.zip"},
                {"page.html", "index", "index.html"}, {"photo.heic", "trip", "trip.heic"}};
        for (String[] r : renames) {
            select(s, r[0]);
            cab(s, R.id.renamefile);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText(r[1]);
            yes(R.id.yesinrename);
            assertTrue(r[2], new File(storage, r[2]).exists());
        }
    }

    @Test
    public void selectionMarksDeletesFavouritesRenamesDescribesAndShares() throws Exception {
        File a = make(new File(storage, "a.txt"), 3 * 1024);
        SdcardStorage s = open(SdcardStorage.class);

        select(s, "a.txt");
        bottom(s, R.id.copy);
        // The copy button writes the selection to the clipboard as "1>" plus the path plus ">".
        assertEquals("1>" + a + ">", clipText());
        // It then returns to MainActivity, which is where a paste is expected to follow.
        assertEquals(MainActivity.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        select(s, "a.txt");
        bottom(s, R.id.cut);
        assertEquals("2>" + a + ">", clipText());

        select(s, "a.txt");
        bottom(s, R.id.addtofvrt);
        yes(R.id.yesinfav);
        assertTrue(new File(storage, "Favourites/a.txt").exists());
        select(s, "a.txt");
        bottom(s, R.id.addtofvrt);
        yes(R.id.yesinfav);
        // A second add of the same name copies nothing and shows this toast instead.
        assertEquals("Already in Favourites", ShadowToast.getTextOfLatestToast());

        select(s, "a.txt");
        cab(s, R.id.properties);
        Dialog p = ShadowDialog.getLatestDialog();
        // 3 * 1024 bytes show as "3 Kb"; the four fields are joined with "|" so one assertion
        // reports them all.
        assertEquals("a.txt|File|" + a + "|3 Kb", text(p, R.id.nameinproperties) + "|"
                + text(p, R.id.typeinproperties) + "|" + text(p, R.id.locationinproperties) + "|"
                + text(p, R.id.sizeinproperties));
        // The date format is not pinned, only that some date is shown.
        assertFalse(text(p, R.id.dateinproperties).isEmpty());

        select(s, "a.txt");
        cab(s, R.id.renamefile);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("c");
        // Only the base name is typed, so "c" becomes "c.txt" with the old extension kept.
        yes(R.id.yesinrename);
        File c = new File(storage, "c.txt");
        assertTrue(c.exists());
        assertFalse(a.exists());

        select(s, "c.txt");
        bottom(s, R.id.delete);
        yes(R.id.yesindelete);
        assertFalse(c.exists());
        // Delete moves into Recycle instead of removing the bytes.
        assertTrue(new File(storage, "Recycle/c.txt").exists());
    }

    @Test
    public void selectAllThenShareHandsEachFileOnce() throws Exception {
        File three = new File(storage, "three");
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) {
            make(new File(three, name), 5);
        }
        SdcardStorage s = open(SdcardStorage.class);
        tap(s, "three");
        select(s, "a.txt");
        // A long press on one row, then select all from the action mode, checks every row in the
        // folder.
        cab(s, R.id.selectAll);
        GridView grid = (GridView) s.findViewById(R.id.listfav);
        assertEquals(3, grid.getCheckedItemCount());
        bottom(s, R.id.share);
        Intent share = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        // Copying into a set catches a file handed twice: three URIs must also be three distinct
        // ones.
        assertEquals(3, new HashSet<Uri>(uris).size());
        assertEquals("content", uris.get(0).getScheme());
    }

    @Test
    public void phoneStorageListsTheCardAndClosesWithoutOne() throws Exception {
        File cardRoot = tmp.newFolder("card");
        // Four levels below cardRoot, mirroring the app folder layout, so PhoneStorage has to
        // climb back up to cardRoot to list the card.
        TwoVolumes.card = new File(cardRoot, "Android/data/" + app.getPackageName() + "/files");
        TwoVolumes.card.mkdirs();
        make(new File(cardRoot, "oncard.jpg"), 5);
        PhoneStorage phone = open(PhoneStorage.class);
        assertEquals(cardRoot.getPath(), path(phone));
        assertTrue(names(phone).contains("oncard.jpg"));

        TwoVolumes.card = null;
        PhoneStorage none = open(PhoneStorage.class);
        // Without a second volume the screen finishes itself at once and says why in a toast.
        assertTrue(none.isFinishing());
        assertEquals("No SD card found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycleListsWhatDeleteMovedThere() throws Exception {
        make(new File(storage, "gone.txt"), 5);
        SdcardStorage s = open(SdcardStorage.class);
        select(s, "gone.txt");
        bottom(s, R.id.delete);
        yes(R.id.yesindelete);
        Recycle r = open(Recycle.class);
        // Recycle shows the same Recycle folder that delete moved the file into.
        assertEquals(new File(storage, "Recycle").getPath(), path(r));
        assertEquals("[gone.txt]", names(r).toString());
    }

    @Test
    public void libraryScreensListTheirFolderCutPasteAndDelete() throws Exception {
        Class<?>[] screens = {Music.class, Movies.class, Picture.class, DCIM.class};
        String[] folders = {"Music", "Movies", "Pictures", "DCIM"};
        for (int i = 0; i < screens.length; i++) {
            File folder = new File(storage, folders[i]);
            File sub = new File(folder, "sub");
            sub.mkdirs();
            final File x = make(new File(folder, "x.txt"), 5);
            // Each screen deletes a file of its own name, so each lands in Recycle under that name.
            String y = folders[i] + ".txt";
            make(new File(folder, y), 5);
            final Activity lib = open(screens[i].asSubclass(Activity.class));
            // Library screens show their folder path with a trailing slash.
            assertEquals(folder.getPath() + "/", path(lib));
            // Sorted by char code, so the capitalised file name comes before "sub"; e.g. for
            // Pictures this is "[Pictures.txt, sub, x.txt]".
            assertEquals("[" + y + ", sub, x.txt]", sorted(names(lib)));

            select(lib, "x.txt");
            bottom(lib, R.id.cut);
            assertEquals("2>" + x + ">", clipText());
            tap(lib, "sub");
            // A move or a delete lists the shown folder again.
            noExit(() -> paste(lib));
            assertTrue(new File(sub, "x.txt").exists());
            // The screen now shows sub, which holds only the moved file.
            assertEquals("[x.txt]", names(lib).toString());

            // A fresh instance opens at the library folder again, since the first one is left
            // showing sub.
            final Activity again = open(screens[i].asSubclass(Activity.class));
            select(again, y);
            bottom(again, R.id.delete);
            noExit(() -> yes(R.id.yesindelete));
            assertTrue(new File(storage, "Recycle/" + y).exists());
            assertFalse(new File(folder, y).exists());
            assertEquals("[sub]", names(again).toString());
        }
        DCIM dcim = open(DCIM.class);
        select(dcim, "sub");
        cab(dcim, R.id.renamefile);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("trip");
        yes(R.id.yesinrename);
        // A directory keeps its typed name exactly, with no extension added.
        assertTrue(new File(storage, "DCIM/trip").isDirectory());
    }

    @Test
    public void libraryScreensListAMissingOrRemovedFolderAsEmpty() throws Exception {
        DCIM dcim = open(DCIM.class);
        // A missing folder still shows its path and an empty grid instead of failing to open.
        assertEquals(new File(storage, "DCIM").getPath() + "/", path(dcim));
        assertEquals("[]", names(dcim).toString());
        assertFalse(new File(storage, "Music").exists());
        assertEquals("[]", names(open(Music.class)).toString());

        File movies = new File(storage, "Movies");
        make(new File(movies, "clip.mp4"), 5);
        Movies m = open(Movies.class);
        assertEquals("[clip.mp4]", names(m).toString());
        // Both the file and the folder are removed while the screen is open, so the paste that
        // follows lands on a folder that no longer exists.
        new File(movies, "clip.mp4").delete();
        movies.delete();
        clip("1>" + make(new File(storage, "a.txt"), 5) + ">");
        paste(m);
        // The relisting after the paste shows nothing, not the stale clip.mp4 row.
        assertEquals("[]", names(m).toString());
    }

    @Test
    public void libraryScreensPastedIntoTheirOwnFolderKeepTheFile() throws Exception {
        Class<?>[] screens = {Music.class, Movies.class, Picture.class, DCIM.class};
        String[] folders = {"Music", "Movies", "Pictures", "DCIM"};
        for (int i = 0; i < screens.length; i++) {
            File x = make(new File(storage, folders[i] + "/x.txt"), 5);
            final Activity lib = open(screens[i].asSubclass(Activity.class));
            for (String mode : new String[]{"1", "2"}) {
                clip(mode + ">" + x + ">");
                // Each paste of x.txt into its own folder must leave its 5 bytes in both modes;
                // the message names the screen and mode.
                noExit(() -> paste(lib));
                assertEquals(folders[i] + " " + mode, 5, x.length());
            }
            // The listing still shows exactly one row after both pastes.
            assertEquals("[x.txt]", names(lib).toString());
        }
    }

    @Test
    public void moviesPastesStyledClipText() throws Exception {
        File a = make(new File(storage, "a.txt"), 5);
        new File(storage, "Movies").mkdirs();
        Movies m = open(Movies.class);
        SpannableString styled = new SpannableString("1>" + a + ">");
        // Bold over the mode character only; the paste must still read the clip as plain text and
        // copy the file.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("styled", styled));
        paste(m);
        assertTrue(new File(storage, "Movies/a.txt").exists());
    }

    @Test
    public void libraryScreensRenameKeepTheWholeExtension() throws Exception {
        renames(Music.class, "Music", "tune.midi", "song.midi");
        renames(Music.class, "Music", "sheet.xlsx", "song.xlsx");
        renames(Movies.class, "Movies", "sums.xlsx", "song.xlsx");
        renames(Picture.class, "Pictures", "art.psd", "song.psd");
        renames(Picture.class, "Pictures", "letter.docx", "song.docx");
        renames(DCIM.class, "DCIM", "scan.tiff", "song.tiff");
        // extensions that no chain lists
        renames(Music.class, "Music", "voice.opus", "song.opus");
        renames(Movies.class, "Movies", "page.html", "song.html");
        renames(Picture.class, "Pictures", "IMG.heic", "song.heic");
        renames(DCIM.class, "DCIM", "page.html", "song.html");
    }

    @Test
    public void renameNeverReplacesAnotherFile() throws Exception {
        Class<?>[] screens = {SdcardStorage.class, Music.class, Movies.class, Picture.class, DCIM.class};
        String[] folders = {"", "Music/", "Movies/", "Pictures/", "DCIM/"};
        for (int i = 0; i < screens.length; i++) {
            File a = make(new File(storage, folders[i] + "a.txt"), 10);
            File b = make(new File(storage, folders[i] + "b.txt"), 4);
            Activity s = open(screens[i].asSubclass(Activity.class));
            select(s, "a.txt");
            cab(s, R.id.renamefile);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("b");
            yes(R.id.yesinrename);
            // Lengths 10 and 4 tell the two files apart: the rename must fail rather than replace
            // b.txt with a.txt.
            assertEquals(folders[i], 4, b.length());
            assertEquals(folders[i], 10, a.length());
        }
    }

    private void renames(Class<? extends Activity> screen, String folder, String from, String to)
            throws Exception {
        // Every call types "song", so the expected name differs from it only by the extension.
        make(new File(storage, folder + "/" + from), 5);
        Activity lib = open(screen);
        select(lib, from);
        cab(lib, R.id.renamefile);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameinrename)).setText("song");
        yes(R.id.yesinrename);
        assertTrue(to, new File(storage, folder + "/" + to).exists());
        // The renamed file must appear in the listing, not only on disk.
        assertTrue(names(lib).contains(to));
    }

    @Test
    public void libraryScreensDeleteOverwriteNothingInRecycle() throws Exception {
        Class<?>[] screens = {Music.class, Movies.class, Picture.class, DCIM.class};
        String[] folders = {"Music", "Movies", "Pictures", "DCIM"};
        for (int i = 0; i < screens.length; i++) {
            String y = folders[i] + ".txt";
            // Recycle already holds the name and every name the random pick 0-99 can give.
            make(new File(storage, "Recycle/" + y), 1);
            for (int n = 0; n < 100; n++) {
                make(new File(storage, "Recycle/" + y + n), 1);
            }
            make(new File(storage, folders[i] + "/" + y), 5);
            Activity lib = open(screens[i].asSubclass(Activity.class));
            select(lib, y);
            bottom(lib, R.id.delete);
            noExit(() -> yes(R.id.yesindelete));
            // The 5-byte original must land at the next free name, suffix 100.
            assertEquals(5, new File(storage, "Recycle/" + y + "100").length());
            for (int n = 0; n < 100; n++) {
                // No earlier one-byte file was overwritten.
                assertEquals(1, new File(storage, "Recycle/" + y + n).length());
            }
        }
    }

    // ---- playing the user ----

    private <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, postCreate and resume; idling the main looper then runs work
        // the screen posted, such as the first listing, before any assertion reads the grid.
        T a = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static File make(File f, long length) throws Exception {
        f.getParentFile().mkdirs();
        // setLength gives an exact size without writing data; the file is created if absent and
        // made longer or shorter if present.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(length);
        }
        return f;
    }

    private static String path(Activity a) {
        return ((TextView) a.findViewById(R.id.pathfav)).getText().toString();
    }

    private static List<String> names(Activity a) {
        GridView grid = (GridView) a.findViewById(R.id.listfav);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each row fresh through the adapter with no recycled view, so the names are
            // read in adapter order even if the grid never laid out.
            View row = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) row.findViewById(R.id.rowtextsd)).getText().toString());
        }
        return names;
    }

    private static String sorted(List<String> names) {
        // Sorts the given list in place, so the caller's list is reordered too.
        java.util.Collections.sort(names);
        return names.toString();
    }

    private static View row(Activity a, String name) {
        GridView grid = (GridView) a.findViewById(R.id.listfav);
        // Uses the row's index from names, so a duplicate name finds the first match.
        return grid.getAdapter().getView(names(a).indexOf(name), null, grid);
    }

    private static void tap(Activity a, String name) {
        GridView grid = (GridView) a.findViewById(R.id.listfav);
        int i = names(a).indexOf(name);
        // Fails with the name as message when the row is not listed, before any click is made.
        assertTrue(name, i >= 0);
        // Passes the index as both position and id, which is what the screens' item-click
        // listeners receive.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /** Long-press: starts a fresh selection of the named row. */
    private static void select(Activity a, String name) {
        GridView grid = (GridView) a.findViewById(R.id.listfav);
        // The open action mode sits in a private field of the grid, read by reflection since no
        // public accessor exists.
        ActionMode old = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        if (old != null) {
            // Ending the old mode first clears the previous checks, so only the named row ends up
            // selected.
            old.finish();
        }
        int i = names(a).indexOf(name);
        assertTrue(name, i >= 0);
        grid.setItemChecked(i, true);
    }

    private static void cab(Activity a, int item) {
        GridView grid = (GridView) a.findViewById(R.id.listfav);
        // Reads the action mode that select started; it requires a prior select on this screen.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        // The assertion holds only when the contextual menu handled the item.
        assertTrue(mode.getMenu().performIdentifierAction(item, 0));
    }

    private static void bottom(Activity a, int item) {
        // Searches only inside the bottom bar, so an id shared with a menu or dialog cannot be hit
        // by mistake.
        a.findViewById(R.id.bottomNavView_Bar).findViewById(item).performClick();
    }

    private static void yes(int button) {
        // Acts on whichever dialog opened last, so it must follow the step that shows that dialog.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static void paste(Activity a) {
        shadowOf(a).clickMenuItem(R.id.pasting);
        // The paste menu item opens a confirmation dialog; the file work starts only on its yes
        // button.
        yes(R.id.yesinpaste);
    }

    private void clip(String text) {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("test", text));
    }

    private String clipText() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item's text as a plain string, dropping any spans.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int columns(GridView grid) {
        // A fixed 1000 by 1000 exact size gives every run the same width for the column count to
        // be worked out against.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        return grid.getNumColumns();
    }

    /** Runs the step, failing if it calls System.exit instead of going on. */
    private static void noExit(Runnable step) {
        // Kept so the previous manager, or none, is restored even when the step throws.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the step and the restore in finally run;
            // without it, the manager would reject setting the old one back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Thrown out of step.run, this fails the test with the exit status in its message.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
        } finally {
            System.setSecurityManager(old);
        }
    }
}
