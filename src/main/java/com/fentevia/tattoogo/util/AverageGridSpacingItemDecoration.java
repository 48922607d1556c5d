/*
 * Adds even spacing around the cells of a RecyclerView grid. RecyclerView calls getItemOffsets for
 * each child, and the offsets come from the span count and spacing given to the constructor.
 */
package com.fentevia.tattoogo.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AverageGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "AverageGridSpacingItemDecoration";
    // item 列数
    int spanCount;

    // item 之间的行间隔
    int itemSpace;

    // 需要平均的item 之间的列间隔
    int columnSpace;

    public AverageGridSpacingItemDecoration(int spanCount, int itemSpace) {
        this.spanCount = spanCount;
        this.itemSpace = itemSpace;
        // Each item's total horizontal share of the spacing, with integer division truncating:
        // spanCount 3 and itemSpace 12 give 12 * 4 / 3 = 16.
        columnSpace = (itemSpace * (spanCount + 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State st) {
        int childPosition = parent.getChildAdapterPosition(child);
        int column = childPosition % spanCount;
        int line = childPosition / spanCount;
        // Only the first row gets a top gap; every other row is separated by the bottom gap of the
        // row above.
        if (line == 0) {
            outRect.top = itemSpace;
        }
        // 左偏移随列号递减，每个 item 的左右偏移之和都等于 columnSpace
        int currentRowChildSpace = (itemSpace + column * (itemSpace - columnSpace));
        outRect.left = Math.round(currentRowChildSpace);
        outRect.right = Math.round(columnSpace - currentRowChildSpace);
        outRect.bottom = itemSpace;
    }
}
