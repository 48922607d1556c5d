@file:JvmName("NetworkApiKt")

package com.fentevia.tattoogo.network

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        "http://203.0.113.10:6888/"
    )
}
