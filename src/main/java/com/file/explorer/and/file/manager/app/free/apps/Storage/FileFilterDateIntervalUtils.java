/*
 * Parses both dates once in the constructor into millisecond bounds; accept then compares each
 * file's modification time against them.
 */
package com.file.explorer.and.file.manager.app.free.apps.Storage;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Accepts the files last modified within two dates, given as yyyy-MM-dd, both days included. */
public class FileFilterDateIntervalUtils implements FileFilter {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final long from;
    private final long to;

    public FileFilterDateIntervalUtils(String dateStart, String dateEnd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            from = format.parse(dateStart).getTime();
            // The start is midnight in the device's time zone, and adding DAY minus one moves the
            // end to the last millisecond of its day, so a file changed late on that day still
            // passes.
            to = format.parse(dateEnd).getTime() + DAY - 1;
        } catch (ParseException e) {
            // A malformed date fails construction with an IllegalArgumentException that wraps the
            // ParseException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean accept(File file) {
        long modified = file.lastModified();
        return modified >= from && modified <= to;
    }
}
