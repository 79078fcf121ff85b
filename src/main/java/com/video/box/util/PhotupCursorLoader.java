/*
 * Cursor loader that skips content change notifications until its public flag is set.
 */
package com.video.box.util;

import androidx.loader.content.CursorLoader;

public class PhotupCursorLoader extends CursorLoader {
    // While false, content change notifications are ignored.
    public boolean contentChangeEnabled;

    @Override
    public void onContentChanged() {
        if (this.contentChangeEnabled) {
            super.onContentChanged();
        }
    }

    /**
     * Protected, so only subclasses or package code can create one. It always passes null as the
     * context.
     */
    protected PhotupCursorLoader() {
        super(null);
    }
}
