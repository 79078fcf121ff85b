/*
 * Looks up identifiers through a platform class loaded by reflection. The static initializer tries
 * once to load and instantiate the provider. If that fails, the error is logged and the fields
 * stay null, so isSupported returns false and every lookup returns null. getStringByMethod calls a
 * public method, chosen by name and taking a Context, and casts its result to String.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class OaidHelper {
    public static Class implClass;
    public static Object implInstance;

    static {
        try {
            implClass = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = implClass.newInstance();
        } catch (Throwable t) {
            SdkConfig.logError(t);
        }
    }

    public static boolean isSupported() {
        return implClass != null && implInstance != null;
    }

    public static String getOaid(Context context) {
        return getStringByMethod(context, "getOAID");
    }

    public static String getStringByMethod(Context context, String methodName) {
        String result = null;

        if (implInstance != null && !TextUtils.isEmpty(methodName)) {
            try {
                // getMethod finds only a public method with exactly one Context parameter; a
                // missing method, a failing call or a non-String result (ClassCastException) is
                // logged and gives null.
                Method method = implClass.getMethod(methodName, Context.class);
                Object extObject = method.invoke(implInstance, context);
                if (extObject != null) {
                    result = (String) extObject;
                }
            } catch (Throwable t) {
                SdkConfig.logError(t);
            }
        }
        return result;
    }
}
