/*
 * Serialises any value with one shared Gson instance, created on first use.
 */
package com.jalvemex.base.ext.util

import com.google.gson.Gson

private val gson by lazy { Gson() }

/**
 * 转为json字符串，null为"null"
 */
fun toJson(any: Any?): String = gson.toJson(any)

@JvmName("anyToJson")
fun Any?.toJson(): String = toJson(this)
