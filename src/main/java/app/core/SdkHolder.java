/*
 * Lazily creates one shared EventReporter3 and returns it on every later call.
 */
package app.core;

import android.content.Context;

public class SdkHolder {

    public static volatile EventReporter3 instance;

    public static EventReporter3 getInstance(Context application, String appKey, int useExceptionAuthorize, DeviceIdProvider deviceIdProvider) {

        // Double-checked locking on the volatile field. Once an instance exists, the arguments of
        // later calls are ignored; a null result is retried on the next call.
        if (instance == null) {
            synchronized (SdkHolder.class) {
                if (instance == null) {
                    instance = com.pgl.sys.ces.b.a(application, appKey, useExceptionAuthorize, deviceIdProvider);
                }
            }
        }
        return instance;
    }
}
