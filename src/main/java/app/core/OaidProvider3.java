package app.core;

import android.content.Context;

/**
 * Reads the OAID from one vendor's id service; query answers null when the service gives none.
 */
public interface OaidProvider3 {
    boolean isSupported(Context context);

    OaidResult query(Context context);

    class OaidResult {
        public String oaid;
        public Boolean limitTracking;
    }
}
