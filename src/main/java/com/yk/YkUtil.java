/*
 * Static, stateless helpers used around printing: bitmap scaling and conversion to ARGB_8888,
 * pulling device addresses out of scan or QR text, reading a file into bytes, hex formatting, and
 * converting between BLE and SPP MAC strings by shifting the last octet. is3121BluetoothModule
 * relies on bytesToHexString to hex-encode each manufacturer-data entry before testing it.
 */
package com.yk;

import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 打印用到的一些工具方法
 */
public class YkUtil {
    /**
     * 按照指定的宽度缩放Bitmap
     */
    public static Bitmap scalingBitmap(Bitmap bi, int width, boolean isRecycle) {
        if (bi == null) {
            return null;
        }
        // When the width already matches, the same instance comes back even if isRecycle is true,
        // so a caller must only recycle the input when the result is a different object.
        if (bi.getWidth() == width) {
            return bi;
        }
        int originWidth = bi.getWidth();
        int originHeight = bi.getHeight();

        // The vertical factor is rebuilt from the rounded target height so the height lands on
        // whole pixels: 300x101 scaled to width 200 gives sx 0.6667, 101*0.6667=67.33 rounds to
        // 67, so sy=67/101 and the output is about 200x67.
        float sx = (float) width / originWidth;
        float temp = originHeight * sx;
        float sy = (float) Math.round(temp) / (float) originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);

