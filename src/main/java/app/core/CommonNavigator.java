package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them, kept in step with a pager: the titles and the
 * indicator come from a {@link CommonNavigatorAdapter}, the pager's events arrive through
 * {@link MagicIndicatorHelper}, and {@link PagerState} tells each title how far it is selected.
 */
public class CommonNavigator extends FrameLayout implements PagerState.PageListener {
    public final PagerState pagerState = new PagerState();
    public final List<PageItem> pageItems = new ArrayList<>();
    public CommonNavigatorAdapter adapter;
    public LinearLayout titleContainer;
    public PageDataListener indicator;
    public HorizontalScrollView scrollView;
    /** Until the first layout has placed the titles, no page has been shown as selected. */
    public boolean selectionShown;

    public CommonNavigator(Context context) {
        super(context);
        pagerState.setListener(this);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        pagerState.setPageCount(adapter == null ? 0 : adapter.getCount());
        init();
    }

    public void init() {
        removeAllViews();
        selectionShown = false;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < pagerState.getPageCount(); i++) {
            Object title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        preparePageItems();
        if (indicator != null) {
            indicator.onPagesLoaded(pageItems);
        }
        if (!selectionShown && pagerState.getScrollState() == ViewPager.SCROLL_STATE_IDLE) {
            selectionShown = true;
            onPageSelected(pagerState.getCurrentPage());
            onPageScrolled(pagerState.getCurrentPage(), 0, 0);
        }
    }

    public final void preparePageItems() {
        pageItems.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PageItem item = new PageItem();
            item.left = v.getLeft();
            item.top = v.getTop();
            item.right = v.getRight();
            item.bottom = v.getBottom();
            item.contentLeft = item.left;
            item.contentTop = item.top;
            item.contentRight = item.right;
            item.contentBottom = item.bottom;
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int textHeight = (int) (tv.getPaint().descent() - tv.getPaint().ascent());
                item.contentLeft = item.left + (item.width() - textWidth) / 2;
                item.contentRight = item.contentLeft + textWidth;
                item.contentTop = item.top + (v.getHeight() - textHeight) / 2;
                item.contentBottom = item.contentTop + textHeight;
            }
            pageItems.add(item);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        pagerState.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Keeps the title being scrolled to in the middle of a row wider than the navigator.
        if (scrollView != null && !pageItems.isEmpty()) {
            int current = Math.min(pageItems.size() - 1, Math.max(0, position));
            int next = Math.min(pageItems.size() - 1, position + 1);
            float center = pageItems.get(current).horizontalCenter()
                    + (pageItems.get(next).horizontalCenter() - pageItems.get(current).horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        pagerState.setCurrentPage(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (adapter == null) {
            return;
        }
        pagerState.setScrollState(state);
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    public final ProgressListener3 titleAt(int index) {
        View v = titleContainer == null ? null : titleContainer.getChildAt(index);
        return v instanceof ProgressListener3 ? (ProgressListener3) v : null;
    }

    @Override
    public void onPageScroll(int page, int pageCount, float offset, boolean forward) {
        ProgressListener3 title = titleAt(page);
        if (title != null) {
            title.onBlockUpdate(page, pageCount, offset, forward);
        }
    }

    @Override
    public void onReversePageScroll(int page, int pageCount, float offset, boolean forward) {
        ProgressListener3 title = titleAt(page);
        if (title != null) {
            title.onBlockProgress(page, pageCount, offset, forward);
        }
    }

    @Override
    public void onPageLoad(int page, int pageCount) {
        ProgressListener3 title = titleAt(page);
        if (title != null) {
            title.onBlockComplete(page, pageCount);
        }
    }

    @Override
    public void onPageUnload(int page, int pageCount) {
        ProgressListener3 title = titleAt(page);
        if (title != null) {
            title.onBlockStart(page, pageCount);
        }
    }
}
