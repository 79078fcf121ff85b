/*
 * Holds one process-wide local server socket under a chosen name, using a failed bind to detect
 * that another process already owns that name.
 */
package app.core;

import android.net.LocalServerSocket;

import java.io.IOException;

public class LocalSocketGuard {
    public static volatile LocalSocketGuard instance;

    public volatile LocalServerSocket socket;

    public static LocalSocketGuard getInstance() {
        if (instance == null) {
            synchronized (LocalSocketGuard.class) {
                if (instance == null) {
                    instance = new LocalSocketGuard();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when binding throws IOException, after running the callback; a successful
     * bind or an already held socket returns false. The bound socket stays in the field, keeping
     * the name taken so a later bind elsewhere fails.
     */
    public boolean tryBind(String name, Callback2 callback2) {
        if (socket != null) {
            return false;
        }
        try {
            socket = new LocalServerSocket(name);
            return false;
        } catch (IOException e) {
            if (callback2 != null) {
                callback2.onDetected();
            }
            return true;
        }
    }
}
