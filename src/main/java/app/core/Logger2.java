package app.core;

/**
 * 自定义日志接口。
 */
public interface Logger2 {
    /**
     * 记录异常。
     *
     * @param message 异常对象。
     */
    void logError(Throwable message);

    /**
     * 记录日志内容。
     *
     * @param message 日志内容。
     */
    void log(String message);
}
