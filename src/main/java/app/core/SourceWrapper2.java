/*
 * Only stores the given ObservableSource2 in a final field; nothing is subscribed here.
 */
package app.core;

/**
 * 包装ObservableSource2的CompletableSource
 */
public final class SourceWrapper2 extends CompletableSource{

    public final ObservableSource2 source;

    public SourceWrapper2(ObservableSource2 _source){
        source = _source;
    }

}
