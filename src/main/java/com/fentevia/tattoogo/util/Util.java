/*
 * Maps a printer's device name to a model by checking it against name lists in DeviceConstant.
 * Each isX method wraps one list with Arrays.asList and tests membership with contains, so
 * matching uses equals with no trimming or case folding. isSpecialPrinter and getPrinterType
 * combine those checks.
 */
package com.fentevia.tattoogo.util;

import com.fentevia.tattoogo.config.DeviceConstant;

import java.util.Arrays;
import java.util.List;

public class Util {

    public static boolean isP82(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_P82_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }

    public static boolean isP83(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_P83_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }

    public static boolean isP84(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_P84_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }

    public static boolean isX8(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_X8_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }
    public static boolean isH1(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_H1_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }
    public static boolean isH2(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_H2_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }
    public static boolean isTP04(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_TP04_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }

    public static boolean isMP03(String deviceName){
        List asList = Arrays.asList(DeviceConstant.SUPPORT_MP03_DEVICE.DEVICE_NAME);
        return asList.contains(deviceName);
    }

    /**
     * 是否特别特制机型
     */
    public static boolean isSpecialPrinter(String deviceName){
        // TP04 and MP03 are left out, so those models are not treated as special.
        return isP82(deviceName)||isP83(deviceName)||isP84(deviceName)||isX8(deviceName)||isH1(deviceName)||isH2(deviceName);
    }

    /**
     * Checks run in a fixed order and the first match wins, so a name listed under two models gets
     * the earlier one. Any unmatched name, including null unless a list contains null, returns
     * "P84".
     */
    public static String getPrinterType(String deviceName){
        if(isP82(deviceName)){
            return "P82";
        }else if(isP83(deviceName)){
            return "P83";
        }else if(isP84(deviceName)){
            return "P84";
        }else if(isX8(deviceName)){
            return "X8";
        }else if(isH1(deviceName)){
            return "H1";
        }else if(isH2(deviceName)){
            return "H2";
        }else if(isTP04(deviceName)){
            return "TP04";
        }else if(isMP03(deviceName)){
            return "MP03";
        }
        return "P84";
    }
}
