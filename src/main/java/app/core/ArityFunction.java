package app.core;

/**
 * A Function that also reports how many arguments it takes.
 */
public interface ArityFunction<R> extends Function<R> {
    /**
     * 返回参数个数
     *
     * @return 参数个数
     */
    int getArity();
}
