/*
 * Builds a Retrofit service for a base address. The subclass configures the OkHttp client first
 * and then the Retrofit builder, and each getApi call creates a new client and a new Retrofit.
 */
package com.jalvemex.base.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 描述: 网络请求构建器基类
 */
abstract class BaseNetworkApi {

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(setHttpClientBuilder(OkHttpClient.Builder()).build())
        return setRetrofitBuilder(retrofitBuilder).build().create(serviceClass)
    }

    /**
     * 在这里可以添加拦截器，可以对 OkHttpClient.Builder 做任意操作
     */
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * 在这里可以对Retrofit.Builder做任意操作，比如添加GSON解析器
     */
    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
