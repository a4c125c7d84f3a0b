package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.content.Context;

import java.util.HashMap;

// Skeleton: the video helper replaces it.
public class Function {
    public static float convertDpToPixel(float dp, Context context) {
        return dp;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return false;
    }

    public static String getCount(Context c, String album_name) {
        return "0";
    }

    public static String converToTime(String timestamp) {
        return timestamp;
    }

    public static HashMap<String, String> mappingInbox(String album, String path, String name, String timestamp, String time, String count) {
        return new HashMap<>();
    }
}
