/*
 * Exposes the device id string through the SharePreferences delegate under key device_id.
 */
package com.fentevia.tattoogo.util

class DeviceIdSP {
    var deviceId by SharePreferences("device_id", "")
}
