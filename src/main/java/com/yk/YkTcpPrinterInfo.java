/*
 * Holds one printer status snapshot as a value object: the constructor copies its 18 arguments
 * into private fields, and each field has a getter that returns it unchanged. With no setters, an
 * instance cannot be changed through this class after construction, and no value is checked or
 * converted.
 */
package com.yk;

/**
 * 打印机信息
 */
public class YkTcpPrinterInfo {

    /**
     * Kept as raw ints; this class gives no meaning to particular values.
     */
    private int printStatus;
    private int receiveStatus;
    private String deviceName; //打印机型号
    private String deviceID;    //设备id
    private String deviceMac;   //打印机mac
    private String wifiName;    //wifiName
    private boolean ifWithCutter; //是否有切刀
    private boolean ifWithTM;     //是否是热敏设备

    /**
     * These eight flags follow ifWithTM in the constructor in this exact order; since they are all
     * booleans, a swapped pair at a call site still compiles.
     */
    private boolean isError;
    private boolean isAbnormal;
    private boolean isFeedWithPress;
    private boolean isBusy;
    private boolean isCutterError;
    private boolean isUncap;
    private boolean isOverHeating;
    private boolean isPaperOut;
    private int updataStatus;
    /**
     * Stored as given, including negative values; the upper-case field name yields the getter
     * getRSSI.
     */
    private int RSSI;

    /**
     * String arguments may be null; they are stored and later returned as the same references.
     */
    public YkTcpPrinterInfo(int printStatus, int receiveStatus, String deviceName, String deviceID, String deviceMac, String wifiName, boolean ifWithCutter, boolean ifWithTM, boolean isError, boolean isAbnormal, boolean isFeedWithPress, boolean isBusy, boolean isCutterError, boolean isUncap, boolean isOverHeating, boolean isPaperOut, int updataStatus, int RSSI) {
        this.printStatus = printStatus;
        this.receiveStatus = receiveStatus;
        this.deviceName = deviceName;
        this.deviceID = deviceID;
        this.deviceMac = deviceMac;
        this.wifiName = wifiName;
        this.ifWithCutter = ifWithCutter;
        this.ifWithTM = ifWithTM;
        this.isError = isError;
        this.isAbnormal = isAbnormal;
        this.isFeedWithPress = isFeedWithPress;
        this.isBusy = isBusy;
        this.isCutterError = isCutterError;
        this.isUncap = isUncap;
        this.isOverHeating = isOverHeating;
        this.isPaperOut = isPaperOut;
        this.updataStatus = updataStatus;
        this.RSSI = RSSI;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean isIfWithCutter() {
        return ifWithCutter;
    }

    public boolean isIfWithTM() {
        return ifWithTM;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isAbnormal() {
        return isAbnormal;
    }

    public boolean isFeedWithPress() {
        return isFeedWithPress;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public boolean isCutterError() {
        return isCutterError;
    }

    public boolean isUncap() {
        return isUncap;
    }

    public boolean isOverHeating() {
        return isOverHeating;
    }

    public boolean isPaperOut() {
        return isPaperOut;
    }


    public int getUpdataStatus() {
        return updataStatus;
    }

    public int getRSSI() {
        return RSSI;
    }
}
