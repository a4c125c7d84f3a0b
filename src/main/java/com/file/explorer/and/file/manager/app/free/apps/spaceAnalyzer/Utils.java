/*
 * Two static helpers with no state: one formats a time for display, one resolves a color resource
 * through the support library.
 */
package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** A date and time in milliseconds as e.g. "16 Dec 2026, 01:41". */
    public static String getDate(long millis) {
        // A new formatter on every call, in the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
