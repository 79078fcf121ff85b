package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * The compiled statements of one table, made on first use. The table is created when missing.
 */
public class TableStatements {

    public final SQLiteDatabase database;
    public final String table;
    public final String[] columns;
    public SQLiteStatement insertStatement;
    public SQLiteStatement updateStatement;
    public SQLiteStatement deleteStatement;
    public SQLiteStatement updateSegmentsStatement;

    public TableStatements(SQLiteDatabase database, String table, String[] columns, String schema) {
        this.database = database;
        this.table = table;
        this.columns = columns;
        database.execSQL(schema);
    }

    /**
     * INSERT OR REPLACE of all the columns.
     */
    public synchronized SQLiteStatement insertStatement() {
        if (insertStatement == null) {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                marks.append(i == 0 ? "?" : ",?");
            }
            insertStatement = database.compileStatement("INSERT OR REPLACE INTO " + table + " ("
                    + android.text.TextUtils.join(",", columns) + ") VALUES (" + marks + ")");
        }
        return insertStatement;
    }

    /**
     * UPDATE of all the columns of the row whose _id is bound after them.
     */
    public synchronized SQLiteStatement updateStatement() {
        if (updateStatement == null) {
            StringBuilder sets = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                sets.append(i == 0 ? "" : ",").append(columns[i]).append("=?");
            }
            updateStatement = database.compileStatement("UPDATE " + table + " SET " + sets + " WHERE _id = ?");
        }
        return updateStatement;
    }

    public synchronized SQLiteStatement deleteStatement() {
        if (deleteStatement == null) {
            deleteStatement = database.compileStatement("DELETE FROM " + table + " WHERE _id = ?");
        }
        return deleteStatement;
    }

    /**
     * INSERT OR REPLACE of a download's segments row (_id, info).
     */
    public synchronized SQLiteStatement updateSegmentsStatement() {
        if (updateSegmentsStatement == null) {
            updateSegmentsStatement = database.compileStatement("INSERT OR REPLACE INTO " + table + " (_id, info) VALUES (?, ?)");
        }
        return updateSegmentsStatement;
    }
}
