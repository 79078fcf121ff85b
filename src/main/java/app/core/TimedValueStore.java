package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Values kept with the time they were kept, to tell whether one was seen before.
 */
public class TimedValueStore {
    public static final String TABLE = "timed_value";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, val TEXT, time INTEGER)";

    public void insert(SQLiteDatabase db, TimedValue value) {
        if (db == null || value == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("val", value.val);
        values.put("time", value.timeMillis);
        db.insert(TABLE, null, values);
    }

    public boolean contains(SQLiteDatabase db, String value) {
        if (db == null) {
            return false;
        }
        try (Cursor cursor = db.query(TABLE, new String[]{"_id"}, "val = ?", new String[]{value}, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }
}
