/*
 * Reads block counts from StatFs for a given path and multiplies them by the block size to get
 * bytes; humanize turns such a count into text.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.os.StatFs;

import java.util.Locale;

/** Sizes of the volume at a path, from StatFs, and their readable form. */
public class StatUtils {

    public static long totalMemory(String path) {
        StatFs statFs = new StatFs(path);
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long freeMemory(String path) {
        StatFs statFs = new StatFs(path);
        // Available blocks are those the app may use, which can be fewer than all free blocks.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** The size with its unit, e.g. "29.7 GB"; si counts in steps of 1000, else of 1024. */
    public static String humanize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the highest power of unit not above bytes: 1536 with si false gives exp 1, the
        // prefix "Ki" and the text "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
