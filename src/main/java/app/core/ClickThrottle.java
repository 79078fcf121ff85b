package app.core;

public class ClickThrottle {
    public static long lastTime = 0;
    public static long interval = 1000;
    public static int lastKey = -1;

    /**
     * Uses key -1 and the shared default interval.
     */
    public static boolean shouldThrottle() {
        return checkThrottle(-1, interval);
    }

    // Returns true when the same key is hit again within the given time.
    public static boolean checkThrottle(int key, long time) {
        long curTime = System.currentTimeMillis();
        long clickInterval = curTime - lastTime;
        // lastTime > 0 lets the first click through. A different key always passes and becomes the
        // new last key.
        if (lastKey == key && lastTime > 0 && clickInterval < time) return true;
        lastTime = curTime;
        lastKey = key;
        return false;
    }
}
