package app.core;

/**
 * 无参数、返回结果的回调接口
 *
 */
public interface  ResultSupplier<R> extends ResultHolder<R> {
    /**
     * Performs a callback and returns a value.
     * @return the value to return
     */
    R invoke();
}
