/*
 * Runs a server call in the view model's scope and shows and hides the loading dialog through
 * loadingChange. Failures from the call, a response that isSuccess rejects, and exceptions thrown
 * by success all go through onRequestError, which logs them and maps them with ExceptionHandle
 * before calling error.
 */
package com.jalvemex.base.ext

import androidx.lifecycle.viewModelScope
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.network.AppException
import com.jalvemex.base.network.BaseResponse
import com.jalvemex.base.network.ExceptionHandle
import com.jalvemex.base.viewmode.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 过滤服务器结果，失败抛异常
 *
 * A response that is not successful becomes an AppException with its code and message. Network
 * and parse failures, and exceptions thrown inside success, are all passed to error.
 * @param block 请求体方法，必须要用suspend关键字修饰
 * @param success 成功回调
 * @param error 失败回调 可不传
 * @param isShowDialog 是否显示加载框
 * @param loadingMessage 加载框提示内容
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "Loading..."
): Job {
    return viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
        val response = try {
            block()
        } catch (e: CancellationException) {
            // Cancellation still hides the dialog but is rethrown rather than reported, so a
            // cancelled call never reaches error.
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            throw e
        } catch (e: Throwable) {
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            onRequestError(e, error)
            return@launch
        }
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        try {
            if (!response.isSuccess()) {
                // Carries the server's code and message. ExceptionHandle returns an AppException
                // unchanged, so error receives exactly these.
                throw AppException(response.getResponseCode(), response.getResponseMsg())
            }
            success(response.getResponseData())
        } catch (e: Throwable) {
            onRequestError(e, error)
        }
    }
}

private fun onRequestError(e: Throwable, error: (AppException) -> Unit) {
    logE(e.toString())
    error(ExceptionHandle.handleException(e))
}
