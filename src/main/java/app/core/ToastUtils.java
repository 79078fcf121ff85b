/*
 * Static wrappers that show a toast built on the application context, so the caller's context
 * serves only to reach it; the variants take a string resource, use a fixed short duration, or
 * center the toast on screen.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast util class
 *
 */
public class ToastUtils {

	public static void showToastRes(Context mContext, int res, int time) {
		String text = mContext.getResources().getString(res);
		showToast(mContext, text, time);
	}
	
	public static void showShortToast(Context mContext, String text) {
		Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context mContext, String text, int duration) {
		Toast.makeText(mContext.getApplicationContext(), text, duration).show();
	}

	public static void showCenteredToast(Context context, String msg) {
		Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}
}
