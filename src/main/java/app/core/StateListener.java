/*
 * Callback interface receiving a single boolean when state changes.
 */
package app.core;

public interface StateListener {

    /**
     * 状态改变
     */
    void onStateChanged(boolean windowHasFocus);
}
