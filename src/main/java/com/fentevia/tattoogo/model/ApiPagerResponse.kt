/*
 * Holds one page of a paged result: position flags, counts and the nullable payload.
 */
package com.fentevia.tattoogo.model

data class ApiPagerResponse<T>(
    var totalRow: Int,
    var lastPage: Boolean,
    var firstPage: Boolean,
    var pageNumber: Int,
    var totalPage: Int,
    var pageSize: Int,
    var list: T?
)
