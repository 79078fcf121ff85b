package app.core;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * One @Subscribe method of one registered object. active turns false on unregister, so events
 * already queued for it are dropped.
 */
public final class Subscription2 {
    public final Object subscriber;
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public volatile boolean active = true;

    public Subscription2(Object subscriber, Method method, ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = method.getParameterTypes()[0];
        this.threadMode = threadMode;
    }
}
