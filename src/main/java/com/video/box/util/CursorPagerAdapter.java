/*
 * Serves ViewPager pages from the rows of a Cursor. getCount reports the number of rows.
 * instantiateItem moves the cursor to the requested row, has the subclass create and fill a view,
 * and attaches that view to the pager. The public cursor, context and contentValid fields are
 * shared state that the caller must set before the pager asks for pages.
 */
package com.video.box.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class CursorPagerAdapter extends PagerAdapter {
    /**
     * While false, getCount reports zero pages and instantiateItem throws.
     */
    public boolean contentValid;
    public Cursor cursor;
    public Context context;

    public abstract void bindView(View view, Context context, Cursor cursor);

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    @Override
    public int getCount() {
        if (!this.contentValid || this.cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        if (this.contentValid) {
            // If the cursor cannot reach the row, for example when the position is past the last
            // row, the method throws instead of binding stale data.
            if (this.cursor.moveToPosition(position)) {
                View itemView = newView(this.context, this.cursor, (ViewGroup) view);
                bindView(itemView, this.context, this.cursor);
                ((ViewPager) view).addView(itemView);
                return itemView;
            }
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
