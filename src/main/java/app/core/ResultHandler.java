/*
 * Handler on a given looper that acts only on messages whose what is 666. It reads a type and app
 * id from the message data and looks up an id through the provider class. It stores that id as
 * pending, then wakes one thread waiting on the provider's shared lock.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResultHandler extends Handler {
    public Context context;

    public ResultHandler(VivoIdProvider vivoIdProvider, Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what == 666) {
            try {
                Bundle data = message.getData();
                if (data != null) {
                    VivoIdProvider.setPendingId(VivoIdProvider.getIdFromProvider(this.context, data.getInt("type"), data.getString("appid")));
                }
                // notify runs even when the bundle is null, so a waiting caller is released
                // without a new id.
                synchronized (VivoIdProvider.getLock()) {
                    VivoIdProvider.getLock().notify();
                }
            } catch (Throwable throwable) {
                SdkConfig.logError(throwable);
            }
        }
    }
}
