// Stand-in for a request header of a download of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.model;

/**
 * One header: its name and value.
 */
public class c {

    public final String name;
    public final String value;

    public c(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
