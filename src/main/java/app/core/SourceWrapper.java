/*
 * Flowable type that keeps an ObservableSource as its upstream and adds no behavior.
 */
package app.core;

public final class SourceWrapper extends FlowableBase {

    public final ObservableSource upstream;

    public SourceWrapper(ObservableSource source) {
        this.upstream = source;
    }
}
