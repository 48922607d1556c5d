/*
 * Wraps P84Helper.print's callback in a suspend function returning a status code.
 */
package com.fentevia.tattoogo.util

import com.fentevia.tattoogo.PrinterManager
import com.yk.helper.P84Helper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 封装 P84Helper 的异步打印方法
 */
suspend fun p84Print(
    p84Helper: P84Helper,
    printImageCommand: ByteArray
): Int = suspendCoroutine { continuation ->
    p84Helper.print(printImageCommand, object : P84Helper.ICallbackCommandListener {
        // Forwards the generated bytes to PrinterManager and resumes with 200; an interrupt
        // resumes with its code instead. The continuation can resume only once.
        override fun onCallbackCommand(bytes: ByteArray) {
            PrinterManager.getInstance().sendCommand(bytes)
            continuation.resume(200)
        }

        override fun onPrintInterrupt(code: Int) {
            continuation.resume(code)
        }
    })
}
