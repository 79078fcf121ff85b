package app.core;

/**
 * FlowableBase subclass constructed from a TypeMarker2 source, the type that FlowableBase itself implements.
 */
public final class TaskWrapper<T> extends FlowableBase<T> {

    public TaskWrapper(TypeMarker2<T> t) {
        
    }
}
