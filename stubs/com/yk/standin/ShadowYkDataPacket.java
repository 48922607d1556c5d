// Stand-in for the native library libykDataPacket behind com.yk.common.YkDataPacket (its binary is
// not here), written for this JVM build as a Robolectric shadow: Robolectric skips the class's
// System.loadLibrary and calls these methods in place of its native ones. It builds the commands
// and parses the printer's messages in the protocol of YkWire; natives the app never calls are
// left out (Robolectric answers them with null or 0).
package com.yk.standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkMsgTypeInfo;
import com.yk.YkPrinterInfo;
import com.yk.common.YkDataPacket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The library keeps one printer state, as the native one does, filled from the messages parsed. */
@Implements(YkDataPacket.class)
public class ShadowYkDataPacket {
    private static final YkWire.Reader reader = new YkWire.Reader();
    private static String firmwareVersion;
    private static int status;
    private static int battery;
    private static int density;
    private static int autoOffTime;
    private static int taskReqEvent;

    @Implementation
    protected static synchronized void init(int printDensity) {
        release();
    }

    @Implementation
    protected static synchronized void release() {
        reader.clear();
        firmwareVersion = null;
        status = 0;
        battery = 0;
        density = 0;
        autoOffTime = 0;
        taskReqEvent = 0;
    }

    @Implementation
    protected static synchronized void unPkgMsgD82(byte[] data, int dataLength, YKMsgTypeInfoV2 typeInfo) {
        for (YkWire.Frame f : reader.feed(data, dataLength)) {
            switch (read(f)) {
                case YkWire.MSG_STATUS:
                case YkWire.MSG_PRINT_STATUS:
                    flag(typeInfo, "ifPrinterStatus");
                    break;
                case YkWire.MSG_FIRMWARE_VERSION:
                    flag(typeInfo, "ifVersion");
                    break;
                case YkWire.MSG_AUTO_OFF_TIME:
                    flag(typeInfo, "ifAutoOffTime");
                    break;
                case YkWire.MSG_TASK_EVENT:
                    flag(typeInfo, "ifTaskReqEvent");
                    break;
            }
        }
    }

    @Implementation
    protected static synchronized void unPkgMsg2(byte[] data, int dataLength, YkMsgTypeInfo typeInfo) {
        for (YkWire.Frame f : reader.feed(data, dataLength)) {
            switch (read(f)) {
                case YkWire.MSG_STATUS:
                    flag(typeInfo, "ifPrinterStatus");
                    break;
                case YkWire.MSG_PRINT_STATUS:
                    flag(typeInfo, "ifPrinterStatus81");
                    break;
                case YkWire.MSG_FIRMWARE_VERSION:
                    flag(typeInfo, "ifFirmwareVersion");
                    break;
                case YkWire.MSG_TASK_EVENT:
                    flag(typeInfo, "ifPrintTaskEvent");
                    break;
            }
        }
    }

    /** Takes the frame's fields into the printer state; returns its type. */
    private static int read(YkWire.Frame f) {
        byte[] p = f.payload;
        switch (f.type) {
            case YkWire.MSG_STATUS:
            case YkWire.MSG_PRINT_STATUS:
                status = p[0] & 0xff;
                battery = p[1] & 0xff;
                density = p[2] & 0xff;
                autoOffTime = YkWire.getInt(p, 3);
                break;
            case YkWire.MSG_FIRMWARE_VERSION:
                firmwareVersion = new String(p, StandardCharsets.US_ASCII);
                break;
            case YkWire.MSG_AUTO_OFF_TIME:
                autoOffTime = YkWire.getInt(p, 0);
                break;
            case YkWire.MSG_TASK_EVENT:
                taskReqEvent = p[0] & 0xff;
                break;
        }
        return f.type;
    }

