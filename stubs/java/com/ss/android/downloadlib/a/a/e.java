// Stand-in for the installed-app check result of the ad download library (com.ss.android.downloadlib),
// which no registry serves: made when the app a deep link opens is installed.
package com.ss.android.downloadlib.a.a;

public class e {
}
