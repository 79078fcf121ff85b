package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The downloads' database file; TableStatements creates the tables it uses.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static volatile DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "downloader.db", null, 1);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(DownloadComponents2.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CacheSchema.downloaderSchema);
        db.execSQL(CacheSchema.chunkSchema);
        db.execSQL(CacheSchema.segmentSchema);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
