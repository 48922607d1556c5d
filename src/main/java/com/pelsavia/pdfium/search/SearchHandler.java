/*
 * Gives a search's start and stop indices and its hit rectangles.
 */
package com.pelsavia.pdfium.search;

import android.graphics.Rect;

/**
 * 用来设置搜索结果<br>
 */
public interface SearchHandler {

    int getStartIndex();
    int getStopIndex();

    Rect[] getResults();
}
