/*
 * Looks up a readable market name for the device by reading vendor-specific system properties
 * through the getprop command, choosing which properties to try from the upper-cased manufacturer.
 * getMarketName caches the first result in a static field, so later calls return it without
 * starting new processes. Each vendor lookup tries its properties in order and returns the first
 * non-empty value. If none is set, the manufacturer is not listed, or the lookup throws, it falls
 * back to Build.MODEL.
 */
package com.core.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * # info 获取手机的市场名称
 */
public class DeviceInfoUtil {
    /**
     * Cache for getMarketName, where null means not yet computed; once set it is never cleared, so
     * it holds for the life of the process.
     */
    private static String marketName;

    /**
     * @return 获取手机市场名称，失败时返回Build.MODEL
     */
    public static String getMarketName() {
        if (marketName == null) {
            try {
                marketName = executeGetMarketName();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the property lookups falls back to Build.MODEL, and that
                // fallback value is cached as well.
                marketName = commonMarketName();
            }
        }
        return marketName;
    }

    private static String executeGetMarketName() {
        // Upper-casing makes the match case-insensitive, e.g. "Xiaomi" becomes "XIAOMI" and
        // selects byXiaoMi.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        switch (manufacturer) {
            case "VIVO":
            case "IQOO":
                return byVivo();
            case "OPPO":
                return byOppo();
            case "XIAOMI":
                return byXiaoMi();
            case "HUAWEI":
            case "HONOR":
                return byHuawi();
            case "REALME":
                return byRealme();
            default:
                break;
        }
        return commonMarketName();
    }

    private static String getCpuName() {
        // Huawei and Honor devices read a vendor model property first; all others report
        // Build.HARDWARE directly.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        switch (manufacturer) {
            case "HUAWEI":
            case "HONOR":
                return byHuawiCpu();
            default:
                return Build.HARDWARE;
        }
    }

    private static String byHuawiCpu() {
        String string = getPropName("ro.product.vendor.model");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return Build.HARDWARE;
    }

    private static String byHuawi() {
        String string = getPropName("ro.config.marketing_name");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return commonMarketName();
    }

    private static String byRealme() {
        String string = getPropName("ro.oppo.market.enname");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        string = getPropName("ro.vendor.oplus.market.enname");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return commonMarketName();
    }

    private static String byVivo() {
        String string = getPropName("ro.vendor.vivo.market.name");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        string = getPropName("ro.vivo.market.name");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return commonMarketName();
    }

    private static String byOppo() {
        String string = getPropName("ro.vendor.oplus.market.name");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return commonMarketName();
    }

    private static String byXiaoMi() {
        // Tried in order: if ro.product.marketname is empty but the odm property is set, the odm
        // value is returned and the vendor property is never queried.
        String string = getPropName("ro.product.marketname");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        string = getPropName("ro.product.odm.marketname");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        string = getPropName("ro.product.vendor.marketname");
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return commonMarketName();
    }

    /**
     * 通过android.os.Build获取的手机名
     */
    private static String commonMarketName() {
        return Build.MODEL;
    }

    // 获取系统属性
    private static String getPropName(String name) {
        BufferedReader input = null;
        try {
            // getprop prints the property value, or an empty line when it is unset; that empty
            // line is reported as null so callers move on to their next candidate.
            Process process = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);
            // Only the first line of output is read.
            String line = input.readLine();
            if (!TextUtils.isEmpty(line)) {
                return line;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Failures to start or read the process are logged and yield null, so callers fall
            // back exactly as for an unset property.
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so it is released on both the return and the
            // exception paths.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
