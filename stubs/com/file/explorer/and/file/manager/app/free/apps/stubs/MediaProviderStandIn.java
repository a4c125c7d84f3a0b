/*
 * Each query or delete gets its own in-memory database. A query's database is closed with the
 * returned cursor, and a delete's database is closed at once.
 */
package com.file.explorer.and.file.manager.app.free.apps.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media provider (MediaStore, authority "media"), which is no part of
 * the app and which Robolectric lacks. Each call builds an SQLite table of the files actually on
 * storage (the external volume, or the system's media folder for "internal"); the video tables
 * hold only the video files, the files table every file. A query
 * runs the caller's projection, selection and order on that table as SQL, so a selection that
 * closes the WHERE and adds GROUP BY works as on a device; a delete runs the caller's selection
 * and answers the rows it matched. Register it under the authority "media".
 */
public class MediaProviderStandIn extends ContentProvider {

    private static final String TABLE = "files";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = buildTable(uri);
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM " + TABLE
                + (TextUtils.isEmpty(selection) ? "" : " WHERE (" + selection + ")")
                + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
        return new CursorWrapper(db.rawQuery(sql, selectionArgs)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = buildTable(uri);
        try {
            return db.delete(TABLE, selection, selectionArgs);
        } finally {
            db.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are ignored and null is returned, whereas the platform media provider adds a
        // row and returns its content URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This always returns 0, whereas the platform media provider changes the matching rows and
        // returns how many it changed.
        return 0;
    }

    private SQLiteDatabase buildTable(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File root = "internal".equals(segments.get(0))
                ? new File(Environment.getRootDirectory(), "media") : Environment.getExternalStorageDirectory();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, date_modified INTEGER, mime_type TEXT)");
        addFiles(db, root, segments.contains("video") ? "video/" : "");
        return db;
    }

    /**
     * Adds the files under dir whose MIME type starts with kind ("" takes every file).
     */
    private void addFiles(SQLiteDatabase db, File dir, String kind) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file, kind);
                continue;
            }
            String name = file.getName();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (!kind.isEmpty() && (type == null || !type.startsWith(kind))) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("bucket_display_name", dir.getName());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", type);
            db.insert(TABLE, null, values);
        }
    }
}
