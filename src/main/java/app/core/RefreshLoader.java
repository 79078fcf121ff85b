package app.core;

/**
 * Callbacks for one loaded page, split by trigger: normal, pull-down, pull-up.
 */
public interface RefreshLoader<T> {
    public void loadNormal(boolean loadMore, int pageNum, T data);

    public void loadPullDown(boolean loadMore, int pageNum, T data);

    public void loadPullUp(boolean loadMore, int pageNum, T data);
}
