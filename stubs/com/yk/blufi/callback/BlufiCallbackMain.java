/*
 * Stand-in for the Espressif BluFi SDK (Wi-Fi provisioning over BLE GATT), whose sources are not
 * in this project. Only what com.yk.helper.D81BlufiHelper uses is here.
 */
package com.yk.blufi.callback;

import com.yk.blufi.BlufiClient;
import com.yk.blufi.response.BlufiStatusResponse;

/**
 * BluFi results, delivered on the main thread.
 */
public class BlufiCallbackMain {
    public static final int STATUS_SUCCESS = 0;
    public static final int CODE_INVALID_NOTIFICATION = -1000;
    public static final int CODE_GATT_PREPARE_FAILED = -2000;
    public static final int CODE_WRITE_DATA_FAILED = -3000;

    /**
     * The device reported its Wi-Fi state; status is STATUS_SUCCESS when the report could be read.
     */
    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    /**
     * A local failure (one of the CODE_ constants) or an error code the device sent.
     */
    public void onError(BlufiClient client, int errCode) {
    }
}
