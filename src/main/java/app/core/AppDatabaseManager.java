/*
 * Lazily creates one process-wide manager that opens a writable SQLite database in init and sends
 * save and existence checks through a TimedValueStore. Until init runs, store is null, so save
 * does nothing and exists returns false. If opening the database throws, the error is logged and
 * the store is still created, with database left null.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AppDatabaseManager {

    public SQLiteDatabase database;
    public static volatile AppDatabaseManager instance = null;
    public TimedValueStore store;

    public AppDatabaseManager() {
        super();
    }

    public static AppDatabaseManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (AppDatabaseManager.class) {
                if (instance == null) {
                    instance = new AppDatabaseManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            database = new AppDatabaseHelper(
                    context).getWritableDatabase();
        } catch (Throwable t) {
            CrashLog.logError(t);
        }
        store = new TimedValueStore();
    }


    public synchronized void save(TimedValue tv) {
        if (store != null) {
            store.insert(database, tv);
        }
    }


    public synchronized boolean exists(String key) {
        if (store != null) {
            return store.contains(database, key);
        }
        return false;
    }
}
