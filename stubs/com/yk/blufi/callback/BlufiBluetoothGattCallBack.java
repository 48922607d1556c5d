/*
 * Stand-in for the Espressif BluFi SDK (Wi-Fi provisioning over BLE GATT), whose sources are not
 * in this project. Only what com.yk.helper.D81BlufiHelper uses is here.
 */
package com.yk.blufi.callback;

import android.bluetooth.BluetoothGattCallback;

/**
 * The app's GATT callback; BlufiClient hands on every GATT event to it after handling it itself.
 */
public class BlufiBluetoothGattCallBack extends BluetoothGattCallback {
}
