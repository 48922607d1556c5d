package com.fentevia.tattoogo.manager

/**
 * A single-method interface through which a print job reports an interruption with an integer
 * code.
 */
fun interface DevicePrintCallback {
    fun onPrintInterrupt(code: Int)
}
