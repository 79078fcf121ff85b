package app.core;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;

import java.util.List;


import org.json.JSONObject;

/**
 * A paged list loaded from the server. updateItem loads the first page, addItem reloads it for a
 * pull-down, bindItem loads the next page; each page replaces (first) or extends the items, then
 * notifyRange and the listener's loadNormal, loadPullDown or loadPullUp report it: succeeded is
 * whether the request succeeded, count how many items it brought. The counter is 3 while a
 * page loads, then 1 while more pages may come, 4 when none will.
 */
public abstract class PageLoader<T> extends ItemListBase<T> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;

    public boolean pullRefresh;
    public boolean loadMore = true;
    public int page = 0;
    public Disposable request;

    public PageLoader(boolean pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    public PageLoader(boolean pullRefresh, boolean loadMore, int pageSize) {
        this.pullRefresh = pullRefresh;
        this.loadMore = loadMore;
        this.pageSize = pageSize;
    }

    public abstract PostRequest buildRequest(int page, int pageSize);

    public abstract List<T> parseResponse(JSONObject response);

    public abstract void onLoadFailed(int errorType, String errorMsg);

    @Override
    public void updateItem(T item) {
        load(1, MODE_NORMAL);
    }

    @Override
    public void addItem(T item) {
        load(1, MODE_PULL_DOWN);
    }

    @Override
    public void bindItem(T item) {
        if (loadMore) {
            load(page + 1, MODE_PULL_UP);
        }
    }

    /** Whether a refresh may start now: not while the loader is switched off. */
    @Override
    public boolean removeItem(Object id) {
        return enabled;
    }

    /** Drops the page being loaded; its answer is ignored. */
    @Override
    public void onRefresh() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    public void load(final int pageNum, final int mode) {
        onRefresh();
        setCounter(3);
        PostRequest postRequest = buildRequest(pageNum, pageSize);
        if (postRequest == null) {
            finish(mode, false, 0);
            return;
        }
        request = postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                request = null;
                List<T> list = null;
                try {
                    list = parseResponse(new JSONObject(body));
                } catch (Exception e) {
                    Logger.logError("PageLoader", "parse " + e.getMessage());
                }
                if (list == null) {
                    onLoadFailed(1, "");
                    finish(mode, false, 0);
                    return;
                }
                int start;
                if (pageNum == 1) {
                    items.clear();
                    start = 0;
                } else {
                    start = items.size();
                }
                items.addAll(list);
                page = pageNum;
                notifyRange(start, list.size(), mode);
                setCounter(loadMore && list.size() > 0 ? 1 : 4);
                finish(mode, true, list.size());
            }

            @Override
            public void onError(ApiException e) {
                request = null;
                onLoadFailed(0, e.getMessage());
                finish(mode, false, 0);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void finish(int mode, boolean succeeded, int count) {
        if (getCounter() == 3) {
            setCounter(1);
        }
        if (listener == null) {
            return;
        }
        if (mode == MODE_PULL_DOWN) {
            listener.loadPullDown(succeeded, count, items);
        } else if (mode == MODE_PULL_UP) {
            listener.loadPullUp(succeeded, count, items);
        } else {
            listener.loadNormal(succeeded, count, items);
        }
    }
}
