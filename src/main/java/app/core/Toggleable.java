package app.core;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Glide lifecycle listener whose nested callback reports enabled or disabled changes.
 */
public interface Toggleable extends LifecycleListener {
    public interface OnToggleListener {
        void onToggle(boolean enabled);
    }
}
