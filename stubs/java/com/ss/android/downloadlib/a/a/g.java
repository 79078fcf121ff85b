// Stand-in for the deep-link entry of the ad download library (com.ss.android.downloadlib), which
// no registry serves.
package com.ss.android.downloadlib.a.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the list a deep-link intent carries; it holds no data of its own.
 */
public class g<T> implements Parcelable {

    public g() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<g> CREATOR = new Creator<g>() {
        @Override
        public g createFromParcel(Parcel in) {
            return new g();
        }

        @Override
        public g[] newArray(int size) {
            return new g[size];
        }
    };
}
