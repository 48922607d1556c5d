/*
 * Wraps a code, message, success flag and nullable payload as a BaseResponse, and its accessors
 * return those fields as they are.
 */
package com.fentevia.tattoogo.model

import com.jalvemex.base.network.BaseResponse

data class ApiResponseData<T>(
    val code: Int,
    val msg: String,
    val success: Boolean,
    val data: T?
) : BaseResponse<T>() {
    /**
     * Success comes only from the success flag, and the code is not checked.
     */
    override fun isSuccess(): Boolean {
        return success
    }

    override fun getResponseData(): T {
        return data as T
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseMsg(): String {
        return msg
    }

}
