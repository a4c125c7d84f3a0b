/*
 * Robolectric tests of the properties dialogs opened through MainActivity.GeneralDialogCreation on
 * a scratch, mounted external storage. They cover the storage variant with its used/free chart,
 * the plain variant for a folder and for a file, and copying a row by long press. Each test writes
 * its files, opens a dialog and reads the dialog's custom view by id. ShadowStatFs supplies the
 * volume figures for the storage case.
 */
package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.file.explorer.and.file.manager.app.free.apps.MainActivity;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PropertiesDialogTest {

    private Application app;
    private File root;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the parent of the app's external files directory, which exists once
        // getExternalFilesDir has created its child, and it becomes the external storage root.
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The dialog's tasks run at once on the test thread; their results reach the views on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View open(File f, boolean forStorage) {
        // The dialogs take the app's file wrapper, built from the absolute path, rather than a
        // File.
        HybridFileParcelable file = new HybridFileParcelable(f.getAbsolutePath());
        if (forStorage) {
            MainActivity.GeneralDialogCreation.showPropertiesDialogForStorage(file, activity);
        } else {
            MainActivity.GeneralDialogCreation.showPropertiesDialogWithoutPermissions(file, activity);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one just shown, so a second open in the same test reads the new
        // dialog's view.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static File write(File f, String content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void storageDialogChartsUsedAndFreeAroundTheTotal() {
        // The volume has 1000 blocks in all, 300 free and 250 available. The expectations use 250,
        // so the dialog's free figure must come from the available blocks, which leaves 750 blocks
        // used.
        ShadowStatFs.registerStats(root, 1000, 300, 250);
        long total = 1000L * ShadowStatFs.BLOCK_SIZE;
        long free = 250L * ShadowStatFs.BLOCK_SIZE;

        View v = open(root, true);

        PieChart chart = v.findViewById(R.id.chart);
        PieDataSet set = chart.getData().getDataSet();
        assertEquals(2, set.getEntryCount());
        assertEquals("Used", set.getEntryForIndex(0).getLabel());
        assertEquals(total - free, set.getEntryForIndex(0).getValue(), 0f);
        assertEquals("Free", set.getEntryForIndex(1).getLabel());
        assertEquals(free, set.getEntryForIndex(1).getValue(), 0f);
        // The centre text puts the formatted total on its second line, and t7 carries the used
        // size.
        assertEquals("Total\n" + Formatter.formatFileSize(app, total), chart.getCenterText().toString());
        assertEquals(Formatter.formatFileSize(app, total - free), text(v, R.id.t7));
    }

    @Test
    public void folderShowsItsFiguresAndFileItsHashes() throws Exception {
        File folder = new File(root, "Docs");
        new File(folder, "sub").mkdirs();
        // Docs gets three bytes and Docs/sub gets five. The folder therefore shows 2 direct
        // entries (abc.txt and sub) and 8 bytes in all, because the nested file counts toward the
        // size.
        File abc = write(new File(folder, "abc.txt"), "abc");
        write(new File(folder, "sub/five.bin"), "12345");

        View v = open(folder, false);
        assertEquals("Docs", text(v, R.id.t5));
        assertEquals(root.getAbsolutePath(), text(v, R.id.t6));
        assertEquals(Utils.getDate(folder.lastModified()), text(v, R.id.t8));
        assertEquals("2 items, " + Formatter.formatFileSize(app, 8), text(v, R.id.t7));
        // A folder gets no digest, and the plain dialog sets no chart data.
        assertEquals("Not available", text(v, R.id.t9));
        assertNull(((PieChart) v.findViewById(R.id.chart)).getData());

        v = open(abc, false);
        assertEquals(Formatter.formatFileSize(app, 3), text(v, R.id.t7));
        // t9 and t10 hold two digests of the file's three bytes, 32 and 64 hex digits long. Any
        // change to the content or the digest method changes them.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", text(v, R.id.t9));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", text(v, R.id.t10));
    }

    @Test
    public void longPressCopiesTheRowValue() throws Exception {
        File abc = write(new File(root, "abc.txt"), "abc");
        View v = open(abc, false);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // The name row copies the bare file name and reports it in a toast.
        v.findViewById(R.id.properties_dialog_name).performLongClick();
        assertEquals("abc.txt", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Name copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Each long press replaces the primary clip, so this check sees only the size row's value.
        v.findViewById(R.id.properties_dialog_size).performLongClick();
        assertEquals(Formatter.formatFileSize(app, 3), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
