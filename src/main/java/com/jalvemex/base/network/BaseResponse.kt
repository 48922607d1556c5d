/*
 * Server reply contract that request uses to decide success and to read data, code and message.
 */
package com.jalvemex.base.network

/**
 * 描述: 服务器返回数据的基类，由项目中的返回类继承
 */
abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
