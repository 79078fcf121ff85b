/*
 * Static helpers that read the default display's pixel size from the WindowManager and produce a
 * random UUID string without hyphens.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Values come from the default display's DisplayMetrics in pixels, so width and height
        // swap when the orientation changes.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        // A random UUID string is 36 characters including four hyphens, so the result is 32
        // hexadecimal characters.
        uuid = uuid.trim().replaceAll("-", "");
        return uuid;
    }
}
