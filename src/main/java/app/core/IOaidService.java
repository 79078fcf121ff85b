/*
 * Binder interface whose methods return the OAID, UDID, VAID and AAID strings and report whether
 * the service supports them.
 */
package app.core;

import android.os.IInterface;

public interface IOaidService extends IInterface {
    String getOaid();

    String getUdid();

    String getVaid();

    String getAaid();

    boolean isSupported();
}
