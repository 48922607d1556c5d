/*
 * Maps device-name prefixes to display series labels, and lists which name prefixes each supported
 * device family accepts. The series labels are public static and not final, so any code can
 * reassign them. mapDeviceName returns one of these labels for a known prefix and null for
 * anything else.
 */
package com.fentevia.tattoogo.config;

public class DeviceConstant {

    /************ device name ************/
    public static String X8_SET = "X8系列";
    public static String MP03_SET = "MP03系列";
    public static String TP04_SET = "TP04系列";
    public static String H1_SET = "H1系列";
    public static String P84_SET = "P84系列";
    public static String H2_SET = "H2系列";


    /************ supported device name prefixes ************/
    public interface SUPPORT_MP03_DEVICE {
        /**
         * Each SUPPORT_*_DEVICE interface holds only an array of accepted name prefixes; some
         * families accept several prefixes.
         */
        String[] DEVICE_NAME = {"MP03", };
    }

    public interface SUPPORT_TP04_DEVICE {
        String[] DEVICE_NAME = {"TP04"};
    }

    public interface SUPPORT_X8_DEVICE {
        String[] DEVICE_NAME = {"X8"};
    }

    public interface SUPPORT_H1_DEVICE {
        String[] DEVICE_NAME = {"H1"};
    }

    public interface SUPPORT_H2_DEVICE {
        String[] DEVICE_NAME = {"H2"};
    }


    public interface SUPPORT_P84_DEVICE {
        String[] DEVICE_NAME = {"P84", "S008", "H3"};
    }

    public interface SUPPORT_P83_DEVICE {
        String[] DEVICE_NAME = {"P83", "P800"};
    }

    public interface SUPPORT_P82_DEVICE {
        String[] DEVICE_NAME = {"P82", "A81"};
    }


    /**
     * 传设备名称的前缀，返回对应的系列名称，未知前缀返回 null
     */
    public static String mapDeviceName(String device) {
        String realDeviceName = "";
        // Matching is exact and case-sensitive, so "x8" returns null. Switching on a String throws
        // NullPointerException when device is null.
        switch (device) {
            case "X8":
                realDeviceName = X8_SET;
                break;
            case "MP03":
                realDeviceName = MP03_SET;
                break;
            case "TP04":
                realDeviceName = TP04_SET;
                break;
            case "H1":
                realDeviceName = H1_SET;
                break;
            // Two prefixes share one label: mapDeviceName("S008") returns P84_SET. "H3", "P83",
            // "P800", "P82" and "A81" have no case here, so they reach default and return null.
            case "P84":
            case "S008":
                realDeviceName = P84_SET;
                break;
            case "H2":
                realDeviceName = H2_SET;
                break;
            default:
                return null;
        }
        return realDeviceName;
    }
}
