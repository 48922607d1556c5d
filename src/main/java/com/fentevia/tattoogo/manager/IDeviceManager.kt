/*
 * The contract each printer model adapter implements: connection start and teardown, handling of
 * received bytes, printing, and optional halftone generation, which returns null by default so
 * callers fall back.
 */
package com.fentevia.tattoogo.manager

import android.graphics.Bitmap

interface IDeviceManager {
    fun connected()
    fun disconnect()
    fun handleData(data: ByteArray, readLength: Int)
    fun print(bitmapArray: ByteArray?, callback: DevicePrintCallback? = null)

    fun isPrinting(): Boolean

    fun genHalftone(src: Bitmap?, mask: Bitmap?, reverse: Boolean, threshold: Int, invert: Boolean): Bitmap? {
        return null
    }
}
