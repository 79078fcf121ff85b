package app.core;

import android.view.View;

/**
 * An ad view whose visibility is measured; its delegate is told whether the screen is on.
 */
public interface SensorMonitor {
    View getView();

    Delegate getDelegate();

    interface Delegate {
        void setScreenOn(boolean on);
    }
}
