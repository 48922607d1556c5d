/*
 * Carries one snapshot of a printer's state as a plain value object: the constructor copies each
 * argument into the field of the same name, and each field has a getter that returns it unchanged.
 * The fields are package-private and there are no setters, so code outside com.yk can only read a
 * snapshot, while classes in the same package can still assign fields directly. Nothing is checked
 * or derived here: strings may be null and numbers are kept exactly as the caller passed them.
 */
package com.yk;

/**
 * 打印机信息
 */
public class YkPrinterInfo {
    /**
     * Fields are declared in the same order as the constructor parameters; keep both lists aligned
     * when adding one, because callers pass every value by position.
     */
    String firmwareVersion;
    /**
     * Stored as a float exactly as received; the class applies no unit or scaling.
     */
    float voltage;
    /**
     * The boolean fields share their names with their getters, which Java allows because fields
     * and methods live in separate namespaces; inside this class, isTurnOn is the field and
     * isTurnOn() is the method.
     */
    boolean isTurnOn;
    boolean isCutterReady;
    boolean isBtConnected;
    boolean isCharging;
    boolean isPrinting;
    boolean isSuspent;
    boolean isUsbBusy;
    boolean isBtBusy;
    boolean isMotorOutSync;
    boolean isUncap;
    boolean isLowBattery;
    boolean isOverHeating;
    boolean isPaperOut;
    boolean isAllowPrint;
    boolean isValidPaper;
    boolean isUpgrading;
    boolean isUsbConnected;
    boolean isPaperLoaded;
    /**
     * The int fields are kept as raw numbers with no range check, so a negative or out-of-range
     * constructor argument is returned as is by its getter.
     */
    int density;
    int autoOffTime;
    int speed;
    int batteryPercentage;
    int updateStatus;
    int updatePkgCount;
    /**
     * Any of these strings may be null if the caller passes null, and each getter returns the same
     * reference it was given.
     */
    String deviceID;
    String deviceMac;
    String deviceBLEName;
    String hardwareVersion;
    int maxTransUnit;
    int maxUnitCount;
    int temper;
    int devicePaperType;
    int motorSyncLines;
    /**
     * This later block of five flags and two ints comes after the identity strings, so in the
     * constructor these are the last seven parameters.
     */
    boolean isNewTaskAllowed;
    boolean isFullSize;
    boolean isUsbTaskRunning;
    boolean isUartTaskRunning;
    boolean isBtTaskRunning;
    int printTaskEvent;
    int bleTokenBytes;