        Bitmap newBitmap = Bitmap.createBitmap(bi, 0, 0, originWidth, originHeight, matrix, true);
        if (isRecycle && !bi.isRecycled()) {
            bi.recycle();
        }
        return newBitmap;
    }

    /**
     * 按照指定的高度缩放Bitmap
     */
    public static Bitmap scalingBitmapWithHeight(Bitmap bi, int height, boolean isRecycle) {
        if (bi == null) {
            return null;
        }
        if (bi.getHeight() == height) {
            return bi;
        }
        int originWidth = bi.getWidth();
        int originHeight = bi.getHeight();

        // Mirror of scalingBitmap with the axes swapped: the height factor is exact and the width
        // is rounded, e.g. 400x300 to height 150 gives sy 0.5 and sx 200/400.
        float sy = (float) height / originHeight;
        float temp = originWidth * sy;
        float sx = (float) Math.round(temp) / (float) originWidth;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);

        Bitmap newBitmap = Bitmap.createBitmap(bi, 0, 0, originWidth, originHeight, matrix, true);
        if (isRecycle && !bi.isRecycled()) {
            bi.recycle();
        }
        return newBitmap;
    }

    public static Bitmap getPrintBitmapWithARGB_8888(Bitmap bitmap, boolean isRecycle) {
        // Other configs are redrawn onto a new ARGB_8888 canvas of the same size; a null bitmap or
        // one already in ARGB_8888 is returned as is and never recycled.
        if (bitmap != null && bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (isRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return newBitmap;
        }
        return bitmap;
    }

    public static String getDeviceMac(String result) {
        String deviceMac = "";
        String temp = "devid=";
        // result must be non-null; the MAC is everything after the first '=', and it must be
        // exactly 12 characters or an empty string is returned.
        if (result.contains(temp)) {
            deviceMac = result.substring(result.indexOf("=") + 1);
        } else {
            return deviceMac;
        }
        if (deviceMac == null || deviceMac.length() != 12) {
            return "";
        }
        // Adds a colon after each pair of word characters except the last, then upper-cases:
        // "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6".
        deviceMac = deviceMac.replaceAll("\\w{2}(?!$)", "$0:").toUpperCase();
        return deviceMac;
    }

    public static String getD81QrCodePrinterName(String qrCode) {
        String deviceMac = null;
        if (qrCode == null)
            return deviceMac;
        String prefix = "https://mp.labelhub.example?mac=";

        // Returns the text left after removing the prefix, or null when qrCode is null or does not
        // start with it; replace strips every occurrence of the prefix, not only the leading one.
        if (qrCode.startsWith(prefix)) {
            deviceMac = qrCode.replace(prefix, "");
        }
        return deviceMac;
    }

    public static byte[] readFileByBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            BufferedInputStream in = null;

            byte[] bytes;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                byte[] buf = new byte[1024];

                int len;
                // Copies in 1 KB chunks until read returns -1; on any failure both streams are
                // closed and the original throwable is rethrown, while a close error there is only
                // printed.
                while (-1 != (len = in.read(buf, 0, buf.length))) {
                    bos.write(buf, 0, len);
                }
                bytes = bos.toByteArray();
            } catch (Throwable e) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                bos.close();
                throw e;
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
            return bytes;
        }
    }

    public static String bytesToHexString(byte[] src) {
        String stringBuilder = "";
        for (int i = 0; i < src.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two with any
            // leading zero: byte 0x0A gives 0x10A, "10a", then "0a". Output is lower case, and src
            // must be non-null.
            stringBuilder += Integer.toString((src[i] & 0xFF) + 0x100, 16).substring(1);
        }
        return stringBuilder;
    }

    /**
     * 格式化Mac地址
     */
    public static String formatMacAddress(String mac) {
        if (mac == null) {
            return "";
        } else {
            // Adds a colon after every two characters that still have one following, so "AABBCC"
            // becomes "AA:BB:CC" and an odd length like "ABC" becomes "AB:C".
            mac = mac.replaceAll(".{2}(?=.)", "$0:");
            return mac;
        }
    }


    /**
     * 检查设备是否为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            // Looks the class up by reflection; any failure, including the class being absent,
            // yields false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean is3121BluetoothModule(ScanResult result) {

        if (result == null) {
            return false;
        }

        try {
            // Only entries of exactly 8 bytes (16 hex digits) are tested, and the first one ending
            // in bytes 0x80 0x80 returns true; a missing scan record or any other exception is
            // printed and treated as false.
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            for (int i = 0; i < manufacturerData.size(); i++) {
                byte[] temp = manufacturerData.get(manufacturerData.keyAt(i));
                String hexStringFromAdvData = YkUtil.bytesToHexString(temp);
                if (hexStringFromAdvData.length() != 16) {
                    continue;
                }
                if (hexStringFromAdvData.endsWith("8080")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // SPP 地址的末字节为 BLE 地址末字节减一
    public static String getSppMacByBleMac(String bleMac) {
        try {
            // The last octet after the final colon is decremented modulo 256, upper-cased and
            // zero-padded: "…:10" becomes "…:0F", and "00" wraps to "FF". Null or non-hex input
            // returns an empty string.
            int index = bleMac.lastIndexOf(":") + 1;
            String temp = bleMac.substring(index);
            int num = Integer.parseInt(temp, 16) - 1;
            String sppMac;
            if (num == -1) {
                sppMac = "FF";
            } else {
                sppMac = Integer.toHexString(num).toUpperCase();
                if (sppMac.length() == 1) {
                    sppMac = "0" + sppMac;
                }
            }
            return bleMac.substring(0, index) + sppMac;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // BLE 地址的末字节为 SPP 地址末字节加一
    public static String getBleMacBySppMac(String sppMac) {
        try {
            int index = sppMac.lastIndexOf(":") + 1;
            String temp = sppMac.substring(index);
            // Inverse of getSppMacByBleMac: the octet is incremented, so "…:0F" becomes "…:10",
            // and "FF" (255+1=256) wraps to "00".
            int num = Integer.parseInt(temp, 16) + 1;
            String bleMac;
            if (num == 256) {
                bleMac = "00";
            } else {
                bleMac = Integer.toHexString(num).toUpperCase();
                if (bleMac.length() == 1) {
                    bleMac = "0" + bleMac;
                }
            }
            return sppMac.substring(0, index) + bleMac;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
