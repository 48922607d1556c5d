/*
 * Describes one loaded page for a list screen, with refresh, empty, first-empty and more-pages
 * flags and paging counters.
 */
package com.fentevia.tattoogo.network.stateCallback

import java.util.ArrayList

data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: ArrayList<T> = arrayListOf(),
    val pageNumber: Int = 1,
    val totalPage: Int = 1

)