    /**
     * Takes all 42 values by position, and 23 of them are booleans, so swapping two flags at a
     * call site still compiles; check argument order against the field list.
     */
    public YkPrinterInfo(String firmwareVersion, float voltage, boolean isTurnOn, boolean isCutterReady, boolean isBtConnected, boolean isCharging, boolean isPrinting, boolean isSuspent, boolean isUsbBusy, boolean isBtBusy, boolean isMotorOutSync, boolean isUncap, boolean isLowBattery, boolean isOverHeating, boolean isPaperOut, boolean isAllowPrint, boolean isValidPaper, boolean isUpgrading, boolean isUsbConnected, boolean isPaperLoaded, int density, int autoOffTime, int speed, int batteryPercentage, int updateStatus, int updatePkgCount, String deviceID, String deviceMac, String deviceBLEName, String hardwareVersion, int maxTransUnit, int maxUnitCount, int temper, int devicePaperType, int motorSyncLines, boolean isNewTaskAllowed, boolean isFullSize, boolean isUsbTaskRunning, boolean isUartTaskRunning, boolean isBtTaskRunning, int printTaskEvent, int bleTokenBytes) {
        // Plain assignment with no copying or validation; the object holds whatever values and
        // references the caller supplied.
        this.firmwareVersion = firmwareVersion;
        this.voltage = voltage;
        this.isTurnOn = isTurnOn;
        this.isCutterReady = isCutterReady;
        this.isBtConnected = isBtConnected;
        this.isCharging = isCharging;
        this.isPrinting = isPrinting;
        this.isSuspent = isSuspent;
        this.isUsbBusy = isUsbBusy;
        this.isBtBusy = isBtBusy;
        this.isMotorOutSync = isMotorOutSync;
        this.isUncap = isUncap;
        this.isLowBattery = isLowBattery;
        this.isOverHeating = isOverHeating;
        this.isPaperOut = isPaperOut;
        this.isAllowPrint = isAllowPrint;
        this.isValidPaper = isValidPaper;
        this.isUpgrading = isUpgrading;
        this.isUsbConnected = isUsbConnected;
        this.isPaperLoaded = isPaperLoaded;
        this.density = density;
        this.autoOffTime = autoOffTime;
        this.speed = speed;
        this.batteryPercentage = batteryPercentage;
        this.updateStatus = updateStatus;
        this.updatePkgCount = updatePkgCount;
        this.deviceID = deviceID;
        this.deviceMac = deviceMac;
        this.deviceBLEName = deviceBLEName;
        this.hardwareVersion = hardwareVersion;
        this.maxTransUnit = maxTransUnit;
        this.maxUnitCount = maxUnitCount;
        this.temper = temper;
        this.devicePaperType = devicePaperType;
        this.motorSyncLines = motorSyncLines;
        this.isNewTaskAllowed = isNewTaskAllowed;
        this.isFullSize = isFullSize;
        this.isUsbTaskRunning = isUsbTaskRunning;
        this.isUartTaskRunning = isUartTaskRunning;
        this.isBtTaskRunning = isBtTaskRunning;
        this.printTaskEvent = printTaskEvent;
        this.bleTokenBytes = bleTokenBytes;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public float getVoltage() {
        return voltage;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public boolean isBtConnected() {
        return isBtConnected;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isPrinting() {
        return isPrinting;
    }

    public boolean isSuspent() {
        return isSuspent;
    }

    public boolean isUsbBusy() {
        return isUsbBusy;
    }

    public boolean isBtBusy() {
        return isBtBusy;
    }

    public boolean isMotorOutSync() {
        return isMotorOutSync;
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

    public boolean isAllowPrint() {
        return isAllowPrint;
    }

    public boolean isValidPaper() {
        return isValidPaper;
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public boolean isUsbConnected() {
        return isUsbConnected;
    }

    public int getDensity() {
        return density;
    }

    public int getAutoOffTime() {
        return autoOffTime;
    }

    public int getSpeed() {
        return speed;
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public int getUpdatePkgCount() {
        return updatePkgCount;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceBLEName() {
        return deviceBLEName;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getMaxTransUnit() {
        return maxTransUnit;
    }

    public int getMaxUnitCount() {
        return maxUnitCount;
    }

    public int getTemper() {
        return temper;
    }

    /**
     * These two getters sit apart from the other early flags, but both fields are still set from
     * the constructor's first run of booleans.
     */
    public boolean isPaperLoaded() {
        return isPaperLoaded;
    }

    public boolean isCutterReady() {
        return isCutterReady;
    }

    public int getDevicePaperType() {
        return devicePaperType;
    }

    public int getMotorSyncLines() {
        return motorSyncLines;
    }

    public boolean isNewTaskAllowed() {
        return isNewTaskAllowed;
    }

    public boolean isFullSize() {
        return isFullSize;
    }

    public boolean isUsbTaskRunning() {
        return isUsbTaskRunning;
    }

    public boolean isUartTaskRunning() {
        return isUartTaskRunning;
    }

    public boolean isBtTaskRunning() {
        return isBtTaskRunning;
    }

    public int getPrintTaskEvent() {
        return printTaskEvent;
    }

    public int getBleTokenBytes() {
        return bleTokenBytes;
    }
}
