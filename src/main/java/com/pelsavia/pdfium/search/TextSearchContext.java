/*
 * Describes a text search on one page: query and match options, prepare, start and stop steps,
 * forward and backward stepping through hits returned as RectF, and a result count.
 */
package com.pelsavia.pdfium.search;

import android.graphics.RectF;

public interface TextSearchContext {

    void prepareSearch();

    boolean isMatchCase();

    boolean isMatchWholeWord();

    int getPageIndex();

    String getQuery();

    void startSearch();

    void stopSearch();

    /**
     * 有没有下一个目标
     * @return
     */
    boolean hasNext();

    /**
     * 有没有上一个目标
     * @return
     */
    boolean hasPrev();

    /**
     * 获取下一个目标
     * @return
     */
    RectF searchNext();

    /**
     * 获取上一个目标
     * @return
     */
    RectF searchPrev();

    /**
     * 获取搜索结果的数量
     * @return
     */
    int countResult();
}
