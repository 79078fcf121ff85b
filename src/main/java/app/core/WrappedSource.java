/*
 * Listener base that keeps a final reference to one ObservableSource2.
 */
package app.core;

public final class WrappedSource<T> extends BaseListener<T> {
    public final ObservableSource2<T> source;

    public WrappedSource(ObservableSource2<T> source) {
        this.source = source;
    }
}
