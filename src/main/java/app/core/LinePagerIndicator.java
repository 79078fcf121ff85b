package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected title that slides to the next one as the pager scrolls. Mode 0 spans
 * the whole title, 1 its text, 2 lineWidth around its centre.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    public int mode;
    public float lineWidth;
    public float lineHeight;
    public List<Integer> colors;
    public List<PageItem> pageItems;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }

    @Override
    public void onPagesLoaded(List<PageItem> pageItems) {
        this.pageItems = pageItems;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageItems == null || pageItems.isEmpty()) {
            return;
        }
        int last = pageItems.size() - 1;
        PageItem current = pageItems.get(Math.min(last, Math.max(0, position)));
        PageItem next = pageItems.get(Math.min(last, Math.max(0, position + 1)));
        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ColorUtils.blendColor(positionOffset, from, to));
        }
        float left = left(current);
        float right = right(current);
        lineRect.left = left + (left(next) - left) * positionOffset;
        lineRect.right = right + (right(next) - right) * positionOffset;
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    public final float left(PageItem item) {
        if (mode == MODE_EXACTLY) {
            return item.left + (item.width() - lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? item.contentLeft : item.left;
    }

    public final float right(PageItem item) {
        if (mode == MODE_EXACTLY) {
            return item.left + (item.width() + lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? item.contentRight : item.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
