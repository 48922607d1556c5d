/*
 * Carries a snapshot of printer state: version and identity strings, status booleans for printing,
 * connections and faults, numeric settings such as density, speed and print geometry, network and
 * server settings, firmware update progress, and screen, language and clock values. The single
 * constructor takes every value positionally and copies each into the field of the same name.
 * After that, the class offers only getters, so the snapshot cannot be changed through its public
 * methods. Fields have package access, so other classes in com.yk can still read or assign them
 * directly.
 */
package com.yk;

public class YKPrinterInfoV2 {

    /**
     * Version and ID strings are stored as passed, with no null or format check, so their getters
     * may return null.
     */
    String firmwareVersion;
    String protocolVersion;
    String hardwareVersion;
    String deviceID;

    /**
     * Status flags are independent booleans and the class enforces no relation between them; for
     * example, isPrinting and isPrintCancelled can both be true if the caller passes that.
     */
    boolean isPrinting;
    boolean isCutting;
    boolean isSuspent;

    boolean isRolling;
    boolean isTaskInProgress;
    boolean isTaskBusy;
    boolean isUsbConnected;

    boolean isBtConnected;
    boolean isWifiConnected;
    boolean isLANConnected;
    boolean isCloudConnected;

    boolean isDownloading;
    boolean isUncap;
    boolean isLowBattery;
    boolean isOverHeating;

    boolean isPaperOut;
    boolean isCutterStuck;
    boolean isPaperNotEjected;
    boolean isSinglePageDataTransEnabled;

    boolean isCharging;
    boolean isUpgrading;
    /**
     * Numeric settings carry no range checks: batteryPercentage, density and the rest hold
     * whatever int the constructor received, including negatives.
     */
    int batteryPercentage;
    int density;
    int speed;
    int printStartPos;
    int printWidth;
    int printDelay;

    String deviceIP;
    String wifiName;
    /**
     * The Wi-Fi password is kept as a plain String and returned unchanged by getWifiPassword.
     */
    String wifiPassword;
    String serverAddr;
    int serverPort;

    /**
     * Event and update fields are raw int codes that this class stores and returns without
     * interpreting.
     */
    int wifiEvent;
    int taskReqEvent;
    int otaEvent;
    int updateStatus;
    int updatePkgCount;
    int updatePercentage;


    boolean isBleConnected;
    boolean isSppConnected;
    boolean ifFeeding;
    int temper;
    int autoOffTime;
    int devicePaperType;
    boolean h1Flag;
    boolean isPrintCancelled;
    boolean calibSwitchStatus;
    int languageType;
    int lcdSleepLevel; //LCD亮屏时间级别
    /**
     * Level and seconds are stored separately and neither is derived from the other here, so they
     * agree only if the caller passes matching values.
     */
    int lcdSleepTimeSecond;//LCD亮屏时间描述 单位秒
    /**
     * Stored as a long, unlike the other numeric fields, so values above the int maximum of
     * 2147483647 still fit.
     */
    long rtcTime;//小票机设备ui显示的RTC时间

