/*
 * Wraps a code, message, success flag and nullable payload as a BaseResponse, and its accessors
 * return those fields as they are.
 */
package com.fentevia.tattoogo.model

import com.jalvemex.base.network.BaseResponse

data class ApiResponseList<T>(
    val code: Int,
    val msg: String,
    val success: Boolean,
    val list: T?
) : BaseResponse<T>() {
    override fun isSuccess(): Boolean {
        return success
    }

    /**
     * The payload comes from list, so T stands for the whole collection type.
     */
    override fun getResponseData(): T {
        return list as T
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseMsg(): String {
        return msg
    }

}
