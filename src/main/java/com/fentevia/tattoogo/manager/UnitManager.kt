/*
 * Converts between pixels, millimetres and inches, and formats floats to two or three decimals.
 * The pixel conversions read the current printer name from DeviceSetSP on every call. They use
 * ratio_300 for TP04 or MP03 printers and ratio_203 otherwise. The ratio fields are public and
 * mutable, so changing them alters every later conversion.
 */
package com.fentevia.tattoogo.manager

import com.fentevia.tattoogo.util.DeviceSetSP
import com.fentevia.tattoogo.util.Util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 单位转换的工具类
 */
object UnitManager {
    var unit: Int = 0
    private var ratioDpi = "203" //纸张的dpi
    var ratio_203 = 8f

    var ratio_300 = 11.8f

    fun getRatioDpi(): String {
        // The result depends only on whether ratio_203 still equals 8; the ratioDpi value stored
        // by setRatioDpi is not read here.
        return if (ratio_203 == 8f) {
            "203"
        } else {
            "300"
        }
    }

    fun setRatioDpi(dpi: String) {
        ratioDpi = dpi
    }

    /**
     * px换算成毫米
     */
    fun px2mm(px: Float): Float {
        val deviceSetSP = DeviceSetSP()
        val currentPrinterName = deviceSetSP.getCurrentPrinterName()
        // On the 300 path, 118 px / 11.8 gives 10 mm; on the 203 path, 80 px / 8 gives 10 mm.
        if (Util.isTP04(currentPrinterName) || Util.isMP03(currentPrinterName)) {
            return px / ratio_300
        } else {
            return px / ratio_203
        }
    }

    fun px2mm(px: Int): Float = px2mm(px.toFloat())

    /**
     * mm换算成像素
     */
    fun mm2px(mm: Float): Float {
        val deviceSetSP = DeviceSetSP()
        val currentPrinterName = deviceSetSP.getCurrentPrinterName()
        if (Util.isTP04(currentPrinterName) || Util.isMP03(currentPrinterName)) {
            return mm * ratio_300
        } else {
            return mm * ratio_203
        }
    }

    /**
     * 毫米到英寸转换，最多保留两位小数
     */
    fun mmToInch(mmValue: Float): Float {
        // The decimal separator is forced to '.' so that toFloat can parse the formatted text; for
        // example, 100 mm / 25.4 = 3.937 becomes "3.94" and then 3.94.
        val df = DecimalFormat(
            "#.##", DecimalFormatSymbols(Locale.CHINA).apply {
                decimalSeparator = '.'
            }
        )
        var result = df.format(mmValue / 25.4f).toFloat()
        return result
    }

    /**
     * 英寸到毫米转换，最多保留两位小数
     */
    fun inchToMm(inchValue: Float): Float {
        val df = DecimalFormat(
            "#.##", DecimalFormatSymbols(Locale.CHINA).apply {
                decimalSeparator = '.'
            }
        )
        var result = df.format(inchValue * 25.4f).toFloat()
        return result
    }

    /**
     * 四舍五入保留两位小数
     */
    fun roundKeep2DecimalPlaces(number: Float): String {
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.CHINA).apply {
            decimalSeparator = '.'
        })
        // With HALF_UP, 0.125 becomes "0.13", where the default HALF_EVEN would give "0.12";
        // "#.##" also drops trailing zeros, so 2.5 becomes "2.5".
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(number)
    }

    /**
     * 四舍五入保留三位小数
     */
    fun roundKeep3DecimalPlaces(number: Float): String {
        val df = DecimalFormat("#.###", DecimalFormatSymbols(Locale.CHINA).apply {
            decimalSeparator = '.'
        })
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(number)
    }

}