    boolean isRibbonOut;
    boolean isPaperSkewed;
    int otherTaskReqEvent;
    /**
     * Parameters must be passed in exactly the order declared here. Many neighbouring parameters
     * share a type, such as the run of booleans from isPrinting to isUpgrading, so swapping two of
     * them still compiles and silently stores each value in the wrong field.
     */
    public YKPrinterInfoV2(String firmwareVersion,
                         String protocolVersion,
                         String hardwareVersion,
                         String deviceID,
                         boolean isPrinting,
                         boolean isCutting,
                         boolean isSuspent,
                         boolean isRolling,
                         boolean isTaskInProgress,
                         boolean isTaskBusy,
                         boolean isUsbConnected,
                         boolean isBtConnected,
                         boolean isWifiConnected,
                         boolean isLANConnected,
                         boolean isCloudConnected,
                         boolean isDownloading,
                         boolean isUncap,
                         boolean isLowBattery,

                         boolean isOverHeating,

                         boolean isPaperOut,

                         boolean isCutterStuck,
                         boolean isPaperNotEjected,
                         boolean isSinglePageDataTransEnabled,
                         boolean isCharging,
                         boolean isUpgrading,
                         int batteryPercentage,
                         int density,
                         int speed,

                         int printStartPos,
                         int printWidth,
                         int printDelay,
                         String deviceIP,

                         String wifiName,
                         String wifiPassword,
                         String serverAddr,
                         int serverPort,
                         int wifiEvent,
                         int taskReqEvent,
                         int otaEvent,
                         int updateStatus,
                         int updatePkgCount,
                         int updatePercentage,
                         boolean isBleConnected,
                         boolean isSppConnected,
                         boolean ifFeeding,
                         int temper,
                         int autoOffTime,
                         int devicePaperType,
                         boolean h1Flag,
                           boolean isPrintCancelled,  boolean calibSwitchStatus,
                           int languageType,int lcdSleepLevel, int lcdSleepTimeSecond, long rtcTime,
                           boolean isRibbonOut,boolean isPaperSkewed,int otherTaskReqEvent) {
        // Each assignment needs this. because the parameter shadows the field of the same name.
        // Without it, the parameter would be assigned to itself and the field would keep its
        // default of null, false or 0.
        this.firmwareVersion = firmwareVersion;
        this.protocolVersion = protocolVersion;
        this.hardwareVersion = hardwareVersion;
        this.deviceID = deviceID;
        this.isPrinting = isPrinting;
        this.isCutting = isCutting;
        this.isSuspent = isSuspent;
        this.isRolling = isRolling;
        this.isTaskInProgress = isTaskInProgress;
        this.isTaskBusy = isTaskBusy;
        this.isUsbConnected = isUsbConnected;
        this.isBtConnected = isBtConnected;
        this.isWifiConnected = isWifiConnected;
        this.isLANConnected = isLANConnected;
        this.isCloudConnected = isCloudConnected;
        this.isDownloading = isDownloading;
        this.isUncap = isUncap;
        this.isLowBattery = isLowBattery;
        this.isOverHeating = isOverHeating;
        this.isPaperOut = isPaperOut;
        this.isCutterStuck = isCutterStuck;
        this.isPaperNotEjected = isPaperNotEjected;
        this.isSinglePageDataTransEnabled = isSinglePageDataTransEnabled;
        this.isCharging = isCharging;
        this.isUpgrading = isUpgrading;
        this.batteryPercentage = batteryPercentage;
        this.density = density;
        this.speed = speed;
        this.printStartPos = printStartPos;
        this.printWidth = printWidth;
        this.printDelay = printDelay;
        this.deviceIP = deviceIP;
        this.wifiName = wifiName;
        this.wifiPassword = wifiPassword;
        this.serverAddr = serverAddr;
        this.serverPort = serverPort;
        this.wifiEvent = wifiEvent;
        this.taskReqEvent = taskReqEvent;
        this.otaEvent = otaEvent;
        this.updateStatus = updateStatus;
        this.updatePkgCount = updatePkgCount;
        this.updatePercentage = updatePercentage;
        this.isBleConnected = isBleConnected;
        this.isSppConnected = isSppConnected;
        this.ifFeeding = ifFeeding;
        this.temper = temper;
        this.autoOffTime = autoOffTime;
        this.devicePaperType = devicePaperType;
        this.h1Flag = h1Flag;
        this.isPrintCancelled = isPrintCancelled;
        this.calibSwitchStatus = calibSwitchStatus;
        this.languageType = languageType;
        this.lcdSleepLevel = lcdSleepLevel;
        this.lcdSleepTimeSecond = lcdSleepTimeSecond;
        this.rtcTime = rtcTime;
        this.isRibbonOut = isRibbonOut;
        this.isPaperSkewed = isPaperSkewed;
        this.otherTaskReqEvent = otherTaskReqEvent;
    }


    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Returns the device identifier string exactly as supplied, which may be null.
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * Boolean getters reuse the field name as the method name, which Java permits because fields
     * and methods live in separate namespaces; isPrinting() returns the field isPrinting.
     */
    public boolean isPrinting() {
        return isPrinting;
    }

