/*
 * Picks between a logger that writes to Android's Log and one that discards everything, chosen by
 * one boolean at creation. The Android variant tags each entry with a method name taken from the
 * call stack and runs String.format only when arguments are given.
 */
package app.core;

import android.util.Log;

public class LogFactory {
    public static Logger4 create(boolean useAndroid) {
        return useAndroid ? new AndroidLogger() : new NoOpLogger();
    }
    public static class NoOpLogger implements Logger4 {

        public NoOpLogger() {
        }

        @Override
        public void debug(String message, Object... args) {}

        @Override
        public void info(String message, Object... args) {}

        @Override
        public void warn(String message, Object... args) {}

        @Override
        public void error(String message, Object... args) {}

        @Override
        public void logThrowable(Throwable throwable, String message, Object... args) {}
    }

    public static class AndroidLogger implements Logger4 {

        public AndroidLogger() {
        }

        @Override
        public void debug(String message, Object... args) {
            Log.d(callerMethodName(), format(message, args));
        }

        @Override
        public void info(String message, Object... args) {
            Log.i(callerMethodName(), format(message, args));
        }

        @Override
        public void warn(String message, Object... args) {
            Log.w(callerMethodName(), format(message, args));
        }

        @Override
        public void error(String message, Object... args) {
            Log.e(callerMethodName(), format(message, args));
        }

        public final String format(String message, Object... args) {
            // With no arguments the message is returned untouched, so a literal "%" in it cannot
            // make String.format throw.
            return args.length == 0 ? message : String.format(message, args);
        }

        @Override
        public void logThrowable(Throwable throwable, String message, Object... args) {
            Log.e(callerMethodName(), format(message, args), throwable);
        }

        public final String callerMethodName() {
            // Frame 0 is this method and frame 1 the logging method such as debug, so frame 3
            // names the method that called the method that called the logger; a stack shallower
            // than four frames would throw ArrayIndexOutOfBoundsException.
            return new Exception().getStackTrace()[3].getMethodName();
        }
    }
}
