/*
 * Holds one search hit: its text index and its bounding rectangle.
 */
package com.pelsavia.pdfium.search;

import android.graphics.Rect;

/**
 * 搜索命中后的信息
 */
public class SearchHit {
    private int textIndex;
    private Rect bound;
}
