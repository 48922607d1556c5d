/*
 * Holds two printer-setting strings; the @JvmName avoids a JVM signature clash with the property
 * getter.
 */
package com.fentevia.tattoogo.util

class DeviceSetSP {
    var currentPrinterName by SharePreferences("device_connect_set", "")
    @JvmName("readCurrentPrinterName") fun getCurrentPrinterName() = currentPrinterName
    var lastDeviceSetName by SharePreferences("device_set", "")
}
