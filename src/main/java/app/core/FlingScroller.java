/*
 * Adapts the platform Scroller to the VersionAdapter methods, so that a fling started through
 * setBounds is driven and read back through them. The caller polls isActive to move the animation
 * forward, then reads the current x and y through getSdkLevel and getMode.
 */
package app.core;

import android.content.Context;
import android.widget.Scroller;

public class FlingScroller extends VersionAdapter {
    public final Scroller scroller;

    public FlingScroller(Context context) {
        super();
        scroller = new Scroller(context);
    }

    /**
     * computeScrollOffset moves the position by elapsed time and returns false once the fling has
     * ended, so it must run before the coordinates are read.
     */
    @Override public boolean isActive() {
        return scroller.computeScrollOffset();
    }

    // The plain Scroller has no overscroll, so the last two values are ignored.
    @Override
    public void setBounds(int left, int top, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overScrollableDistance, int overScrollableDistanceY) {
        scroller.fling(left, top, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override public int getSdkLevel() {
        return scroller.getCurrX();
    }

    @Override public int getMode() {
        return scroller.getCurrY();
    }

    /**
     * Passing true stops the fling where it is, after which isSupported reports true.
     */
    @Override public void setEnabled(boolean enabled) {
        scroller.forceFinished(enabled);
    }

    @Override public boolean isSupported() {
        return scroller.isFinished();
    }
}
