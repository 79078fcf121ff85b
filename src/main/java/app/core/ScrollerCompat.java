/*
 * OverScrollerCompat variant whose isActive returns the wrapped scroller's computeScrollOffset
 * result.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class ScrollerCompat extends OverScrollerCompat {
    public ScrollerCompat(Context context) {
        super(context);
    }

    @Override
    public boolean isActive() {
        return this.scroller.computeScrollOffset();
    }
}
