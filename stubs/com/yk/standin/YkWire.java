// Stand-in for the wire protocol of the YK Bluetooth printers, written for this JVM build (the real
// one lives in the native library libykDataPacket and in the printer's firmware, neither of which
// is here). Both stand-ins speak it: ShadowYkDataPacket (the library side) and StandInPrinter.
package com.yk.standin;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A frame is 'Y' 'K', a type byte, the payload length (4 bytes, big-endian), the payload and a
 * check byte (XOR of the payload bytes). Commands go from the app to the printer, messages back.
 * <ul>
 * <li>CMD_SET_AUTO_OFF_TIME, MSG_AUTO_OFF_TIME: an int (4 bytes, big-endian).</li>
 * <li>MSG_FIRMWARE_VERSION: the version in ASCII.</li>
 * <li>MSG_STATUS (sent on connect and after each command) and MSG_PRINT_STATUS (sent while a
 * print runs): status flags (1 byte, STATUS_*), battery percent, density, auto-off time (int).</li>
 * <li>MSG_TASK_EVENT: one byte, TASK_*.</li>
 * <li>CMD_PRINT_IMAGE: type name length (1 byte) and ASCII name, width and height (2 bytes each),
 * x (2 bytes), print quality (1 byte), flags (1 byte: 1 refresh, 2 reverse, 4 feed after), gain
 * and offset (float bits, 4 bytes each), then one row after another, (width + 7) / 8 bytes a row,
 * the leftmost dot in the highest bit, 1 for a black dot.</li>
 * </ul>
 */
public final class YkWire {
    public static final int CMD_GET_FIRMWARE_VERSION = 0x11;
    public static final int CMD_GET_AUTO_OFF_TIME = 0x12;
    public static final int CMD_SET_AUTO_OFF_TIME = 0x13;
    public static final int CMD_PRINT_REQUEST = 0x20;
    public static final int CMD_PRINT_IMAGE = 0x21;

    public static final int MSG_STATUS = 0x01;
    public static final int MSG_FIRMWARE_VERSION = 0x02;
    public static final int MSG_AUTO_OFF_TIME = 0x03;
    public static final int MSG_TASK_EVENT = 0x04;
    public static final int MSG_PRINT_STATUS = 0x81;

    public static final int STATUS_PRINTING = 0x01;
    public static final int STATUS_BUSY = 0x02;
    public static final int STATUS_UNCAP = 0x04;
    public static final int STATUS_LOW_BATTERY = 0x08;
    public static final int STATUS_OVERHEATING = 0x10;
    public static final int STATUS_PAPER_OUT = 0x20;
    public static final int STATUS_CHARGING = 0x40;

    public static final int TASK_ACCEPTED = 0;
    public static final int TASK_OTHER_TASK = 2;
    public static final int TASK_FINISHED = 0xfe;

    public static final int IMAGE_REFRESH = 1;
    public static final int IMAGE_REVERSE = 2;
    public static final int IMAGE_FEED_AFTER = 4;

    private static final int HEAD = 7;

    private YkWire() {
    }

    public static byte[] frame(int type, byte[] payload) {
        byte[] out = new byte[HEAD + payload.length + 1];
        out[0] = 'Y';
        out[1] = 'K';
        out[2] = (byte) type;
        putInt(out, 3, payload.length);
        System.arraycopy(payload, 0, out, HEAD, payload.length);
        out[out.length - 1] = check(payload);
        return out;
    }

    public static byte[] intPayload(int value) {
        byte[] b = new byte[4];
        putInt(b, 0, value);
        return b;
    }

    public static void putInt(byte[] b, int at, int value) {
        b[at] = (byte) (value >>> 24);
        b[at + 1] = (byte) (value >>> 16);
        b[at + 2] = (byte) (value >>> 8);
        b[at + 3] = (byte) value;
    }

    public static int getInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    public static int getShort(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | (b[at + 1] & 0xff);
    }

    private static byte check(byte[] payload) {
        byte c = 0;
        for (byte b : payload) {
            c ^= b;
        }
        return c;
    }

    public static final class Frame {
        public final int type;
        public final byte[] payload;

        Frame(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /** Joins the bytes of a stream into frames: a frame may come in pieces, or several in one read. */
    public static final class Reader {
        private byte[] pending = new byte[0];

        public List<Frame> feed(byte[] data, int length) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream(pending.length + length);
            joined.write(pending, 0, pending.length);
            joined.write(data, 0, length);
            byte[] buf = joined.toByteArray();
            List<Frame> frames = new ArrayList<>();
            int at = 0;
            while (buf.length - at >= HEAD + 1) {
                if (buf[at] != 'Y' || buf[at + 1] != 'K') {
                    at++;
                    continue;
                }
                int size = getInt(buf, at + 3);
                if (size < 0) {
                    at++;
                    continue;
                }
                if (buf.length - at < HEAD + size + 1) {
                    break;
                }
                byte[] payload = new byte[size];
                System.arraycopy(buf, at + HEAD, payload, 0, size);
                if (check(payload) == buf[at + HEAD + size]) {
                    frames.add(new Frame(buf[at + 2] & 0xff, payload));
                    at += HEAD + size + 1;
                } else {
                    at++;
                }
            }
            pending = new byte[buf.length - at];
            System.arraycopy(buf, at, pending, 0, pending.length);
            return frames;
        }

        public void clear() {
            pending = new byte[0];
        }
    }
}
