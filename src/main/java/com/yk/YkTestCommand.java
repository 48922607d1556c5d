/*
 * Builds two fixed 11-byte test frames that differ only in the sixth byte, 0x01 in the first
 * method and 0x00 in the second; each call returns a new array.
 */
package com.yk;

public class YkTestCommand {
    public static byte[] getTestCommandSetSupDevice() {
        byte SD_ESC_YKF = 0x64;
        byte SD_CMD_YK = 0x50;
        return new byte[]{SD_ESC_YKF, SD_CMD_YK, 0x00, 0x01, 0x00, 0x01,0x00,0x00,0x00,0x00,(byte) 0x9B};
    }

    public static byte[] getTestCommandSetVirtualSerialPort() {
        byte SD_ESC_YKF = 0x64;
        byte SD_CMD_YK = 0x50;
        return new byte[]{SD_ESC_YKF, SD_CMD_YK, 0x00, 0x01, 0x00, 0x00,0x00,0x00,0x00,0x00,(byte) 0x9B};
    }
}
