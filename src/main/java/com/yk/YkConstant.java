/*
 * Groups the SDK's fixed values into nested interfaces: printer model name strings, device and
 * paper type codes, speeds, print widths in dots, firmware update states, print methods, and D81
 * print and receive states, plus the SDK version string. Fields declared in an interface are
 * implicitly public, static and final, so these grouped values are compile-time constants that
 * callers read as YkConstant.PrinterModel.P82 and the like. Different groups reuse the same small
 * integers, so a code must be read against the group it came from.
 */
package com.yk;

public class YkConstant {
    /**
     * Printer type
     */
    public  interface PrinterModel {
        String BQ1 = "BQ1";
        String BQ1_GAP = "BQ1_GAP";
        String P82 = "P82";
        String Q2 = "Q2";
        String Q2_LABEL = "Q2_LABEL";
        String NT2 = "NT2";
        String NT2_LABEL = "NT2_LABEL";
        String NT2_LABEL_T = "NT2_LABEL_T";
        String MP2 = "MP2";
        String MP3 = "MP3";
        String MP3_C = "MP3_C";
        String P81 = "P81";
        String MP03 = "MP03";
        String MP03_ANTI_W = "MP03_ANTI_W";
        String MP03_ANTI_W2 = "MP03_ANTI_W2";
        String HP1_GAP = "HP1_GAP";
        String HP1 = "HP1";
        String HP2_GAP = "HP2_GAP";
        String HP2 = "HP2";
        String HP3_GAP = "HP3_GAP";
        String HP3 = "HP3";
        String HP3_CABLE = "HP3_CABLE";
        String HP3_MARK = "HP3_MARK";
        String HP4_GAP = "HP4_GAP";
        String HP4 = "HP4";
        String HP5_GAP = "HP5_GAP";
        String HP5 = "HP5";
        String HP6_GAP = "HP6_GAP";
        String HP6 = "HP6";
        String HP6_C_GAP = "HP6_C_GAP";
        String HP6_C = "HP6_C";
        String HP7 = "HP7";
        String S001 = "S001";
        String S001_GAP = "S001_GAP";
        String S001_MARK = "S001_MARK";
        String TP2_Y = "TP2_Y";
        String TP2_S = "TP2_S";
        String TP2 = "TP2";
        String TP6 = "TP6";
        String TP1 = "TP1";
        String TP1_Y = "TP1_Y";
        String TP3 = "TP3";
        String TP4 = "TP4";
        String TP4_2 = "TP4_2";
        String TP4_3 = "TP4_3";
        String TP4_4 = "TP4_4";
        String TP04 = "TP04";
        String TP04_ANTI_W = "TP04_ANTI_W";
        String TP04_ANTI_W2 = "TP04_ANTI_W2";
        String K2 = "K2";
        String K2_GAP = "K2_GAP";
        String K2_MARK = "K2_MARK";

        String P83 = "P83";
        String P83_MARK = "P83_MARK";
        String P83_MARK_A4 = "P83_MARK_A4";
        String P83D = "P83D";
        String P83D_MARK = "P83D_MARK";
        String P83D_MARK_A4 = "P83D_MARK_A4";
        String P83C = "P83C";
        String P83C_MARK = "P83C_MARK";
        String P83CD = "P83CD";
        String P83CD_MARK = "P83CD_MARK";


        String D81 = "D81";
        String D81_CLOUD = "D81_CLOUD"; // cloud version
        String D82 = "D82";
        String D82_CLOUD = "D82_CLOUD"; // cloud version
        String PB821 = "PB821";
        String PB821_MARK = "PB821_MARK";
        String PB821_MARK_UL_DEMO = "PB821_MARK_UL_DEMO";
        String PB821_MARK_A4_DEMO = "PB821_MARK_A4_DEMO";
        String PB821_DEMO = "PB821_DEMO";
        String P83C_DEMO = "P83C_DEMO";
        String P83_DEMO = "P83_DEMO";
        String P83CD_DEMO = "P83CD_DEMO";
        String P83D_DEMO = "P83D_DEMO";
        String P83_MARK_A4_DEMO = "P83_MARK_A4_DEMO";
        String P83D_MARK_A4_DEMO = "P83D_MARK_A4_DEMO";
        String P83C_MARK_A4_DEMO = "P83C_MARK_A4_DEMO";
        String P83CD_MARK_A4_DEMO = "P83CD_MARK_A4_DEMO";
        String P83C_MARK_UL_DEMO = "P83C_MARK_UL_DEMO";
        String P83CD_MARK_UL_DEMO = "P83CD_MARK_UL_DEMO";
        String PB821D = "PB821D";
        String PB821D_MARK = "PB821D_MARK";
        String PB821D_MARK_UL_DEMO = "PB821D_MARK_UL_DEMO";
        String PB821D_MARK_A4_DEMO = "PB821D_MARK_A4_DEMO";
        String PB821D_DEMO = "PB821D_DEMO";

