/*
 * Keeps one ServiceManager per process that lazily builds the API and callback services and passes
 * connection control to ConnectionManager. init must store the application context before
 * connectIfNeeded can pass it on.
 */
package app.core;

import android.app.Application;

public class ServiceManager {

    public volatile ApiService apiService;
    public static final Object serviceLock = new Object();
    public volatile CallbackService callbackService;
    public static final Object callbackLock = new Object();

    /**
     * The instance is built when Holder is first loaded, which the JVM does once.
     */
    public static final class Holder {
        public static final ServiceManager INSTANCE = new ServiceManager();

        public static ServiceManager getInstance() {
            return INSTANCE;
        }
    }

    public static ServiceManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Builds a Components object configured by DownloadComponents and returns it for the caller to
     * finish.
     */
    public static ServiceManager2.Components init(Application application) {
        AppContext.init(application.getApplicationContext());
        ServiceManager2.Components builder = new ServiceManager2.Components();
        DownloadComponents.configure(builder);
        return builder;
    }

    public void setAutoConnect(boolean autoRun) {
        ConnectionManager.getInstance().setAutoConnect(autoRun);
    }

    public void notifyConnectionChanged(ConnectionEvent event) {
        // Registers the given event as a listener under the connection-changed key.
        EventBus2.getInstance().addListener("event.service.connect.changed", event);
    }

    public void connectIfNeeded() {
        if (!isConnected2()) {
            ConnectionManager.getInstance().connect(AppContext.getContext());
        }
    }

    public Request2 createRequest(String url) {
        return new DefaultRequest(url);
    }

    /**
     * Uses double-checked locking; the volatile field makes the built service visible to other
     * threads.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            synchronized (serviceLock) {
                if (apiService == null) {
                    apiService = new DefaultApiService();
                }
            }
        }
        return apiService;
    }

    public CallbackService getCallbackService() {
        if (callbackService == null) {
            synchronized (callbackLock) {
                if (callbackService == null) {
                    callbackService = new DefaultCallbackService();
                    // The new callback service is registered for connection changes once; the cast
                    // throws ClassCastException if it is not a ConnectionEvent.
                    notifyConnectionChanged((ConnectionEvent) callbackService);
                }
            }
        }
        return callbackService;
    }

    public boolean isConnected2() {
        return ConnectionManager.getInstance().isConnected();
    }

}
