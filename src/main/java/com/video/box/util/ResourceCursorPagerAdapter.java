/*
 * Supplies newView for the cursor pager adapter by inflating one layout resource per page, using
 * the public inflater and layoutResId fields, which must be set first.
 */
package com.video.box.util;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ResourceCursorPagerAdapter extends CursorPagerAdapter {
    public LayoutInflater inflater;
    public int layoutResId;

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The view is not attached here because instantiateItem adds it to the pager itself.
        return this.inflater.inflate(this.layoutResId, parent, false);
    }
}
