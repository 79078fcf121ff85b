package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Meizu implementation of ConsentProvider.
 * Reads the identifier and the tracking flag through DeviceInfoProvider.
 */
public class PermissionHelper2 implements ConsentProvider {

    /** Application context used for accessing Android APIs */
    public Context context;

    /**
     * Constructs a new PermissionHelper2 instance.
     *
     * @param context Application context used for platform API access
     */
    public PermissionHelper2(Context context) {
        this.context = context;
    }

    /**
     * Runs a shell command and returns its output, or a KWE_ status code.
     *
     * @param command the command to run
     * @return the command output or a status code
     */
    public static String executeCommand(String command) {
        try {
            CommandResult result = ShellExecutor.execute(new String[]{command}, false, true);
            // Output wins whenever successMsg is non-empty. Otherwise an error containing "denied"
            // yields KWE_PN, and every other case yields KWE_N.
            return !TextUtils.isEmpty(result.successMsg) ? result.successMsg : !TextUtils.isEmpty(result.errorMsg) && result.errorMsg.contains("denied") ? "KWE_PN" : !TextUtils.isEmpty(result.successMsg) ? "KWE_OTHER" : "KWE_N";
        } catch (Throwable ex) {
            SdkConfig.logError(ex);
            // Any exception while running the command yields KWE_PE, so callers always get a
            // non-null string.
            return "KWE_PE";
        }
    }

    /**
     * Returns the stack trace of a throwable, or "UnknownHostException"
     * if one is found in its cause chain.
     *
     * @param throwable the throwable to describe
     * @return the stack trace text, or an empty string on failure
     */
    public static String getStackTraceString(Throwable throwable) {
        // The cause chain is walked first. An UnknownHostException anywhere in it replaces the
        // whole trace with that name.
        Throwable current = throwable;
        while (current != null) {
            if (current instanceof UnknownHostException) {
                return "UnknownHostException";
            }

            try {
                current = current.getCause();
            } catch (Throwable t) {
                SdkConfig.logError(t);
                return "";
            }
        }

        // The trace printed is that of the throwable passed in, not of any cause.
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            String result = writer.toString();
            printWriter.close();
            return result;
        } catch (Throwable ex) {
            SdkConfig.logError(ex);
            return "";
        }
    }

    /**
     * Checks the first permission of the array.
     *
     * @param context the context for this operation
     * @param permissions the permissions to check
     * @return false if the first permission is denied or the check fails, true otherwise
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // The loop runs once, so only permissions[0] is checked. A null or empty array lands in
        // the catch and gives false.
        for (int i = 0; i <= 0; i++) {
            try {
                String permission = permissions[i];
                int result = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
                // Any other result counts as granted.
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            } catch (Throwable ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the non empty or default.
     *
     * @param value the value to process
     * @return the non empty or default as a string
     */
    public static String nonEmptyOrDefault(String value) {
        // Null and empty both map to KWE_N, the same code executeCommand uses when there is no
        // output.
        return TextUtils.isEmpty(value) ? "KWE_N" : value;
    }

    /**
     * Checks the first two permissions of the array.
     *
     * @param context the context for this operation
     * @param permissions the permissions to check
     * @return true if either of the first two permissions is granted, false otherwise
     */
    public static boolean hasAnyPermission(Context context, String[] permissions) {
        // Indices 0 and 1 are checked, and the first grant returns true. A denied first entry in a
        // one-element array reaches the catch and gives false.
        for (int i = 0; i < 2; i++) {
            try {
                String permission = permissions[i];
                int result = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
                if (result == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            } catch (Throwable ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Indicates whether Meizu platform is supported.
     *
     * @return Always false
     */
    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * Retrieves the device identifier.
     * If the retrieved identifier is empty, returns an empty string.
     *
     * @return The device identifier
     */
    @Override
    public String getOaid() {
        String id = DeviceInfoProvider.getInstance(context).getIdentifier();
        // A null identifier is turned into an empty string, so callers never receive null.
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * Returns the tracking-limited flag from DeviceInfoProvider.
     *
     * @return true if tracking is limited, false otherwise
     */
    @Override
    public boolean isConsent() {
        // The tracking-limited flag is returned unchanged.
        return DeviceInfoProvider.getInstance(context).isTrackingLimited();
    }

    /**
     * Passes the consent flag and this provider to the callback.
     *
     * @param callback the callback to notify
     */
    @Override
    public void requestConsent(ResultCallback callback) {
        if (callback != null) {
            try {
                SdkConfig.logDebug("meizu enter");
                // Failures inside the callback are logged and not rethrown. A null callback is
                // skipped.
                callback.onResult(isConsent(), this);
            } catch (Throwable t) {
                SdkConfig.logError(t);
            }
        }
    }

    /**
     * Resets or clears the consent.
     */
    @Override
    public void reset() {
        // Nothing to reset
    }
}
