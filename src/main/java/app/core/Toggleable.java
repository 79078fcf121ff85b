package app.core;

public interface Toggleable extends Feature {
    /**
     * Receives true when enabled and false when disabled.
     */
    public interface OnToggleListener {
        void onToggle(boolean enabled);
    }
}
