package app.core;

import android.content.Context;

/**
 * Another sender, or the MSA one, with any failure of it taken as no id.
 */
public class WrappedSender implements OaidProvider3 {
    public final OaidProvider3 inner;

    public WrappedSender() {
        this(new DefaultSender());
    }

    public WrappedSender(OaidProvider3 inner) {
        this.inner = inner;
    }

    @Override
    public boolean isSupported(Context context) {
        try {
            return inner.isSupported(context);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public OaidResult query(Context context) {
        try {
            return inner.query(context);
        } catch (Throwable t) {
            SdkConfig.logError(t);
            return null;
        }
    }
}