    /** The type-info classes have no setters: the native library writes their fields directly. */
    private static void flag(Object typeInfo, String field) {
        try {
            Field f = typeInfo.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.setBoolean(typeInfo, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean has(int bit) {
        return (status & bit) != 0;
    }

    @Implementation
    protected static synchronized YKPrinterInfoV2 getPrinterInfoV2() {
        return new YKPrinterInfoV2(firmwareVersion, null, null, null,
                has(YkWire.STATUS_PRINTING), false, has(YkWire.STATUS_BUSY), false, false, has(YkWire.STATUS_BUSY),
                false, true, false, false, false, false,
                has(YkWire.STATUS_UNCAP), has(YkWire.STATUS_LOW_BATTERY), has(YkWire.STATUS_OVERHEATING),
                has(YkWire.STATUS_PAPER_OUT), false, false, false, has(YkWire.STATUS_CHARGING), false,
                battery, density, 0, 0, 0, 0,
                null, null, null, null, 0, 0,
                taskReqEvent, 0, 0, 0, 0,
                false, true, false, 0, autoOffTime, 0, false,
                false, false, 0, 0, 0, 0L, false, false, 0);
    }

    @Implementation
    protected static synchronized YkPrinterInfo getPrinterInfo() {
        return new YkPrinterInfo(firmwareVersion, 0f, true, false, true, has(YkWire.STATUS_CHARGING),
                has(YkWire.STATUS_PRINTING), has(YkWire.STATUS_BUSY), false, has(YkWire.STATUS_BUSY), false,
                has(YkWire.STATUS_UNCAP), has(YkWire.STATUS_LOW_BATTERY), has(YkWire.STATUS_OVERHEATING),
                has(YkWire.STATUS_PAPER_OUT), !has(YkWire.STATUS_PRINTING), true, false, false,
                !has(YkWire.STATUS_PAPER_OUT),
                density, autoOffTime, 0, battery, 0, 0, null, null, null, null, 0, 0, 0, 0, 0,
                !has(YkWire.STATUS_PRINTING), false, false, false, false, taskReqEvent, 0);
    }

    @Implementation
    protected static byte[] getFirmwareVersionCommand() {
        return YkWire.frame(YkWire.CMD_GET_FIRMWARE_VERSION, new byte[0]);
    }

    @Implementation
    protected static byte[] getGetAutoOffTimeCommand() {
        return YkWire.frame(YkWire.CMD_GET_AUTO_OFF_TIME, new byte[0]);
    }

    @Implementation
    protected static byte[] getSetAutoOffTimeCommand(int timeOut) {
        return YkWire.frame(YkWire.CMD_SET_AUTO_OFF_TIME, YkWire.intPayload(timeOut));
    }

    @Implementation
    protected static byte[] getPrintRequestNoBlockP82Command() {
        return YkWire.frame(YkWire.CMD_PRINT_REQUEST, new byte[0]);
    }

    @Implementation
    protected static byte[] getPrintSepImgWithTypeCommand(String tip, Bitmap printBitmap, int x, int printQuality,
            boolean isRefresh, boolean isReverse, boolean isFeedToAfter, float gainValue, float offsetValue) {
        int w = printBitmap.getWidth();
        int h = printBitmap.getHeight();
        byte[] name = tip.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(name.length);
        out.write(name, 0, name.length);
        byte[] head = new byte[16];
        head[0] = (byte) (w >> 8);
        head[1] = (byte) w;
        head[2] = (byte) (h >> 8);
        head[3] = (byte) h;
        head[4] = (byte) (x >> 8);
        head[5] = (byte) x;
        head[6] = (byte) printQuality;
        head[7] = (byte) ((isRefresh ? YkWire.IMAGE_REFRESH : 0) | (isReverse ? YkWire.IMAGE_REVERSE : 0)
                | (isFeedToAfter ? YkWire.IMAGE_FEED_AFTER : 0));
        YkWire.putInt(head, 8, Float.floatToIntBits(gainValue));
        YkWire.putInt(head, 12, Float.floatToIntBits(offsetValue));
        out.write(head, 0, head.length);
        int[] row = new int[w];
        byte[] dots = new byte[(w + 7) / 8];
        for (int y = 0; y < h; y++) {
            printBitmap.getPixels(row, 0, w, 0, y, w, 1);
            Arrays.fill(dots, (byte) 0);
            for (int i = 0; i < w; i++) {
                int c = row[i];
                int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) >= 128 && luma < 128) {
                    dots[i >> 3] |= (byte) (0x80 >> (i & 7));
                }
            }
            out.write(dots, 0, dots.length);
        }
        return YkWire.frame(YkWire.CMD_PRINT_IMAGE, out.toByteArray());
    }
}
