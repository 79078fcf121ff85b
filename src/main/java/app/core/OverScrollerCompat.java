/*
 * VersionAdapter backed by a platform OverScroller: setBounds starts a fling, isActive advances
 * the animation and reports whether it is still running, getSdkLevel and getMode read the current
 * X and Y, setEnabled forces the finished state and isSupported reports it.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerCompat extends VersionAdapter {

    public final OverScroller scroller;
    public boolean pendingFinish = false;

    /**
     * Constructor used to back the Compat class.
     * @param context Context passed to OverScroller
     */
    public OverScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean isActive() {
        // When a caller has set pendingFinish, one extra step is computed and discarded before the
        // step whose result is returned; clearing the flag makes this happen only once.
        if (pendingFinish) {
            scroller.computeScrollOffset();
            pendingFinish = false;
        }
        return scroller.computeScrollOffset();
    }
    
    @Override
    public void setBounds(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY,
                overX, overY);
    }

    @Override
    public void setEnabled(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getSdkLevel() {
        return scroller.getCurrX();
    }

    @Override
    public int getMode() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isSupported() {
        return scroller.isFinished();
    }
}
