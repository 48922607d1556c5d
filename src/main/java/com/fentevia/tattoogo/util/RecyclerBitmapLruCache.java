/*
 * Keeps bitmaps in an LruCache whose size is counted in allocated bytes, and recycles a bitmap
 * whenever its entry leaves the cache, whether by eviction, removal or replacement.
 */
package com.fentevia.tattoogo.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class RecyclerBitmapLruCache<K, V extends Bitmap> extends LruCache<K, Bitmap> {

    public RecyclerBitmapLruCache(int maxSize) {
        super(maxSize);
    }

    public RecyclerBitmapLruCache() {
        this(getDefaultMaxSize());
    }


    private static int getDefaultMaxSize() {
        // maxMemory returns a long, so it is capped at Integer.MAX_VALUE before the cast; the
        // default budget is the whole heap limit.
        return (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }


    @Override
    protected void entryRemoved(boolean evicted, K key, Bitmap oldV, Bitmap newV) {
        if (null != oldV) {
            oldV.recycle();
        }
    }

    @Override
    protected int sizeOf(K key, Bitmap value) {
        return null != value ? value.getAllocationByteCount() : 0;
    }

}
