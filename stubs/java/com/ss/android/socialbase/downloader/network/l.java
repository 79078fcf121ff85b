// Stand-in for the network quality levels of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.network;

public enum l {
    POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
}
