// Stand-in for the Matisse picker library written for this JVM build.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

/** Keeps items out of the grid: filter returns true for an item that must not be offered. */
public abstract class Filter {
    public static final int K = 1024;

    /**
     * Returns a boolean here, true to reject, while Matisse's filter returns an IncapableCause, or
     * null when the item is accepted.
     */
    public abstract boolean filter(Context context, Item item);
}
