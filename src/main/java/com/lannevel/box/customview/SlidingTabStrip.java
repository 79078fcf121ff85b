/*
 * A horizontally scrolling tab bar that fills a LinearLayout with one view per tab and can keep
 * its selection in step with an optional ViewPager. setTabs builds the tab views and styles them,
 * then waits for the first layout to place the indicator and scroll. A tab click goes to
 * selectTab. With a pager attached, selectTab only changes the page, and
 * InternalPageListener.onPageSelected moves the indicator and restyles the tabs; without a pager,
 * selectTab does that work itself. selectedPosition and indicatorRect are the shared state: the
 * animator writes indicatorRect on each frame and dispatchDraw paints it. setViewPager must be
 * called before setTabs for the pager's count and dot tabs to be used.
 */
package com.lannevel.box.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.video.lzms.R;

import java.util.List;

import app.core.DensityUtil;

/**
 * Implements AnimatorUpdateListener so that this view receives the indicator animator's frames in
 * onAnimationUpdate.
 */
public class SlidingTabStrip extends HorizontalScrollView implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The scroll view's single child, holding one view per tab; the child index is the tab
     * position used throughout.
     */
    public LinearLayout tabContainer;
    public ViewPager viewPager;
    /**
     * Set in setTabs from the adapter count or the list size; createTabMargins and applyTabStyles
     * assume it equals the number of children.
     */
    public int tabCount;
    public int tabPadding = 52;// px
    public int indicatorColor = 0xffff5033;// 选中颜色
    public int indicatorHeight = 3;// px
    public int indicatorBottomMargin = 3;// px
    public int indicatorWidth = 20;// px
    public boolean animateIndicator = true;// 指示器是否执行动画
    public float cornerRadius = 1.5f;// px 指示器圆角
    public boolean showBottomLine = true;// 是否显示底部灰色横线
    public Paint indicatorPaint;//指示器画笔
    public Paint dividerPaint;//底部灰色横线画笔
    public int tabTextSizeNormal = 16;// px
    public int tabTextSizeActive = 16;// px
    public int tabTextColorNormal = 0xff8c8c8c;
    public int tabTextColorActive = 0xff3d3d3d;// 选中字体颜色
    public int tabSpacing = 10;//px
    /**
     * When true, each tab gets width 0 and weight 1, so the tabs split the container width
     * equally; otherwise each tab wraps its content.
     */
    public boolean equalWidth;//是否每个tab长度是平分
    public boolean textAllCaps = false;

    /**
     * The tab that currently has the active style, and the point the indicator animation starts
     * from; callers update it only after restyling, so the old index is still available while they
     * do.
     */
    public int selectedPosition = 0;

    public OnTabClickListener tabClickListener;
    public OnPageChangeListener pageChangeListener;
    public InternalPageListener internalPageListener = new InternalPageListener();

    /**
     * Reused buffers that animateIndicatorTo fills with getGlobalVisibleRect, in screen
     * coordinates.
     */
    public Rect tabRect = new Rect();
    public Rect targetRect = new Rect();
    /**
     * Display width in pixels, used to clamp the indicator's start when the old tab lies off
     * screen to the right.
     */
    public int screenWidth = 0;
    public OnTabTouchListener tabTouchListener;
    /**
     * Drawn by dispatchDraw in content coordinates; written by onAnimationUpdate, or directly when
     * animation is off.
     */
    public RectF indicatorRect = new RectF();
    public View selectedTab;
    public View targetTab;
    public ValueAnimator indicatorAnimator; //指示器动画

    public List<? extends TabItem> tabs;

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics.
     * Defaults are converted to pixels before the attributes are read, so any attribute that is
     * absent falls back to a pixel value.
     */
    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches tabContainer to at least the visible width, which equal-width
        // tabs need.
        setFillViewport(true);
        setWillNotDraw(false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tabContainer.setLayoutParams(params);
        // The container is the only child, which is all a HorizontalScrollView accepts.
        addView(tabContainer);

        // These fields hold their defaults until this point, and DensityUtil.dp2px converts them.
        tabPadding = DensityUtil.dp2px(context, tabPadding);
        indicatorHeight = DensityUtil.dp2px(context, indicatorHeight);
        indicatorBottomMargin = DensityUtil.dp2px(context, indicatorBottomMargin);
        cornerRadius = DensityUtil.dp2px(context, cornerRadius);
        indicatorWidth = DensityUtil.dp2px(context, indicatorWidth);
        tabTextSizeNormal = DensityUtil.dp2px(context, tabTextSizeNormal);
        tabTextSizeActive = DensityUtil.dp2px(context, tabTextSizeActive);
        tabSpacing = DensityUtil.dp2px(context, tabSpacing);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, com.lannevel.box.R.styleable.SlidingTabStrip);
        // Each styleable index is read into the field it assigns, and the converted field is the
        // fallback; showBottomLine falls back to a literal true instead.
        tabPadding = a.getDimensionPixelOffset(7, tabPadding);
        indicatorHeight = a.getDimensionPixelSize(4, indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(6, indicatorWidth);
        indicatorColor = a.getColor(3, indicatorColor);
        tabTextSizeNormal = a.getDimensionPixelSize(14, tabTextSizeNormal);
        tabTextSizeActive = a.getDimensionPixelSize(10, tabTextSizeActive);
        tabTextColorNormal = a.getColor(13, tabTextColorNormal);
        tabTextColorActive = a.getColor(9, tabTextColorActive);
        tabSpacing = a.getDimensionPixelSize(12, tabSpacing);
        equalWidth = a.getBoolean(8, equalWidth);
        textAllCaps = a.getBoolean(15, textAllCaps);
        animateIndicator = a.getBoolean(5, animateIndicator);
        showBottomLine = a.getBoolean(2, true);
        // The TypedArray has to be recycled once the reads are done.
        a.recycle();

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        // The divider color comes from a resource, not from an attribute.
        dividerPaint.setColor(context.getResources().getColor(R.color.color_line));

        setupTouchListener();
    }

    /**
     * Gives the pager's page when a pager is set, otherwise selectedPosition.
     */
    private int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : selectedPosition;
    }

    /**
     * Normal style: the normal size and color, with fake bold cleared.
     */
    private void setupTabTextStyle(TextView tab) {
        // 设置Text样式
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeNormal);
        tab.getPaint().setFakeBoldText(false);
        tab.setTextColor(tabTextColorNormal);

    }

    /**
     * Active style: fake bold makes the selected tab look bold without changing the typeface.
     */
    private void setupActiveTextStyle(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeActive);
        tab.getPaint().setFakeBoldText(true);
        tab.setTextColor(tabTextColorActive);
    }

    /**
     * A dot tab shows or hides its dot once, from the item's showDot value at the time it is
     * built.
     */
    public final void addDotTab(final int position, TabItem tabItem) {
        DotTabView dotTabView = new DotTabView(getContext());
        if (tabItem.showDot()) {
            dotTabView.showDot();
        } else {
            dotTabView.hideDot();
        }
        dotTabView.setText(tabItem.getName());
        addTabView(position, dotTabView);
    }

    public final void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTabView(position, tab);
    }

    /**
     * The click listener captures this position. It calls tabClickListener before selectTab, so
     * the listener runs while selectedPosition still holds the old tab.
     */
    public final void addTabView(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
                selectTab(position);
            }
        });

        // In equal-width mode the tab fills the height; otherwise it wraps its content, is
        // centered, and gets 2dp of vertical padding.
        LinearLayout.LayoutParams lp_tab = null;
        if (equalWidth) {
            lp_tab = new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            lp_tab = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp_tab.gravity = Gravity.CENTER;
            tab.setPadding(0, DensityUtil.dp2px(getContext(), 2), 0, DensityUtil.dp2px(getContext(), 2));
        }
        // Margins are set on the params before addView, so the child is added with them.
        applyTabMargins(position, tab, lp_tab);
        tabContainer.addView(tab);
    }

    /**
     * Returns true whenever a pager with an adapter is attached, even if the list is null or
     * empty.
     */
    public final boolean hasTabs(List<? extends TabItem> tabs) {
        return (viewPager != null && viewPager.getAdapter() != null) || (tabs != null && tabs.size() > 0);
    }

    /**
     * If there are no tabs this returns without clearing, so the old tabs stay. With a pager, the
     * count comes from the adapter and list item i is read for each page, so the list needs at
     * least that many items.
     */
    public void setTabs(List<? extends TabItem> tabs) {
        if (!hasTabs(tabs)) {
            return;
        }
        tabContainer.removeAllViews();

        this.tabs = tabs;

        // The adapter count takes priority over the list size.
        tabCount = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            tabCount = viewPager.getAdapter().getCount();
        } else {
            tabCount = tabs.size();
        }

        for (int i = 0; i < tabCount; i++) {
            if (viewPager != null && viewPager.getAdapter() != null) {
                addDotTab(i, this.tabs.get(i));
            } else {
                addTextTab(i, this.tabs.get(i).getName());
            }
        }

        // 初始化指示器的位置
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // selectedPosition is synced to the pager before animateIndicatorTo reads it as
                // the start tab.
                selectedPosition = currentItemOf(SlidingTabStrip.this);
                animateIndicatorTo(getTabContainer(SlidingTabStrip.this).getChildAt(getSelectedPosition(SlidingTabStrip.this)));
                scrollToTab(getSelectedPosition(SlidingTabStrip.this));
            }
        });

        // Styles are applied at once, without waiting for layout; they need the children but not
        // their sizes.
        applyTabStyles();

        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returning false leaves the touch to the scroll view. Both DOWN and MOVE report a touch-down,
     * so onTabTouchDown fires again on every move event while dragging.
     */
    public final void setupTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (tabTouchListener != null) {
                            tabTouchListener.onTabTouchDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (tabTouchListener != null) {
                            tabTouchListener.onTabTouchUp();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Scrolls so the tab's center lines up with the strip's center. Example: left 300, width 100
     * and strip width 400 give 300 + 50 - 200 = 150. A negative target for an early tab is clamped
     * to 0 by HorizontalScrollView.scrollTo.
     */
    public void scrollToTab(int targetPosition) {
        if (tabContainer == null || tabContainer.getChildCount() == 0 || targetPosition >= tabContainer.getChildCount()) {
            return;
        }
        View tabView = tabContainer.getChildAt(targetPosition);
        int tabWidth = tabView.getMeasuredWidth();
        int target = tabView.getLeft() + tabWidth / 2 - getWidth() / 2;
        ObjectAnimator ani = ObjectAnimator.ofInt(SlidingTabStrip.this, "scrollX", target);
        ani.setDuration(300);
        ani.start();
    }

    /**
     * With a pager, this only sets the page, without a smooth scroll; onPageSelected then moves
     * the indicator and restyles the tabs. Without a pager, tapping the same tab does nothing, and
     * the indicator animates before selectedPosition changes, so it starts from the old tab.
     */
    public final void selectTab(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos, false);
        } else {
            if (pos == selectedPosition) {
                return;
            }
            if (pos < tabContainer.getChildCount()) {
                animateIndicatorTo(tabContainer.getChildAt(pos));
            }
            updateTabStyles(pos, selectedPosition);
            selectedPosition = pos;
        }
    }

    /**
     * The type of the old view decides how the new view is cast, so every tab is expected to be
     * the same kind. It scrolls to selectedPos even when the indices are out of range, because
     * scrollToTab checks bounds on its own.
     */
    public final void updateTabStyles(int selectedPos, int oldPosition) {
        if (selectedPos < tabContainer.getChildCount() && oldPosition < tabContainer.getChildCount()) {
            TextView tab;
            View tabView = tabContainer.getChildAt(oldPosition);
            if (tabView instanceof TextView) {
                tab = (TextView) tabContainer.getChildAt(selectedPos);
                setupActiveTextStyle(tab);
                tab = (TextView) tabView;
                setupTabTextStyle(tab);
            } else if (tabView instanceof DotTabView) {
                tab = ((DotTabView) tabContainer.getChildAt(selectedPos)).getTitleTextView();
                setupActiveTextStyle(tab);
                tab = ((DotTabView) tabView).getTitleTextView();
                setupTabTextStyle(tab);
            }
        }
        scrollToTab(selectedPos);
    }

    /**
     * The guard checks getCurrentItem against the child count, not the target view.
     */
    public final void animateIndicatorTo(View target) {
        if (getCurrentItem() >= tabContainer.getChildCount() || tabContainer.getChildCount() == 0) {
            return;
        }

        // With animation off, indicatorRect is placed directly under the target tab.
        if (!animateIndicator) {
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }
            // Integer division sets the center. Example: left 200 and width 90 give a center of
            // 245, and indicatorWidth 60 gives left 215 and right 275.
            float center = target.getLeft() + target.getMeasuredWidth() / 2;
            indicatorRect.left = (int) (center - indicatorWidth / 2);
            indicatorRect.right = indicatorRect.left + indicatorWidth;
            indicatorRect.bottom = getHeight() - indicatorBottomMargin;
            indicatorRect.top = indicatorRect.bottom - indicatorHeight;
            invalidate();
            return;
        }

        // The animation starts at the center of the tab at selectedPosition, which is why callers
        // run this before they update that field.
        selectedTab = tabContainer.getChildAt(selectedPosition);
        targetTab = target;
        final int selectStart = selectedTab.getLeft() + selectedTab.getMeasuredWidth() / 2;
        final int targetEnd = targetTab.getLeft() + targetTab.getMeasuredWidth() / 2;

        // If the old tab has scrolled fully off the left, the start is minus half its width; if it
        // is past the right edge of the screen, the start is screenWidth.
        selectedTab.getGlobalVisibleRect(tabRect);
        targetTab.getGlobalVisibleRect(targetRect);

        int newStart = selectStart;
        if (tabRect.right < 0) {
            newStart = -selectedTab.getMeasuredWidth() / 2;
        }
        if (tabRect.left > screenWidth) {
            newStart = screenWidth;
        }

        // Each call cancels an animator still running before starting a new one.
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        indicatorAnimator = ValueAnimator.ofFloat(newStart, targetEnd);
        indicatorAnimator.setDuration(200);
        indicatorAnimator.addUpdateListener(this);
        indicatorAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is the indicator's center x in content pixels; the rectangle is
        // rebuilt around it with a fixed width and height above the bottom margin.
        float percentComplete = (float) animation.getAnimatedValue();
        indicatorRect.left = (int) (percentComplete - indicatorWidth / 2);
        indicatorRect.right = indicatorRect.left + indicatorWidth;
        indicatorRect.bottom = getHeight() - indicatorBottomMargin;
        indicatorRect.top = indicatorRect.bottom - indicatorHeight;
        invalidate();

        // Listeners are removed from the animator that is finishing.
        if (animation.getAnimatedFraction() == 1.0f) {
            animation.removeAllUpdateListeners();
        }

    }

    /**
     * The last tab gets an 18dp right margin. The first gets an 18dp left margin and twice
     * tabSpacing on the right. Every other tab gets twice tabSpacing on the right, so a 10dp
     * spacing leaves a 20dp gap. With a single tab the last-tab branch wins, so that tab gets no
     * left margin.
     */
    public final TabMargins createTabMargins(final int position) {
        TabMargins tabMargins = new TabMargins();
        if (position == tabCount - 1) {
            TabMargins.setRightMargin(tabMargins, DensityUtil.dp2px(getContext(), 18));
        } else if (position == 0) {
            TabMargins.setLeftMargin(tabMargins, DensityUtil.dp2px(getContext(), 18));
            TabMargins.setRightMargin(tabMargins, tabSpacing * 2);
        } else {
            TabMargins.setRightMargin(tabMargins, tabSpacing * 2);
        }
        return tabMargins;
    }

    /**
     * A position outside 0 to tabCount - 1 is skipped, and its params are never set on the tab.
     */
    public final void applyTabMargins(final int position, View tab, LinearLayout.LayoutParams lp_tab) {
        if (position >= 0 && position < tabCount) {
            TabMargins tabMargins = createTabMargins(position);
            lp_tab.leftMargin = TabMargins.getLeftMargin(tabMargins);
            lp_tab.rightMargin = TabMargins.getRightMargin(tabMargins);
            tab.setLayoutParams(lp_tab);
        }
    }

    /**
     * Each tab is reset to the normal style and its margins are applied again; then the tab at
     * currentItemOf gets the active style. Because of this it can run again after tabCount
     * changes.
     */
    public void applyTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            boolean isTextTab = (v instanceof TextView);
            boolean isCustomTab = (v instanceof DotTabView);
            if (isTextTab || isCustomTab) {
                boolean isSelected = (currentItemOf(this) == i);
                TextView tab;
                if (isTextTab) {
                    tab = (TextView) v;
                    LinearLayout.LayoutParams lp_tab = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    setupTabTextStyle(tab);
                    applyTabMargins(i, tab, lp_tab);
                } else {
                    tab = ((DotTabView) v).getTitleTextView();
                    LinearLayout.LayoutParams lp_tab = (LinearLayout.LayoutParams) v.getLayoutParams();
                    setupTabTextStyle(tab);
                    applyTabMargins(i, v, lp_tab);
                }
                if (isSelected) {
                    setupActiveTextStyle(tab);
                } else {
                    setupTabTextStyle(tab);
                }
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    /**
     * The indicator is drawn after the children so it sits on top. The line at y = getHeight()
     * covers the wider of the viewport and the content.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (tabContainer.getChildCount() > 0) {
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint);
        }

        if (showBottomLine) {
            canvas.drawLine(0, getHeight(), Math.max(getWidth(), tabContainer.getWidth()), getHeight(), dividerPaint);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabTouchListener(OnTabTouchListener tabTouchListener) {
        this.tabTouchListener = tabTouchListener;
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Every pager event is forwarded to pageChangeListener; onPageSelected updates the strip
     * first, then forwards.
     */
    public class InternalPageListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Skipped when the page is already the selected tab, for example after the initial
            // layout callback has synced selectedPosition.
            if (getSelectedPosition(SlidingTabStrip.this) != position) {
                animateIndicatorTo(getTabContainer(SlidingTabStrip.this).getChildAt(position));
                updateTabStylesOf(SlidingTabStrip.this, position, getSelectedPosition(SlidingTabStrip.this));
                selectedPosition = position;
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }


    /**
     * Registers the internal listener on each call; it is never removed from a pager set earlier.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(internalPageListener);
        }
    }


    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface OnTabTouchListener {
        void onTabTouchUp();

        void onTabTouchDown();
    }

    /**
     * A plain holder for the margins createTabMargins computes; each static setter returns the
     * value it stored.
     */
    public static class TabMargins {
        public int leftMargin = 0;
        public int rightMargin = 0;

        public static int getLeftMargin(TabMargins tabMargins) {
            return tabMargins.leftMargin;
        }

        public static int setLeftMargin(TabMargins tabMargins, int leftMargin) {
            tabMargins.leftMargin = leftMargin;
            return leftMargin;
        }

        public static int getRightMargin(TabMargins tabMargins) {
            return tabMargins.rightMargin;
        }

        public static int setRightMargin(TabMargins tabMargins, int rightMargin) {
            tabMargins.rightMargin = rightMargin;
            return rightMargin;
        }
    }

    /**
     * getName gives the tab title and showDot decides the dot for pager tabs; getTab_id is not
     * read in this class.
     */
    public interface TabItem {
        String getName();

        boolean showDot();

        String getTab_id();
    }

    /**
     * Static forwarders to instance members. The page listener and the layout callback use some of
     * them in place of direct field access.
     */
    public static void updateTabStylesOf(SlidingTabStrip slidingTabStrip, int selectedPos, int oldPosition) {
        slidingTabStrip.updateTabStyles(selectedPos, oldPosition);
    }

    public static int getSelectedPosition(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.selectedPosition;
    }

    public static int currentItemOf(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.getCurrentItem();
    }

    public static int setSelectedPosition(SlidingTabStrip slidingTabStrip, int position) {
        slidingTabStrip.selectedPosition = position;
        return position;
    }

    public static LinearLayout getTabContainer(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.tabContainer;
    }

    public static OnPageChangeListener getPageChangeListener(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.pageChangeListener;
    }

    public static OnTabTouchListener getTabTouchListener(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.tabTouchListener;
    }

    public static OnTabClickListener getTabClickListener(SlidingTabStrip slidingTabStrip) {
        return slidingTabStrip.tabClickListener;
    }

    public static void animateIndicatorOf(SlidingTabStrip slidingTabStrip, View target) {
        slidingTabStrip.animateIndicatorTo(target);
    }

    public static void selectTabOf(SlidingTabStrip slidingTabStrip, int pos) {
        slidingTabStrip.selectTab(pos);
    }
}
