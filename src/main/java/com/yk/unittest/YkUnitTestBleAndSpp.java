/*
 * Logs, for each of the 256 values of a MAC address's last byte, whether a YkUtil conversion turns
 * one address into its neighbour. testBleAndSppTransformMethod builds each pair of addresses and
 * passes it to a BLE-to-SPP or SPP-to-BLE check. Each check logs a match at debug level and a
 * mismatch at error level.
 */
package com.yk.unittest;

import android.util.Log;

import com.yk.YkUtil;

/**
 * 双向测试第一个mac是否能转为第二个mac
 * 0x00-0xff 每个每个递增转换，查看结果是否有误
 * 例如第一次          00:00:00:00:00:00   和   00:00:00:00:00:01 ，若第一个转换成第二个mac则相等为true 否则为false
 * 第二次              00:00:00:00:00:01   和   00:00:00:00:00:02 ，若第一个转换成第二个mac则相等为true 否则为false
 * 依次迭代，查看是否有误
 */
public class YkUnitTestBleAndSpp {

    private static final String TAG = "YkUnitTestBleAndSpp";

    public static void testBleAndSppTransformMethod(boolean isBle) {
        for (int i = 0; i < 256; i++) {
            String s1 = String.format("00:00:00:00:00:%s", intToHex(i));
            // Wraps past 255, so at i=255 the expected neighbour ends in 00 instead of a
            // three-digit value.
            String s2 = String.format("00:00:00:00:00:%s", intToHex(i + 1 > 255 ? 0 : (i + 1)));
            // In BLE mode the pair is swapped: the higher address is converted and must yield the
            // lower one, so at i=5 the address ending 06 must become the one ending 05.
            if (isBle)
                testBle2Spp(i, s2, s1);
            else
                testSpp2Ble(i, s1, s2);
        }
    }


    private static void testBle2Spp(int position, String bleMac, String sppMac) {
        String macStr = YkUtil.getSppMacByBleMac(bleMac);
        String infoText = String.format("position=%s result=%s sppMac=%s 相等=%s", position, macStr, sppMac, macStr.equals(sppMac));
        if (macStr.equals(sppMac)) {
            Log.d(TAG, infoText);
        } else {
            Log.e(TAG, infoText);
        }
    }

    private static void testSpp2Ble(int position, String sppMac, String bleMac) {
        String macStr = YkUtil.getBleMacBySppMac(sppMac);
        String infoText = String.format("position=%s result=%s bleMac=%s 相等=%s", position, macStr, bleMac, macStr.equals(bleMac));
        if (macStr.equals(bleMac)) {
            Log.d(TAG, infoText);
        } else {
            Log.e(TAG, infoText);
        }
    }

    private static String intToHex(int number) {
        if (number < 0 || number > 255) {
            throw new IllegalArgumentException("Number must be between 0 and 255");
        }
        return String.format("%02X", number);
    }

    /**
     * Accepts only two-character input, so "1F" gives 31; null or any other length throws before
     * parsing.
     */
    private static int hexToInt(String hexString) {
        if (hexString == null || hexString.length() != 2) {
            throw new IllegalArgumentException("Hex string must be exactly 2 characters long");
        }
        return Integer.parseInt(hexString, 16);
    }

}
