/*
 * Holds the three layout resource ids for the loading, finished and failed load-more states, built
 * through Builder. A Builder field left at 0 falls back to the matching static default in the
 * constructor. builder() pre-fills each field with the defaults current at that moment, while a
 * Builder made with new Builder() picks up the defaults only at build time.
 */
package app.core;

import androidx.annotation.NonNull;

import com.video.lzms.R;

/**
 * 决定数据加载的样式,该对象的构造,使用建造者模式,一般情况下,我们不会去自定义这个对象,
 * 如果你想定义自己的加载样式,请参考{@link LoadMoreLayoutConfig#defaultLoadingRes},{@link LoadMoreLayoutConfig#defaultFinishRes},{@link LoadMoreLayoutConfig#defaultFailedRes}
 */
public class LoadMoreLayoutConfig {

    public int loadingLayout;

    public int finishLayout;

    public int failedLayout;

    /**
     * 加载中的默认布局
     */
    public static int defaultLoadingRes = R.layout.auto_loadmore_loading;
    /**
     * 加载完成的默认布局
     */
    public static int defaultFinishRes = R.layout.auto_loadmore_load_finish;
    /**
     * 加载失败的默认布局
     */
    public static int defaultFailedRes = R.layout.auto_loadmore_load_failed;

    public LoadMoreLayoutConfig(@NonNull Builder builder) {
        // Zero is treated as unset: a Builder whose loading is 0 gives defaultLoadingRes.
        if (builder.loading != 0)
            this.loadingLayout = builder.loading;
        else this.loadingLayout = defaultLoadingRes;

        if (builder.failed != 0)
            this.failedLayout = builder.failed;
        else this.failedLayout = defaultFailedRes;

        if (builder.finish != 0)
            this.finishLayout = builder.finish;
        else this.finishLayout = defaultFinishRes;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        builder.finish = defaultFinishRes;
        builder.loading = defaultLoadingRes;
        builder.failed = defaultFailedRes;
        return builder;
    }

    /**
     * 建造者,应用建造者模式
     */
    public static class Builder {
        public int loading;

        public int failed;

        public int finish;

        public LoadMoreLayoutConfig build() {
            return new LoadMoreLayoutConfig(this);

        }
    }
}
