package app.core;

import java.lang.reflect.Field;

/**
 * Finds the Xposed framework in this process and switches its hooks off.
 */
public class XposedChecker {
    public static final XposedChecker INSTANCE = new XposedChecker();

    public static XposedChecker getInstance() {
        return INSTANCE;
    }

    /**
     * True when XposedBridge is loaded and its hooks could be disabled.
     */
    public boolean isExistAndDisabled() {
        try {
            Class<?> bridge = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            Field disableHooks = bridge.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            return true;
        } catch (Throwable notThere) {
            return false;
        }
    }
}
