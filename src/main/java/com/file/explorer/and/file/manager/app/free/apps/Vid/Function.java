/*
 * Holds the map keys that mapRow writes and that the adapters, AlbumActivity and MapComparator
 * read back, so those names must stay in step across the package. The other methods are stateless
 * static helpers: a density conversion, a permission check, a count over two tables and a time
 * formatter.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Helpers of the video album screens: sizes, permissions, album counts and the map that holds
 * one album or video row.
 */
public class Function {

    static final String KEY_ALBUM = "album_name";
    static final String KEY_PATH = "path";
    static final String KEY_NAME = "name";
    static final String KEY_TIMESTAMP = "timestamp";
    static final String KEY_TIME = "date";
    static final String KEY_COUNT = "count";

    /**
     * densityDpi over 160 is the scale factor: 8 dp at 480 dpi gives 8 × 3 = 24 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Stops at the first permission not granted; called with no permissions, it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the videos of the bucket album in the external and internal video tables.
     */
    public static String getCount(Context c, String album) {
        int count = 0;
        for (Uri uri : new Uri[]{MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.INTERNAL_CONTENT_URI}) {
            // Only the DATA column is requested, because only the row count is used; a null cursor
            // adds nothing to the count.
            Cursor cursor = c.getContentResolver().query(uri, new String[]{MediaStore.Video.VideoColumns.DATA},
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{album}, null);
            if (cursor != null) {
                count += cursor.getCount();
                cursor.close();
            }
        }
        // Returned as text so it can go straight into a map row and a TextView.
        return String.valueOf(count);
    }

    /**
     * DATE_MODIFIED is in seconds since the epoch.
     */
    public static String converToTime(String timestamp) {
        // For example, "90" becomes 90,000 ms; a null or non-numeric string throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(timestamp) * 1000L);
        // The result uses the device's default locale and time zone.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    /**
     * Every key is always written, with null where a value is absent, as count is for video rows.
     */
    public static HashMap<String, String> mapRow(String album, String path, String name, String timestamp, String time, String count) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_ALBUM, album);
        map.put(KEY_PATH, path);
        map.put(KEY_NAME, name);
        map.put(KEY_TIMESTAMP, timestamp);
        map.put(KEY_TIME, time);
        map.put(KEY_COUNT, count);
        return map;
    }
}
