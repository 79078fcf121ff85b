package app.core;

/**
 * Progress is reported as progress out of total, both ints.
 */
public interface EventListener {
    /**
     * 任务开始执行
     */
    void onStart();

    /**
     * 任务执行进度回调
     *
     * @param progress  当前进度
     * @param total 总步骤数
     */
    void onProgress(int progress, int total);

    /**
     * 任务执行出错
     * @param message 错误信息
     */
    void onError(String message);
}