        String CP1_L = "CP1_L";
        String A01_2 = "A01_2";
        String A01_3 = "A01_3";
        String MEMOBIRD_T2W = "MEMOBIRD_T2W";
        String MEMOBIRD_T2W_MARK = "MEMOBIRD_T2W_MARK";
        String T81 = "T81";
        String T82 = "T82";
        String T82_DOC = "T82_DOC";
        String T82_DOC_HD = "T82_DOC_HD";
        String CP04_LABEL_T = "CP04_LABEL_T";
        String CP04_LABEL_T_SHIFT = "CP04_LABEL_T_SHIFT";
        String CP04_LABEL = "CP04_LABEL";
        String CP04_LABEL_SHIFT = "CP04_LABEL_SHIFT";
        String CP04 = "CP04";
        String CP04_SHIFT = "CP04_SHIFT";
        String CP4_LABEL_T = "CP4_LABEL_T";
        String CP4 = "CP4";
        String CP4_LABEL = "CP4_LABEL";
        String H1 = "H1";
        String H1_SINGLE = "H1_SINGLE";
        String H1_ANTI_W = "H1_ANTI_W";
        String H1_ANTI_W2 = "H1_ANTI_W2";
        String H2 = "H2";
        String H2_SINGLE = "H2_SINGLE";
        String H2_ANTI_W = "H2_ANTI_W";
        String H2_ANTI_W2 = "H2_ANTI_W2";

        String P84 = "P84";
        String P84_SINGLE = "P84_SINGLE";
        String P84_ANTI_W = "P84_ANTI_W";
        String P84_ANTI_W2 = "P84_ANTI_W2";
        String X3 = "X3";
        String X3_SHIFT = "X3_SHIFT";
        String X8 = "X8";
        String X8_ANTI_W = "X8_ANTI_W";
        String X8_ANTI_W2 = "X8_ANTI_W2";
        String S002 = "S002";
        String S002_SHIFT = "S002_SHIFT";

        String BX1 = "BX1";
        String BX1_GAP = "BX1_GAP";
        String BX1_MARK = "BX1_MARK";


        String P800 = "P800";
        String P800_MARK = "P800_MARK";

        String EM_200DPI_2INCH = "EM_200DPI_2INCH";
        String EM_300DPI_2INCH = "EM_300DPI_2INCH";

        String P800_DEMO = "P800_DEMO";
        String P800_MARK_A4_DEMO = "P800_MARK_A4_DEMO";
        String P800_MARK_A4 = "P800_MARK_A4";
    }

    /**
     * Printer Type
     */
    public interface DeviceType {
        int CUS = 0;
        int ZPL = 1;
        int H702 = 2;
        int CUS_V2 = 3;
    }

    public interface DevicePaperType {
        /**
         * CON is 0, the same value as a default int field, so an unset int paper field reads as
         * CON rather than UNKNOW.
         */
        int CON = 0;
        int GAP = 1;
        int MARK = 2;
        int CON_S = 3;
        int CON_ST = 4;
        int CABLE = 5;
        /**
         * UNKNOW is -1, outside the 0 to 5 range of the defined kinds, so it cannot collide with a
         * real code in this group.
         */
        int UNKNOW = -1;
    }

    /**
     * Codes here start at 0x01, so 0 is not a kind in this group, while 0 means CON in
     * DevicePaperType. An int paper code therefore has to be matched against the right interface.
     */
    public interface DevicePaperV2Type {
        int THERMAL_SINGLE = 0x01; //热敏无间隙
        int THREMAL_MARK = 0x02;  //热敏黑标
        int THERMAL_CON = 0x03; //热敏连续型
        int THERMAL_TRANSFER = 0x04;   //热转印
        int  TATTOO_THERMAL_TRANSFER= 0x05;//纹身热转印
        int UNKNOW = -1;
    }

    /**
     * Lower values mean faster here: FAST is 0 and SLOW is 2.
     */
    public interface ZPLSpeed {
        int FAST = 0;
        int NORMAL = 1;
        int SLOW = 2;
    }

    /**
     * Callers receive the value, not the suffix: YKPrinterWidthDot_100 holds 96.
     */
    public interface WidthDot {
        int YKPrinterWidthDot_384 = 384;
        int YKPrinterWidthDot_576 = 576;
        int YKPrinterWidthDot_864 = 864;
        int YKPrinterWidthDot_1280 = 1280;
        int YKPrinterWidthDot_1228 = 1228;
        int YKPrinterWidthDot_1680 = 1680;
        int YKPrinterWidthDot_100 = 96;
    }


    /**
     * FIRMWARE_STATUS_ERROR is the int 255, not -1. A status read as a signed Java byte 0xFF
     * arrives as -1 and equals this constant only after masking with & 0xFF.
     */
    public interface UpdateStatus {
        int FIRMWARE_STATUS_READY = 0x00;
        int FIRMWARE_STATUS_WRITING = 0x01;
        int FIRMWARE_STATUS_VERIFY = 0x02;
        int FIRMWARE_STATUS_ERROR = 0xff;
    }


    public interface PrintMethodV2 {
        int NORMAL = 0;
        int HALF_STEP = 1;

    }

    /**
     * FREE and BUSY are the only two states defined; any other byte value has no constant here.
     */
    public interface D81PrintState {
        // 0x00 空闲, 0x01 忙碌
        int FREE = 0x00;
        int BUSY = 0x01;
    }


//    receiver err: 0x00     receiver successfully
//    receiver err: 0x01     not receiver
//    receiver err: 0x02     lost some package, need to receiver again;
//    receiver err: 0x03     other err, need to receiver again
    public interface D81ReceiverState {
        int RECEIVER_SUCCESS = 0x00;
        int NOT_RECEIVER = 0x01;
        int RECEIVER_ERROR_LAST = 0x02;
        int RECEIVER_ERROR_ALL = 0x03;
    }


    /**
     * Declared public static but not final, so unlike the interface constants it is not a
     * compile-time constant. Code can reassign it at runtime, and other classes read its current
     * value rather than an inlined copy.
     */
    public static String SDK_VERSION = "1.0.93";

}
