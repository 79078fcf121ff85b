// Stand-in for the answer of a retry check: stop here or go on of the download library (com.ss.android.socialbase), which no registry serves.
package com.ss.android.socialbase.downloader.exception;

public enum g {
    RETURN, CONTINUE
}
