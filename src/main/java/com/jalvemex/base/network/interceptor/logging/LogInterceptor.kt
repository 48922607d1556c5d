/*
 * OkHttp interceptor that logs each request line with its body, then the response status, elapsed
 * time and body, or the failure. The response is passed on unchanged.
 */
package com.jalvemex.base.network.interceptor.logging

import com.jalvemex.base.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.util.concurrent.TimeUnit

/**
 * 描述: 打印请求与响应的日志
 *
 * Bodies are logged only up to MAX_BODY_LENGTH bytes; the response body is peeked, so the caller
 * still reads it in full.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        // A duplex or one-shot body can be written only once, so writing it here would leave
        // nothing to send. Such bodies, and ones longer than MAX_BODY_LENGTH, are logged as empty.
        val bodyText = if (requestBody == null || requestBody.isDuplex() || requestBody.isOneShot()
            || requestBody.contentLength() > MAX_BODY_LENGTH
        ) {
            ""
        } else {
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }
        LogUtils.debugInfo("--> ${request.method} ${request.url} $bodyText")

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.warnInfo("<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseText = response.peekBody(MAX_BODY_LENGTH).string()
        LogUtils.debugInfo("<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms) $responseText")
        return response
    }

    companion object {
        /**
         * That is 65536 bytes, the limit for both the request and the response body text.
         */
        private const val MAX_BODY_LENGTH = 64 * 1024L
    }
}
