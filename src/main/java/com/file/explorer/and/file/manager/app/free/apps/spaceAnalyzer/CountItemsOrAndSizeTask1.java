/*
 * Built with the target TextView and run once: doInBackground picks one of three cases and builds
 * the text off the UI thread, and onPostExecute sets it on the UI thread.
 */
package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.TextView;

import com.file.explorer.and.file.manager.app.free.apps.R;

import java.io.File;

/**
 * Works out the Size row of the Properties dialog off the UI thread: for a folder its number of
 * items and the size of all it holds, for a file its size, for storage the used size of the volume.
 */
public class CountItemsOrAndSizeTask1 extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final TextView itemsText;
    private final HybridFileParcelable file;
    private final boolean isStorage;

    public CountItemsOrAndSizeTask1(Context c, TextView itemsText, HybridFileParcelable f, boolean isStorage) {
        this.context = c;
        this.itemsText = itemsText;
        this.file = f;
        this.isStorage = isStorage;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (isStorage) {
            // Used space is total minus usable bytes: with 8,000,000 total and 3,000,000 usable,
            // 5,000,000 bytes are formatted.
            return Formatter.formatFileSize(context, file.getTotal(context) - file.getUsableSpace());
        }
        File f = new File(file.getPath());
        // Anything that is not a directory, a missing path included, shows its length, which is 0
        // for a missing file.
        if (!f.isDirectory()) {
            return Formatter.formatFileSize(context, f.length());
        }
        String[] children = f.list();
        // list returns null for a folder that cannot be read, counted as 0 items; the count covers
        // direct children only, while the size below covers every depth.
        int items = children == null ? 0 : children.length;
        return context.getResources().getQuantityString(R.plurals.items, items, items) + ", "
                + Formatter.formatFileSize(context, sizeOf(f));
    }

    private static long sizeOf(File f) {
        File[] children = f.listFiles();
        if (children == null) {
            // A plain file, or a folder that cannot be listed, contributes its own length instead
            // of a sum.
            return f.length();
        }
        long size = 0;
        for (File child : children) {
            // Sums files at every depth: a folder holding a 10-byte file and a subfolder with a
            // 20-byte file totals 30.
            size += child.isDirectory() ? sizeOf(child) : child.length();
        }
        return size;
    }

    @Override
    protected void onPostExecute(String text) {
        itemsText.setText(text);
    }
}
