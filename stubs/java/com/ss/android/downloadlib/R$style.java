// Stand-in for the styles of the ad download library (com.ss.android.downloadlib), which no
// registry serves; it names the app's own dialog style.
package com.ss.android.downloadlib;

public final class R$style {
    public static final int OooO00o = com.video.lzms.R.style.DownloadsConfirmDialog;
}
