/*
 * Runs on each request the OkHttp client sends, rebuilding it with four headers before passing it
 * on down the chain.
 */
package com.fentevia.tattoogo.network

import com.fentevia.tattoogo.BuildConfig
import com.fentevia.tattoogo.util.LanguageUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers to every request: the app language (as getLanguageMark reports it),
 * platform, version and channel.
 */
class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any value already set under the same name, so these override the
        // caller's; the language is read anew for every request.
        val request = chain.request().newBuilder()
            .header("Accept-Language", LanguageUtil.getLanguageMark())
            .header("device", "Android")
            .header("version", BuildConfig.VERSION_NAME)
            .header("channel", BuildConfig.CHANNEL_NAME)
            .build()
        return chain.proceed(request)
    }
}
