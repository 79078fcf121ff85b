package app.core;

/**
 * <P>标记接口</p>
 */
public interface TypeMarker2<T> {
}
