package com.jalvemex.base.network

/**
 * 描述: 自定义错误信息异常
 */
class AppException(
    val errCode: Int,
    error: String?,
    cause: Throwable? = null
) : Exception(error, cause) {

    /**
     * 给用户看的错误消息
     */
    val errorMsg: String = if (error.isNullOrEmpty()) ExceptionHandle.MSG_UNKNOWN else error
}
