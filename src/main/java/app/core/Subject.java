package app.core;

/**
 * A stream that is also an {@link Observer}: what it observes, it hands to its own observers.
 */
public abstract class Subject<T> extends Observable<T> implements Observer<T> {
    /**
     * This subject with its signals serialized, so several threads may call onNext and the rest.
     */
    public final Subject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }
}
