package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;

// Skeleton: the props helper replaces it.
public class Utils {
    public static String getDate(long date) {
        return String.valueOf(date);
    }

    public static int getColor(Context c, int color) {
        return 0;
    }
}
