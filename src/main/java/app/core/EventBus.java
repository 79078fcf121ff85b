package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. register finds the public one-argument methods of an object and its
 * superclasses marked {@link Subscribe}; post hands the event to each registered
 * method whose parameter type accepts it, in registration order: at once for POSTING, on the main
 * thread for MAIN (at once when posted there), through the main looper's queue for MAIN_ORDERED,
 * and on a pool thread for ASYNC, or BACKGROUND when posted on the main thread.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Subscription2>> subscriptionsBySubscriber = new LinkedHashMap<>();
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final AsyncPoster asyncPoster = new AsyncPoster(this);
    private final Poster mainThreadPoster = new Poster() {
        @Override
        public void post(Subscription2 subscription, Object event) {
            final PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invokeSubscriber(pendingPost);
                }
            });
        }
    };

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Subscription2> subscriptions = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && !isSystemClass(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                ThreadMode threadMode = threadModeOf(method);
                if (threadMode == null || method.getParameterTypes().length != 1
                        || (method.getModifiers() & (Modifier.PUBLIC | Modifier.STATIC)) != Modifier.PUBLIC) {
                    continue;
                }
                // A method overridden in a subclass is registered once, as the subclass's.
                if (seen.add(method.getName() + ">" + method.getParameterTypes()[0].getName())) {
                    subscriptions.add(new Subscription2(subscriber, method, threadMode));
                }
            }
        }
        synchronized (this) {
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            subscriptionsBySubscriber.put(subscriber, subscriptions);
        }
    }

    /**
     * The thread mode of a method marked with {@link Subscribe}; null when unmarked.
     */
    private static ThreadMode threadModeOf(Method method) {
        Subscribe subscribe = method.getAnnotation(Subscribe.class);
        return subscribe != null ? subscribe.threadMode() : null;
    }

    private static boolean isSystemClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptionsBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription2> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Subscription2 subscription : subscriptions) {
            subscription.active = false;
        }
    }

    public void post(Object event) {
        List<Subscription2> receivers = new ArrayList<>();
        synchronized (this) {
            for (List<Subscription2> subscriptions : subscriptionsBySubscriber.values()) {
                for (Subscription2 subscription : subscriptions) {
                    if (subscription.eventType.isInstance(event)) {
                        receivers.add(subscription);
                    }
                }
            }
        }
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription2 subscription : receivers) {
            ThreadMode threadMode = subscription.threadMode;
            if (threadMode == ThreadMode.MAIN_ORDERED || (threadMode == ThreadMode.MAIN && !mainThread)) {
                mainThreadPoster.post(subscription, event);
            } else if (threadMode == ThreadMode.ASYNC || (threadMode == ThreadMode.BACKGROUND && mainThread)) {
                asyncPoster.post(subscription, event);
            } else {
                invokeSubscriber(subscription, event);
            }
        }
    }

    /**
     * Posts an event that its sender names; subscribers receive it by its type, as any other.
     */
    public void post(String name, Object event) {
        post(event);
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    void invokeSubscriber(PendingPost pendingPost) {
        if (pendingPost.subscription.active) {
            invokeSubscriber(pendingPost.subscription, pendingPost.event);
        }
    }

    void invokeSubscriber(Subscription2 subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
