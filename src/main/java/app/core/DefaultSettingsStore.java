package app.core;

/**
 * The settings of a task that has none of its own.
 */
public class DefaultSettingsStore implements SettingsStore {

    public boolean locked;
    public boolean flag;
    public int mode;
    public int state;

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setFlag(boolean value) {
        flag = value;
    }

    @Override
    public boolean isVisible() {
        return flag;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public void setMode(int value) {
        mode = value;
    }

    @Override
    public boolean isActive() {
        return state != 0;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int value) {
        state = value;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
