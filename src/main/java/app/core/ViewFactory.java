/*
 * Creates a TouchHandler for the device API level and attaches the given PathWriter as its
 * listener. It picks PlainView below Eclair, MidView below Froyo, and ModernView otherwise.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class ViewFactory {

    public static TouchHandler create(Context context, PathWriter writer) {
        TouchHandler result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            result = new PlainView(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            result = new MidView(context);
        } else {
            result = new ModernView(context);
        }
        result.setListener(writer);
        return result;
    }
}
