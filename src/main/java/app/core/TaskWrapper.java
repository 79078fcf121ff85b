package app.core;

/**
 * FlowableBase subclass constructed from a gh0 source.
 */
public final class TaskWrapper<T> extends FlowableBase<T> {

    public TaskWrapper(gh0<T> t) {
        
    }
}