    public boolean isCutting() {
        return isCutting;
    }

    public boolean isSuspent() {
        return isSuspent;
    }


    public boolean isTaskInProgress() {
        return isTaskInProgress;
    }

    public boolean isTaskBusy() {
        return isTaskBusy;
    }

    public boolean isUsbConnected() {
        return isUsbConnected;
    }

    public boolean isBtConnected() {
        return isBtConnected;
    }

    public boolean isWifiConnected() {
        return isWifiConnected;
    }

    public boolean isLANConnected() {
        return isLANConnected;
    }

    public boolean isCloudConnected() {
        return isCloudConnected;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isUncap() {
        return isUncap;
    }

    public boolean isLowBattery() {
        return isLowBattery;
    }

    public boolean isOverHeating() {
        return isOverHeating;
    }

    public boolean isPaperOut() {
        return isPaperOut;
    }

    public boolean isCutterStuck() {
        return isCutterStuck;
    }

    public boolean isPaperNotEjected() {
        return isPaperNotEjected;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    /**
     * Returns the value given to the constructor without clamping, so it is not guaranteed to lie
     * between 0 and 100.
     */
    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public int getDensity() {
        return density;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPrintStartPos() {
        return printStartPos;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public int getPrintDelay() {
        return printDelay;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * The port is a plain int with no check against the 0 to 65535 port range.
     */
    public int getServerPort() {
        return serverPort;
    }

    public int getWifiEvent() {
        return wifiEvent;
    }

    public int getTaskReqEvent() {
        return taskReqEvent;
    }

    public int getOtaEvent() {
        return otaEvent;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public int getUpdatePkgCount() {
        return updatePkgCount;
    }

    /**
     * Percentage and package count are stored independently; no progress value is computed from
     * updatePkgCount here.
     */
    public int getUpdatePercentage() {
        return updatePercentage;
    }

    public boolean isBleConnected() {
        return isBleConnected;
    }

    public boolean isSppConnected() {
        return isSppConnected;
    }

    /**
     * Accessor for ifFeeding, named is followed by the field name, like the other if-prefixed
     * flags.
     */
    public boolean isIfFeeding() {
        return ifFeeding;
    }

    public int getTemper() {
        return temper;
    }


    public int getAutoOffTime() {
        return autoOffTime;
    }

    public boolean isRolling() {
        return isRolling;
    }

    public boolean isSinglePageDataTransEnabled() {
        return isSinglePageDataTransEnabled;
    }

    public int getDevicePaperType() {
        return devicePaperType;
    }

    public boolean isH1Flag() {
        return h1Flag;
    }

    public boolean isPrintCancelled() {
        return isPrintCancelled;
    }
    public boolean isCalibSwitchStatus() {
        return calibSwitchStatus;
    }

    public int getLanguageType() {
        return languageType;
    }

    public int getLcdSleepTimeSecond() {
        return lcdSleepTimeSecond;
    }
    public int getLcdSleepLevel() {
        return lcdSleepLevel;
    }


    /**
     * Returns the full long; callers that narrow it to int lose the high 32 bits.
     */
    public long getRtcTime() {
        return rtcTime;
    }

    public boolean isRibbonOut() {
        return isRibbonOut;
    }

    public boolean isPaperSkewed() {
        return isPaperSkewed;
    }

    /**
     * Returns the second task request code, which is stored independently of the value from
     * getTaskReqEvent.
     */
    public int getOtherTaskReqEvent() {
        return otherTaskReqEvent;
    }
}
