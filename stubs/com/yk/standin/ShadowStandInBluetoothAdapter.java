// Stand-in for the phone's Bluetooth radio finding printers, written for this JVM build: a
// Robolectric shadow that extends Robolectric's ShadowBluetoothAdapter so that discovery reports
// the stand-in printers switched on within reach (StandInPrinter.switchOn).
package com.yk.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(BluetoothAdapter.class)
public class ShadowStandInBluetoothAdapter extends ShadowBluetoothAdapter {
    /**
     * Fixed for every printer; Android reports the measured strength.
     */
    private static final short RSSI = -52;

    final List<StandInPrinter> printers = new CopyOnWriteArrayList<>();

    /** Reports each printer within reach, then that discovery has finished. */
    @Implementation
    @Override
    protected boolean startDiscovery() {
        if (!isEnabled()) {
            return false;
        }
        super.startDiscovery();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (StandInPrinter printer : printers) {
            // Carries no EXTRA_CLASS, which Android's ACTION_FOUND always includes.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, printer.device())
                    .putExtra(BluetoothDevice.EXTRA_NAME, printer.name)
                    .putExtra(BluetoothDevice.EXTRA_RSSI, RSSI));
        }
        // Ends on the main looper's next turn; Android's scan lasts seconds.
        new Handler(Looper.getMainLooper()).post(() -> {
            ShadowStandInBluetoothAdapter.super.cancelDiscovery();
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        });
        return true;
    }
}
