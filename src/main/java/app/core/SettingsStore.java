/*
 * Declares flag, mode and state accessors for a settings holder; getPolicy defaults to the current
 * mode, so implementations need not override it.
 */
package app.core;

public interface SettingsStore {
    boolean isLocked();
    void setFlag(boolean value);
    
    boolean isVisible();
    int getMode();
    void setMode(int value);
    
    boolean isActive();
    int getState();
    void setState(int value);
    
    
    boolean isEnabled();
    boolean isReady();

    /**
     * The fallback policy of the task: its mode.
     */
    default int getPolicy() {
        return getMode();
    }
}
