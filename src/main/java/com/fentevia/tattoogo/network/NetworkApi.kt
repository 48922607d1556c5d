/*
 * Supplies the OkHttp and Retrofit settings that BaseNetworkApi applies when it builds API
 * proxies, and keeps one shared instance.
 */
package com.fentevia.tattoogo.network

import com.google.gson.GsonBuilder
import com.jalvemex.base.network.BaseNetworkApi
import com.jalvemex.base.network.interceptor.logging.LogInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi: BaseNetworkApi() {
    companion object {
        /**
         * The synchronized lazy creates at most one instance, even across threads.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Added first, so LogInterceptor sees the request after this interceptor has handled it.
        builder.addInterceptor(MyHeadInterceptor())
        builder.addInterceptor(LogInterceptor())
        // Connecting may take 10 seconds, while reads and writes fail after 5.
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(5, TimeUnit.SECONDS)
        builder.writeTimeout(5, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }
}
