package app.core;

/**
 * A stream built on an upstream source.
 */
public abstract class AbstractObservableOperator<T, U> extends Observable<U> {
    public final ObservableSource2<T> source;

    public AbstractObservableOperator(ObservableSource2<T> source) {
        this.source = source;
    }
}
