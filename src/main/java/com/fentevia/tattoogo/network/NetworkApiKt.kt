/*
 * Builds the ApiService proxy once on first use, taking the base URL from a system property or
 * else the build config.
 */
@file:JvmName("NetworkApiKt")

package com.fentevia.tattoogo.network

import com.fentevia.tattoogo.BuildConfig

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        System.getProperty("tattoogo.baseUrl", BuildConfig.BASE_URL)
    )
}

@JvmName("apiServiceInstance") fun getApiService(): ApiService = apiService
