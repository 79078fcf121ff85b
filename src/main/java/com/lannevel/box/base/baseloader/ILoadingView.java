package com.lannevel.box.base.baseloader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a list shows while its next page loads; the list shows and hides it like any view.
 */
public abstract class ILoadingView extends FrameLayout {
    public ILoadingView(Context context) {
        super(context);
    }
}
