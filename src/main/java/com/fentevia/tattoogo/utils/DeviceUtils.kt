/*
 * Reads the device manufacturer and model from Build to decide whether vendor-specific handling
 * applies. Manufacturer comparisons ignore case, while model checks use exact strings or prefixes.
 */
package com.fentevia.tattoogo.utils

import android.os.Build

object DeviceUtils {
    /**
     * 判断是否为OPPO设备
     */
    fun isOppoDevice(): Boolean {
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }

    val oppoModel: String get() = Build.MODEL
    val oppoVersion: String get() = Build.VERSION.RELEASE

    /**
     * 判断是否为Vivo设备
     */
    fun isVivoDevice(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true)
    }

    /**
     * 判断是否为华为设备
     */
    private fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }

    /**
     * 判断是否为Vivo 双屏幕设备
     */
    fun isVivoDualScreenDevice(): Boolean {
        // Needs the vivo manufacturer and one of two exact model names; any other model returns
        // false, even one with the same prefix.
        return isVivoDevice() && (Build.MODEL == "V1821A" || Build.MODEL == "V1821T")
    }

    private val manufacturer: String get() = Build.MANUFACTURER

    fun ismldhw(): Boolean {

        try {
            // Needs both the Huawei manufacturer and a model beginning with "MLD-"; a thrown
            // exception also yields false.
            if (isHuaweiDevice() && Build.MODEL.startsWith("MLD-")) {


                return true
            }
        }catch (e:Exception){

        }

        return false



    }

    fun isv182oppo():Boolean{

        try {
            // Same test as needDualScreenAdaptation: vivo with a model starting "V182". It is
            // broader than isVivoDualScreenDevice, which needs exact models.
            if (isVivoDevice() && Build.MODEL.startsWith("V182")) {



                return true
            }
        }catch (e:Exception){

        }

        return false


    }

    /**
     * 判断是否为型号以 V182 开头的 vivo 设备
     */
    fun needDualScreenAdaptation(): Boolean {

        try {
            if (manufacturer.equals("vivo",ignoreCase = true) && Build.MODEL.startsWith("V182")) {

                return true
            }
        }catch (e:Exception){

        }

        return false
    }
}
