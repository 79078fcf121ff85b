// Stand-in for the layouts of the ad download library (com.ss.android.downloadlib), which no
// registry serves; it names the app's own confirm dialog layout.
package com.ss.android.downloadlib;

public final class R$layout {
    public static final int OooO0Oo = com.video.lzms.R.layout.downloads_confirm_dialog;
}
