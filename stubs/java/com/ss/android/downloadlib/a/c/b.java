// Stand-in for the download event record of the ad download library (com.ss.android.downloadlib),
// which no registry serves.
package com.ss.android.downloadlib.a.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download event sent to the ad download service: the download id and its status.
 */
public class b implements Parcelable {

    public int downloadId;
    public int status;

    public b(int downloadId, int status) {
        this.downloadId = downloadId;
        this.status = status;
    }

    public b(Parcel in) {
        this(in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(downloadId);
        out.writeInt(status);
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
}
