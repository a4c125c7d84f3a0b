/*
 * Wraps a SQLiteOpenHelper that creates the single table on first open and recreates it on
 * upgrade; the adapter itself only reads, turning every row into one line of text.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's small database: one table of names, read back as text by getData. */
public class myDbAdapter {
    private final myDbHelper helper;

    public myDbAdapter(Context context) {
        // Nothing is opened here: SQLiteOpenHelper creates the file and table on the first
        // getReadableDatabase call.
        helper = new myDbHelper(context);
    }

    /** Every row as "id name", one per line; "" while the table is empty. */
    public String getData() {
        StringBuilder buffer = new StringBuilder();
        // No selection and no sort order, so rows come back in the order SQLite returns them; the
        // finally block closes the cursor even when reading fails.
        Cursor cursor = helper.getReadableDatabase().query(myDbHelper.TABLE_NAME,
                new String[]{myDbHelper.UID, myDbHelper.NAME}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Columns 0 and 1 follow the projection order, UID then NAME: a row with id 3 and
                // name Notes becomes 3, a space, Notes and a newline.
                buffer.append(cursor.getInt(0)).append(' ').append(cursor.getString(1)).append('\n');
            }
        } finally {
            cursor.close();
        }
        return buffer.toString();
    }

    static class myDbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "myDatabase";
        private static final int DATABASE_VERSION = 1;
        static final String TABLE_NAME = "myTable";
        static final String UID = "_id";
        static final String NAME = "Name";

        myDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + UID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " VARCHAR(255));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table with all its rows before recreating it empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
