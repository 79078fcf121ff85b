/*
 * Reads the Box_Note table through the shared BoxLogOpenHelper and offers a row count and a full
 * list of notes. getInstance lazily builds one shared object with double-checked locking; the
 * Context argument is accepted but the constructor does not use it. Each query passes the caller's
 * method name, taken from the stack trace, when opening the readable database, and closes its
 * cursor in finally. Query failures are swallowed, so callers get a sentinel value instead of an
 * exception.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class NoteDatabase {
    public static NoteDatabase instance;
    public BoxLogOpenHelper dbHelper = null;

    public NoteDatabase(Context context) {
        dbHelper = BoxLogOpenHelper.getInstance();
    }

    public static NoteDatabase getInstance(Context context) {

        if (instance == null) {
            synchronized (NoteDatabase.class) {
                if (instance == null) {
                    instance = new NoteDatabase(context);
                }
            }
        }
        return instance;
    }

    public long getNoteCount() {

        // Stays -1 if the query throws, so callers can tell a failure from an empty table, which
        // gives 0.
        long noteCount = -1;
        // Index 2 of the stack trace is the method that called this one; its name is handed to
        // openReadDatabase.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        SQLiteDatabase db = dbHelper.openReadDatabase(methodName);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from Box_Note", null);
            cursor.moveToFirst();
            noteCount = cursor.getLong(0);
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return noteCount;
    }

    public ArrayList<Note> getAllNotes() {

        // Stays null on any exception, so null means failure while an empty list means the table
        // has no rows.
        ArrayList<Note> notes = null;

        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        SQLiteDatabase db = dbHelper.openReadDatabase(methodName);
        Cursor cursor = null;
        try {

            cursor = db.rawQuery("select * from Box_Note", null);
            ArrayList<Note> loaded = new ArrayList<Note>();

            while (cursor.moveToNext()) {
                Note note = new Note();
                // Columns are read by position as id, title, content, creation time and extra, so
                // this depends on the table's column order.
                note.setId(cursor.getLong(0));
                note.setTitle(cursor.getString(1));
                note.setContent(cursor.getString(2));
                note.setCreatedAt(cursor.getString(3));
                note.setExtra(cursor.getString(4));
                loaded.add(note);
            }
            // only a completely read table is returned
            notes = loaded;
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return notes;
    }
}
