/*
 * Receives loaded page items and the scroll-state, scroll-offset and page-selection events of a
 * paged view.
 */
package app.core;

import java.util.List;

public interface PageDataListener {

    void onPagesLoaded(List<PageItem> pageItems);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

}
