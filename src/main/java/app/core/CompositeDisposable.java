package app.core;

/**
 * Holds disposables to dispose together. Once disposed, it disposes whatever is added at once.
 */
public final class CompositeDisposable implements Disposable {
    public OpenHashSet<Disposable> resources;
    public volatile boolean disposed;

    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new OpenHashSet<>();
                    }
                    resources.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Removes the disposable without disposing it.
     */
    public boolean delete(Disposable d) {
        synchronized (this) {
            return !disposed && resources != null && resources.remove(d);
        }
    }

    @Override
    public void dispose() {
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }
        if (set != null) {
            for (Object o : set.getTable()) {
                if (o != null) {
                    ((Disposable) o).dispose();
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
