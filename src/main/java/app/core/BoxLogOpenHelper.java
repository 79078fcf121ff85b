/*
 * Wraps SQLite access behind one process-wide helper that init creates once and getInstance hands
 * out, with tables made at runtime through createTable while onCreate and onUpgrade leave the
 * schema alone. openReadDatabase and openWriteDatabase each keep their own call counter. Only the
 * call that moves a counter from 0 to 1 asks the framework for a database, and later calls reuse
 * the cached handle. close resets both handles and both counters, so the next open call fetches a
 * fresh database.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class BoxLogOpenHelper extends SQLiteOpenHelper {

    private static BoxLogOpenHelper instance;
    private SQLiteDatabase readableDatabase;
    private SQLiteDatabase writableDatabase;
    private AtomicInteger readCount = new AtomicInteger();
    private AtomicInteger writeCount = new AtomicInteger();

    /**
     * Throws IllegalStateException until init has run once. It is synchronized on the class like
     * init, so it sees the instance that init assigned.
     */
    public static synchronized BoxLogOpenHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException(BoxLogOpenHelper.class.getSimpleName()
                    + " is not initialized, call initialize(..) method first.");
        }
        return instance;
    }

    /**
     * Later calls keep the first instance and ignore the context they pass.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BoxLogOpenHelper(context);
        }
    }

    public BoxLogOpenHelper(Context context, String dbName, int dbVer) {
        super(context, dbName, null, dbVer);
    }

    public BoxLogOpenHelper(Context context) {
        this(context, "boxlog.db", 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns false only when no writable handle is available; an error in the SQL itself comes
     * out of execSQL as an exception.
     */
    public boolean createTable(String createTableString) {
        boolean ret = false;
        SQLiteDatabase db = openWriteDatabase("createTableWithSQL");
        if (db != null) {
            db.execSQL(createTableString);
            ret = true;
        }
        return ret;
    }

    public synchronized SQLiteDatabase openReadDatabase(String method) {
        BoxTrackerLogger.logError("dblog", method + " read begin");
        // Example: the first call moves the counter from 0 to 1 and opens a database; a second
        // call moves it from 1 to 2 and returns the cached handle. On failure the counter goes
        // back to 0 so the next call retries, and the field is returned as it stands, which is
        // null if nothing was opened since the last close.
        if (readCount.incrementAndGet() == 1) {
            // Opening new database
            try {
                readableDatabase = getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                readCount.set(0);
            }
        }
        BoxTrackerLogger.logError("dblog", method + " read end");
        return readableDatabase;
    }

    public synchronized SQLiteDatabase openWriteDatabase(String method) {
        BoxTrackerLogger.logError("dblog", method + " write begin");
        // Uses the same counting as the read path, kept in a separate counter.
        if (writeCount.incrementAndGet() == 1) {
            // Opening new database
            try {
                writableDatabase = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                writeCount.set(0);
            }
        }
        BoxTrackerLogger.logError("dblog", method + " write end");
        return writableDatabase;
    }

    @Override
    public synchronized void close() {
        // Closing database
        super.close();
        // Clearing the handles and counters after super.close makes the next open call go back to
        // the framework instead of returning a closed handle.
        readableDatabase = null;
        writableDatabase = null;
        readCount.set(0);
        writeCount.set(0);
    }

}
