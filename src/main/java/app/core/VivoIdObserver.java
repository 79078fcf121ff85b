package app.core;

import android.database.ContentObserver;

/**
 * Watches vivo's id provider and takes the new id when it changes.
 */
public class VivoIdObserver extends ContentObserver {
    public final VivoIdProvider provider;
    public final int type;
    public final String appId;

    public VivoIdObserver(VivoIdProvider provider, int type, String appId) {
        super(null);
        this.provider = provider;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (provider != null) {
            provider.requestId(type, appId);
        }
    }
}
