/*
 * Base for a list of items that holds the loaded items, an atomic counter starting at 1, a
 * pageSize of 20 and an enabled flag. Subclasses supply binding, updating, adding, removal,
 * refresh and range notification.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ItemListBase<T> {

    public final AtomicInteger counter = new AtomicInteger(1);

    public List<T> items = new ArrayList<>();

    public RefreshLoader listener;

    public int pageSize = 20;

    public boolean enabled = true;

    public ItemListBase() {
        // setCounter is final, so this constructor call cannot reach a subclass override.
        setCounter(1);
    }

    public void setListener(RefreshLoader listener) {
        this.listener = listener;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show up in getCount and
     * getItem.
     */
    public List<T> getItems() {
        return items;
    }

    public abstract void bindItem(T item);

    public abstract void updateItem(T item);

    public abstract void addItem(T item);

    public abstract boolean removeItem(Object id);

    public int getCounter() {
        return counter.get();
    }

    public final void setCounter(int counter) {
        this.counter.getAndSet(counter);
    }

    public abstract void onRefresh();

    public abstract void notifyRange(int start, int count, int delay);
}
