package app.core;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

/**
 * Utility class for monitoring device screen state changes (on/off)
 * and passing the state on to the registered sensor monitors.
 */
public class ScreenMonitor {

    /** Singleton instance */
    @SuppressLint("StaticFieldLeak")
    public static ScreenMonitor INSTANCE = new ScreenMonitor();

    /** Broadcast receiver that listens for screen state intents */
    public BroadcastReceiver screenReceiver;

    /** Flag indicating if the screen is currently turned off */
    public boolean screenOff;

    /** Application context for registering system broadcast operations */
    public Context appContext;

    /** Active state listener */
    public ScreenStateListener listener;

    /** Whether monitoring is running */
    public boolean running;

    /**
     * Interface for receiving screen state updates.
     */
    public interface ScreenStateListener {
        /**
         * Called when the screen state changes.
         *
         * @param screenOn true if the screen was turned on, false if turned off
         */
        void onScreenStateChanged(boolean screenOn);
    }

    /**
     * Retrieves the global singleton instance of ScreenMonitor.
     *
     * @return The singleton instance
     */
    public static ScreenMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Initializes the ScreenMonitor with the given application context.
     * Uses application context to avoid leaking Activity or Service context.
     *
     * @param context Application context
     */
    public void init(@NonNull Context context) {
        // The application context is kept so the singleton holds no Activity. init must run before
        // start, since registerScreenReceiver uses appContext.
        appContext = context.getApplicationContext();
    }

    /**
     * Registers a listener to be notified of screen state changes.
     *
     * @param listener The callback listener
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    /**
     * Starts monitoring screen state changes.
     * Immediately notifies all registered SensorMonitor instances of the current screen state.
     */
    public void start() {
        // The receiver is registered before running is set. A broadcast in between updates
        // screenOff without notifying, and notifyMonitors below then pushes the current state.
        registerScreenReceiver();
        running = true;
        // Monitors receive the current state once at start, even if nothing changed.
        notifyMonitors();
    }

    /**
     * Registers the system broadcast receiver to capture screen events.
     */
    public final void registerScreenReceiver() {
        // Each call replaces screenReceiver and drops the reference to the old one, so start and
        // stop should alternate.
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // The argument means off, so SCREEN_OFF passes true.
                    dispatchScreenState(true);
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    // USER_PRESENT arrives after unlock, so it marks the screen on even when
                    // SCREEN_ON was ignored behind the keyguard.
                    dispatchScreenState(false);
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    // Ignore SCREEN_ON while the keyguard is still shown
                    KeyguardManager pm = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    // A null KeyguardManager also suppresses the SCREEN_ON event.
                    if (pm != null && !pm.inKeyguardRestrictedInputMode()) {
                        dispatchScreenState(false);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        appContext.registerReceiver(screenReceiver, filter);
    }

    /**
     * Handles raw screen intent broadcasts.
     *
     * @param isOff  true if screen turned off
     */
    private void dispatchScreenState(boolean isOff) {
        updateScreenState(isOff);
    }

    /**
     * Updates the internal screen state and notifies listeners if there is a change.
     *
     * @param off New screen state (true for off)
     */
    public final void updateScreenState(boolean off) {
        // A repeat of the current state is dropped, so SCREEN_ON followed by USER_PRESENT notifies
        // only once.
        if (screenOff != off) {
            screenOff = off;
            // While not running, screenOff still changes but nothing is notified.
            if (running) {
                notifyMonitors();
                if (listener != null) {
                    // The listener receives screen-on, the inverse of the off flag stored above.
                    listener.onScreenStateChanged(isScreenOn());
                }
            }
        }
    }

    /**
     * Stops monitoring screen state changes.
     * Unregisters the system receiver and resets tracked state.
     */
    public void stop() {
        unregisterScreenReceiver();
        running = false;
        listener = null;
        // Resets to screen-on, the same as a fresh instance, so the next start reports on until an
        // off broadcast arrives.
        screenOff = false;
    }

    /**
     * Returns true if the screen is currently turned on.
     *
     * @return Current screen on status
     */
    public boolean isScreenOn() {
        return !screenOff;
    }

    /**
     * Unregisters the system broadcast receiver safely.
     */
    public final void unregisterScreenReceiver() {
        // Does nothing before init or on a second call, since screenReceiver is null after the
        // first.
        if (appContext != null && screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Retrieves all currently registered monitors from the MonitorRegistry
     * and passes the current screen state to each monitor's delegate.
     */
    public final void notifyMonitors() {
        // Monitors get the screen-on value, the inverse of screenOff.
        boolean currentlyOn = !screenOff;
        for (SensorMonitor monitor : MonitorRegistry.getInstance().getMonitors()) {
            monitor.getDelegate().setScreenOn(currentlyOn);
        }
    }
}
