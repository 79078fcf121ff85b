// Stand-in for the view ids of the ad download library (com.ss.android.downloadlib), which no
// registry serves; they are the ids of the app's own confirm dialog layout.
package com.ss.android.downloadlib;

public final class R$id {
    public static final int OooO00o = com.video.lzms.R.id.downloads_cancel;
    public static final int OooO0O0 = com.video.lzms.R.id.downloads_confirm;
    public static final int OooO0oO = com.video.lzms.R.id.downloads_message;
}
