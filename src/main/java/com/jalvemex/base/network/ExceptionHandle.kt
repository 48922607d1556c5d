/*
 * Maps any failure to an AppException with an error code and a message for the user. An
 * AppException passes through unchanged, and for every other failure the original is kept as
 * cause.
 */
package com.jalvemex.base.network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 描述: 根据异常返回相关的错误信息
 */
object ExceptionHandle {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val SSL_ERROR = 1004
    const val TIMEOUT_ERROR = 1006

    const val MSG_UNKNOWN = "Request failed, please try again later"

    fun handleException(e: Throwable?): AppException {
        // Order matters: MalformedJsonException, SocketTimeoutException and SSLException are all
        // IOExceptions, so they are matched before the IOException branch. A
        // MalformedJsonException therefore gets PARSE_ERROR, not NETWORK_ERROR.
        return when (e) {
            is AppException -> e
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                AppException(PARSE_ERROR, "Data parse error, please try again later", e)
            is SocketTimeoutException ->
                AppException(TIMEOUT_ERROR, "Network connection timed out, please try again later", e)
            is SSLException ->
                AppException(SSL_ERROR, "Certificate error, please try again later", e)
            is HttpException, is ConnectException, is UnknownHostException, is IOException ->
                AppException(NETWORK_ERROR, "Network connection error, please try again later", e)
            else -> AppException(UNKNOWN, MSG_UNKNOWN, e)
        }
    }
}
