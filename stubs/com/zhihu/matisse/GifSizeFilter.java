// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse;

import android.content.Context;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

/** Leaves out GIFs smaller than minWidth x minHeight or bigger than maxSize bytes. */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    /**
     * True leaves an item out; Matisse's Filter returns an IncapableCause instead.
     */
    @Override
    public boolean filter(Context context, Item item) {
        if (!item.isGif()) return false;
        return item.width < mMinWidth || item.height < mMinHeight || item.size > mMaxSize;
    }
}
