/*
 * Minimal handle for showing a dialog and checking whether it is visible.
 */
package app.core;

public interface DialogHandle {
    void show();

    boolean isShowing();
}
