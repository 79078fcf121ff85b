package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * < 内存缓存策略 >
 */
public class MemoryCache extends LruMemoryCache<Key, Resource<?>> implements com.bumptech.glide.load.engine.cache.MemoryCache {

    /**
     * 缓存中资源被移除时候的监听器
     */
    public ResourceRemovedListener resourceRemovedListener;

    public MemoryCache(long size) {
        super(size);
    }

    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        resourceRemovedListener = listener;
    }

    /**
     * Each resource's own reported size counts against the budget; null falls back to the base
     * sizing.
     */
    @Override
    public int getSize(@Nullable Resource<?> item) {
        if (item == null) {
            return super.getSize(null);
        }
        return item.getSize();
    }

    @Override
    public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        if (resourceRemovedListener != null && item != null) {
            resourceRemovedListener.onResourceRemoved(item);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Lower running levels such as 5 or 10 match no branch and leave the cache untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND /* 40 */) {          // 进程已进入后台
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN /* 20 */       // UI 处于隐藏状态
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL /* 15 */) { // 前台运行，但系统内存极低
            evict(getCurrentSize() / 2);           // 去除掉缓存中一半的资源
        }
    }
}
