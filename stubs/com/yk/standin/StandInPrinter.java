// Stand-in for a YK Bluetooth thermal printer (the device), written for this JVM build. The phone
// reaches it through Robolectric's Bluetooth shadows: ShadowStandInBluetoothAdapter reports it in
// discovery and ShadowStandInBluetoothSocket joins the app's RFCOMM socket to it. It speaks YkWire.
package com.yk.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the firmware version and the auto-off time, takes a new auto-off time, accepts print
 * tasks and prints the images it is sent, keeping each one; it reports its status on connect,
 * after each command and while it prints.
 */
public final class StandInPrinter {
    /** Time the paper takes to move one dot line. */
    private static final int LINE_MILLIS = 1;

    public final String name;
    /** The classic (SPP) address; the app lists the printer under its BLE address, this one plus one. */
    public final String address;
    private final String firmwareVersion = "1.2.6";
    private final List<Job> printed = new CopyOnWriteArrayList<>();
    private int status;
    private int battery = 80;
    private int density = 2;
    // TP04 and MP03 firmware count the auto-off time in steps of 10 minutes, the others in seconds
    private int autoOffTime;
    private OutputStream link;

    private StandInPrinter(String name, String address) {
        this.name = name;
        this.address = address;
        autoOffTime = name.startsWith("TP04") || name.startsWith("MP03") ? 3 : 1800;
    }

    /** Switches a printer on within reach of the phone's Bluetooth adapter. */
    public static StandInPrinter switchOn(String name, String address) {
        StandInPrinter printer = new StandInPrinter(name, address);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        adapter().printers.add(printer);
        return printer;
    }

    /** Out of reach from now on; a connection it had is closed. */
    public synchronized void switchOff() {
        adapter().printers.remove(this);
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
            link = null;
        }
    }

    static ShadowStandInBluetoothAdapter adapter() {
        return Shadow.extract(BluetoothAdapter.getDefaultAdapter());
    }

    static StandInPrinter inReach(String address) {
        for (StandInPrinter p : adapter().printers) {
            if (p.address.equalsIgnoreCase(address)) {
                return p;
            }
        }
        return null;
    }

    BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** What it printed, oldest first. */
    public List<Job> printed() {
        return printed;
    }

    public synchronized int autoOffTime() {
        return autoOffTime;
    }

    /** Sets the state it shows (YkWire.STATUS_* bits and the battery level) and reports it. */
    public synchronized void show(int statusBits, int batteryPercent) {
        status = statusBits | (status & YkWire.STATUS_PRINTING);
        battery = batteryPercent;
        if (link != null) {
            try {
                send(link, YkWire.MSG_STATUS, statusPayload());
            } catch (IOException ignored) {
            }
        }
    }

    /** The app's RFCOMM socket has connected: serve it until the app closes the link. */
    synchronized void accept(InputStream fromApp, OutputStream toApp) {
        link = toApp;
        Thread thread = new Thread(() -> serve(fromApp, toApp), "stand-in printer " + name);
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(InputStream in, OutputStream out) {
        YkWire.Reader reader = new YkWire.Reader();
        byte[] buf = new byte[4096];
        try {
            send(out, YkWire.MSG_STATUS, statusPayload());
            for (int n; (n = in.read(buf)) >= 0; ) {
                for (YkWire.Frame f : reader.feed(buf, n)) {
                    answer(f, out);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the link is gone
        } finally {
            synchronized (this) {
                if (link == out) {
                    link = null;
                }
            }
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answer(YkWire.Frame f, OutputStream out) throws IOException, InterruptedException {
        switch (f.type) {
            case YkWire.CMD_GET_FIRMWARE_VERSION:
                send(out, YkWire.MSG_FIRMWARE_VERSION, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
                break;
            case YkWire.CMD_GET_AUTO_OFF_TIME:
                send(out, YkWire.MSG_AUTO_OFF_TIME, YkWire.intPayload(autoOffTime()));
                break;
            case YkWire.CMD_SET_AUTO_OFF_TIME:
                synchronized (this) {
                    autoOffTime = YkWire.getInt(f.payload, 0);
                }
                break;
            case YkWire.CMD_PRINT_REQUEST:
                boolean busy = (statusBits() & (YkWire.STATUS_BUSY | YkWire.STATUS_PRINTING)) != 0;
                send(out, YkWire.MSG_TASK_EVENT, new byte[]{(byte) (busy ? YkWire.TASK_OTHER_TASK : YkWire.TASK_ACCEPTED)});
                break;
            case YkWire.CMD_PRINT_IMAGE:
                print(new Job(f.payload), out);
                return;
            default:
                return;
        }
        send(out, YkWire.MSG_STATUS, statusPayload());
    }

    private void print(Job job, OutputStream out) throws IOException, InterruptedException {
        if ((statusBits() & YkWire.STATUS_PAPER_OUT) == 0) {
            setPrinting(true);
            send(out, YkWire.MSG_PRINT_STATUS, statusPayload());
            Thread.sleep((long) job.height * LINE_MILLIS);
            printed.add(job);
            setPrinting(false);
        }
        send(out, YkWire.MSG_PRINT_STATUS, statusPayload());
        send(out, YkWire.MSG_TASK_EVENT, new byte[]{(byte) YkWire.TASK_FINISHED});
    }

    private synchronized int statusBits() {
        return status;
    }

    private synchronized void setPrinting(boolean printing) {
        status = printing ? status | YkWire.STATUS_PRINTING : status & ~YkWire.STATUS_PRINTING;
    }

    private synchronized byte[] statusPayload() {
        byte[] p = new byte[7];
        p[0] = (byte) status;
        p[1] = (byte) battery;
        p[2] = (byte) density;
        YkWire.putInt(p, 3, autoOffTime);
        return p;
    }

    private synchronized void send(OutputStream out, int type, byte[] payload) throws IOException {
        out.write(YkWire.frame(type, payload));
        out.flush();
    }

    /** One image as the printer received it. */
    public static final class Job {
        public final String type;
        public final int width;
        public final int height;
        public final int quality;
        public final int flags;
        private final byte[] rows;
        private final int rowBytes;

        Job(byte[] p) {
            int n = p[0] & 0xff;
            type = new String(p, 1, n, StandardCharsets.US_ASCII);
            int at = 1 + n;
            width = YkWire.getShort(p, at);
            height = YkWire.getShort(p, at + 2);
            quality = p[at + 6] & 0xff;
            flags = p[at + 7] & 0xff;
            rowBytes = (width + 7) / 8;
            rows = new byte[rowBytes * height];
            System.arraycopy(p, at + 16, rows, 0, rows.length);
        }

        /** True where a black dot was printed. */
        public boolean dot(int x, int y) {
            return (rows[y * rowBytes + (x >> 3)] & (0x80 >> (x & 7))) != 0;
        }
    }
}
