// Stand-in for an RFCOMM link to a printer, written for this JVM build: a Robolectric shadow that
// extends Robolectric's ShadowBluetoothSocket so that connecting joins the socket's streams to the
// stand-in printer at the remote address, and fails as Android does when none is within reach.
package com.yk.standin;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@Implements(BluetoothSocket.class)
public class ShadowStandInBluetoothSocket extends ShadowBluetoothSocket {
    @RealObject
    private BluetoothSocket realSocket;

    @Implementation
    @Override
    protected void connect() throws IOException {
        StandInPrinter printer = StandInPrinter.inReach(realSocket.getRemoteDevice().getAddress());
        if (printer == null) {
            throw new IOException("read failed, socket might closed or timeout, read ret: -1");
        }
        super.connect();
        printer.accept(getOutputStreamSink(), getInputStreamFeeder());
    }

    /** Closing the stream ends a read waiting on it at once, as on Android. */
    @Implementation
    @Override
    protected InputStream getInputStream() {
        // A new wrapper on each call, where Android's BluetoothSocket returns the same stream
        // every time.
        return new FilterInputStream(super.getInputStream()) {
            @Override
            public void close() throws IOException {
                getInputStreamFeeder().close();
                super.close();
            }
        };
    }
}
