/*
 * Callbacks a pager sends while scrolling: drag start and end, scroll offsets, the selected page,
 * and scroll-state changes.
 */
package app.core;

public interface PagerListener {
    /**
     * 在滚动过程中，当您首次开始拖动此视图时，调用onScrollStart
     */
    void onScrollStart();

    /**
     * 在滚动过程中，当您停止拖动此视图时，会调用onScrollEnd。
     */
    void onScrollEnd();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);


    void onPageScrollStateChanged(int state);

}
