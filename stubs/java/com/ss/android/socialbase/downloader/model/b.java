// Stand-in for the chunk record of the download library (com.ss.android.socialbase), which no
// registry serves.
package com.ss.android.socialbase.downloader.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One chunk of a download: the range it covers, how far it has got, and the chunks it was split
 * into. Stored as a row of the "downloadChunk" table.
 */
public class b implements Parcelable {

    public int id;
    public int chunkIndex;
    public int hostChunkIndex = -1;
    public long startOffset;
    public long currentOffset;
    public long endOffset;
    public List<b> children;

    public b() {
    }

    public b(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        chunkIndex = cursor.getInt(cursor.getColumnIndex("chunkIndex"));
        hostChunkIndex = cursor.getInt(cursor.getColumnIndex("hostChunkIndex"));
        startOffset = cursor.getLong(cursor.getColumnIndex("startOffset"));
        currentOffset = cursor.getLong(cursor.getColumnIndex("curOffset"));
        endOffset = cursor.getLong(cursor.getColumnIndex("endOffset"));
    }

    public b(Parcel in) {
        id = in.readInt();
        chunkIndex = in.readInt();
        hostChunkIndex = in.readInt();
        startOffset = in.readLong();
        currentOffset = in.readLong();
        endOffset = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(chunkIndex);
        out.writeInt(hostChunkIndex);
        out.writeLong(startOffset);
        out.writeLong(currentOffset);
        out.writeLong(endOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel in) {
            return new b(in);
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };

    /**
     * The row as column values.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("chunkIndex", chunkIndex);
        values.put("hostChunkIndex", hostChunkIndex);
        values.put("startOffset", startOffset);
        values.put("curOffset", currentOffset);
        values.put("endOffset", endOffset);
        return values;
    }

    /**
     * Binds _id, chunkIndex, hostChunkIndex, startOffset, curOffset and endOffset in that order.
     */
    public void bindColumns(SQLiteStatement statement) {
        statement.clearBindings();
        statement.bindLong(1, id);
        statement.bindLong(2, chunkIndex);
        statement.bindLong(3, hostChunkIndex);
        statement.bindLong(4, startOffset);
        statement.bindLong(5, currentOffset);
        statement.bindLong(6, endOffset);
    }

    /**
     * The download id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    /**
     * Whether it was split into child chunks.
     */
    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public List<b> getChildren() {
        return children == null ? new ArrayList<b>() : children;
    }
}
