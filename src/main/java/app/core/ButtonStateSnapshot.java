/*
 * Captures a progress button's enabled flag and progress value so they can later be pushed back
 * onto the same or another button.
 */
package app.core;

import com.lannevel.box.customview.progressbtn.CircularProgressButton;

public class ButtonStateSnapshot {
    public boolean enabled;
    public int progress;

    public ButtonStateSnapshot(CircularProgressButton button) {
        enabled = button.isEnabled();
        progress = button.getProgress();
    }

    /**
     * Each setter is called only when the button's current value differs, so restoring an
     * unchanged state triggers no update.
     */
    public void restore(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(getProgress());
        }
        if (button.isEnabled() != isEnabled()) {
            button.setEnabled(isEnabled());
        }
    }

    public int getProgress() {
        return progress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void save(CircularProgressButton button) {
        this.progress = button.getProgress();
    }
}
