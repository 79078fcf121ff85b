/*
 * Touch-handling contract: takes a listener, consumes motion events, and reports whether it can
 * scroll left or right.
 */
package app.core;

import android.view.MotionEvent;

public interface TouchHandler {
    void setListener(PathWriter listener);

    boolean onTouchEvent(MotionEvent event);

    boolean canScrollLeft();

    boolean canScrollRight();
}
