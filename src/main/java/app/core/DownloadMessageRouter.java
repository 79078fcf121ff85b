/*
 * Singleton that routes each download MessageSnapshot to one primary listener, either directly or
 * through a DownloadFlowDispatcher wrapped around that same listener. Until setPrimaryListener is
 * given a non-null listener, dispatch drops every snapshot. Both fields are volatile, so a
 * dispatch on another thread sees the most recently set values.
 */
package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 简单的路由。将{@link Marker3}消息路由到主监听器，其他消息路由到{@link DownloadFlowDispatcher}。只有一个主监听器。
 */

public class DownloadMessageRouter {

    public volatile MessageListener primaryListener;
    public volatile DownloadFlowDispatcher fallbackListener;

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first used, guarded by the JVM's
     * class-initialization lock.
     */
    public static final class SingletonHolder {
        public static final DownloadMessageRouter INSTANCE = new DownloadMessageRouter();

        public static DownloadMessageRouter getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadMessageRouter getInstance() {
        return SingletonHolder.getInstance();

    }

    public void dispatch(MessageSnapshot snapshot) {
        if (snapshot instanceof Marker3) {
            if (primaryListener != null) {
                primaryListener.onMessage(snapshot);
            }
        } else {
            if (fallbackListener != null) {
                fallbackListener.dispatch(snapshot);
            }
        }
    }

    /**
     * @param listener 设置主监听器。
     */
    public void setPrimaryListener(MessageListener listener) {
        this.primaryListener = listener;

        if (listener == null) {
            this.fallbackListener = null;
        } else {
            // Each new listener gets a fresh dispatcher, so dispatch stops using the old one and
            // non-Marker3 snapshots reach the new listener through it.
            this.fallbackListener = new DownloadFlowDispatcher(5, listener);
        }
    }

    public interface MessageListener {
        void onMessage(MessageSnapshot snapshot);
    }
}
