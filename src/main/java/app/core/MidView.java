package app.core;

import android.content.Context;
import android.view.MotionEvent;

/**
 * {@link PlainView} for several fingers: it follows the finger that went down first, and the one
 * left on the screen when that finger lifts.
 */
public class MidView extends PlainView {
    public int activePointerId = -1;
    public int activePointerIndex;

    public MidView(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent event) {
        return event.getX(activePointerIndex);
    }

    @Override
    public float getActiveY(MotionEvent event) {
        return event.getY(activePointerIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            default:
                break;
        }
        int index = event.findPointerIndex(activePointerId == -1 ? event.getPointerId(0) : activePointerId);
        activePointerIndex = index < 0 ? 0 : index;
        return super.onTouchEvent(event);
    }
}
