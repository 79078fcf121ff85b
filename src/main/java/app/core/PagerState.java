/*
 * Turns ViewPager scroll callbacks into per-page load, unload and offset notifications for a
 * PageListener, keeping which pages are loaded and each page's last offset in two sparse maps.
 * setPageCount resets both maps, so it should run before scrolling starts; setScrollState must be
 * fed the pager's state because onPageScrolled branches on it. During a scroll, the pair of pages
 * being moved gets complementary offsets and every other page is pushed to 1; once idle, every
 * page but the current one is loaded and fully offset while the current page gets reverse offset
 * 1, stored as 0, and is unloaded.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class PagerState {
  public int scrollState;
  public int previousPage;
  public int currentPage;
  public int pageCount;
  public float scrollPosition;
  public boolean circular;
  public PageListener listener;
  public SparseBooleanArray loadedPages = new SparseBooleanArray();
  public SparseArray<Float> pageOffsets = new SparseArray<>();

  public interface PageListener {
    void onPageScroll(int page, int pageCount, float offset, boolean forward);
    void onReversePageScroll(int page, int pageCount, float offset, boolean forward);
    void onPageLoad(int page, int pageCount);
    void onPageUnload(int page, int pageCount);
  }

  public int getScrollState() {
    return scrollState;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setScrollState(int state) {
    this.scrollState = state;
  }

  public void setCurrentPage(int currentPage) {
    // previousPage lets updatePageOffset keep sending offsets to the page just left, even when
    // that page is not next to the new current page.
    this.previousPage = this.currentPage;
    this.currentPage = currentPage;

    // Ensure that the newly-selected page is unloaded.
    unloadPage(currentPage);

    // Ensure that all other pages are loaded.
    for (int i = 0; i < pageCount; i++) {
      if (i != this.currentPage && !loadedPages.get(i)) {
        loadPage(i);
      }
    }
  }

  public void setListener(PageListener listener) {
    this.listener = listener;
  }

  public void setCircular(boolean circular) {
    this.circular = circular;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
    this.loadedPages.clear();
    this.pageOffsets.clear();
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    boolean forward = true;
    boolean adjacent = true;

    // Combined position, e.g. page 2 at offset 0.25 gives 2.25; a value below the last stored
    // scrollPosition marks a backward scroll.
    float dP = (position + positionOffset);
    if (scrollPosition > dP) {
      forward = false;
    }

    if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
      if (dP == scrollPosition) {
        // Nothing to do.
        return;
      }

      int otherPage = position + 1;
      // An offset of exactly 0 while not moving backward means the pager has settled on position,
      // so the partner becomes the page before it and the non-adjacent branch is used.
      if (positionOffset == 0 && forward) {
        otherPage = position - 1;
        adjacent = false;
      }

      // Pages outside the pair being scrolled are fully offset.
      for (int i = 0; i < pageCount; i++) {
        if (i != position && i != otherPage && pageOffsets.get(i, 0f) != 1) {
          updatePageOffset(i, 1, forward, true);
        }
      }

      if (adjacent) {
        if (forward) {
          updatePageOffset(position, positionOffset, forward, false);
          updateReversePageOffset(otherPage, positionOffset, forward, false);
        } else {
          // Backward, the values are mirrored: at offset 0.25 the right-hand page gets 0.75 and
          // position gets reverse 0.75, stored as 0.25.
          updatePageOffset(otherPage, (1 - positionOffset), forward, false);
          updateReversePageOffset(position, (1 - positionOffset), forward, false);
        }
      } else {
        updatePageOffset(otherPage, (1 - positionOffset), forward, false);
        updateReversePageOffset(position, (1 - positionOffset), forward, false);
      }
    } else {
      for (int i = 0; i < pageCount; i++) {
        if (i == currentPage) {
          continue;
        }
        if (!loadedPages.get(i)) {
          loadPage(i);
        }
        // Ensure that non selected pages are fully offset.
        if (pageOffsets.get(i, 0f) != 1) {
          updatePageOffset(i, 1, false, true);
        }
      }
      updateReversePageOffset(currentPage, 1, false, true);
      unloadPage(currentPage);
    }

    // Update the last scroll position
    scrollPosition = position + positionOffset;
  }

  public final void loadPage(int page) {
    if (listener != null) {
      listener.onPageLoad(page, pageCount);
    }
    loadedPages.put(page, true);
  }

  public final void updatePageOffset(int page, float offset, boolean forward, boolean force) {
    // Outside circular mode, unless the page is previousPage or while dragging, unforced updates
    // reach only neighbours of the current page not already at 1.
    if (!circular && page != previousPage && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
      boolean nextToCurrent = page == currentPage - 1 || page == currentPage + 1;
      // force bypasses the neighbour and already-at-1 filtering, which the idle pass and the pages
      // outside the scrolled pair rely on.
      if ((!nextToCurrent || pageOffsets.get(page, 0f) == 1) && !force) {
        return;
      }
    }
    if (listener != null) {
      listener.onPageScroll(page, pageCount, offset, forward);
    }
    pageOffsets.put(page, offset);
  }

  public final void updateReversePageOffset(int page, float offset, boolean forward, boolean force) {
    if (circular || page == currentPage || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
      if (listener != null) {
        listener.onReversePageScroll(page, pageCount, offset, forward);
      }
      // Reverse offsets are stored as their complement, so reverse offset 0.3 records 0.7 and a
      // later check against 1 sees the page as not fully offset.
      pageOffsets.put(page, 1 - offset);
    }
  }

  public final void unloadPage(int page) {
    if (listener != null) {
      listener.onPageUnload(page, pageCount);
    }
    loadedPages.put(page, false);
  }
}
