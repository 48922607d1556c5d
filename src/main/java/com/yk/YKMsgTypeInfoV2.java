/*
 * Holds one boolean flag per message kind, such as version, printer status, serial number, Wi-Fi,
 * server config, OTA, RTC time and paper type, readable only through isIf getters. Every flag is
 * initialized to false and no method in this class assigns one, so a freshly constructed instance
 * reports false for each kind.
 */
package com.yk;

public class YKMsgTypeInfoV2 {
    /**
     * Explicit false matches the Java default for boolean fields; these initializers run when an
     * instance is created, before the empty constructor body.
     */
    private boolean ifVersion = false;
    private boolean ifPrinterStatus = false;
    private boolean ifSerialNumber = false;
    private boolean ifWifiEvent = false;
    private boolean ifWifiConfig = false;
    private boolean ifServerConfig = false;
    private boolean ifTaskReqEvent = false;
    private boolean ifFirmwareUpgradeState = false;
    private boolean ifOtaEvent = false;
    private boolean ifOtaProgress = false;
    private boolean ifWifiList = false;
    private boolean ifAutoOffTime = false;
    private boolean ifCalibSwitch = false;
    private boolean ifLangSwitch = false;
    private boolean ifLcdSleepTime = false;
    private boolean ifRtcTime = false;
    private boolean ifPaperType = false;
    private boolean ifOtherTaskReqEvent = false;
    public YKMsgTypeInfoV2() {
    }

    /**
     * Getter names keep the field's if prefix after is, so the accessor for ifVersion is
     * isIfVersion rather than isVersion.
     */
    public boolean isIfVersion() {
        return ifVersion;
    }

    public boolean isIfPrinterStatus() {
        return ifPrinterStatus;
    }

    public boolean isIfSerialNumber() {
        return ifSerialNumber;
    }


    public boolean isIfWifiEvent() {
        return ifWifiEvent;
    }

    public boolean isIfWifiConfig() {
        return ifWifiConfig;
    }

    public boolean isIfServerConfig() {
        return ifServerConfig;
    }

    public boolean isIfTaskReqEvent() {
        return ifTaskReqEvent;
    }

    public boolean isIfFirmwareUpgradeState() {
        return ifFirmwareUpgradeState;
    }

    public boolean isIfOtaEvent() {
        return ifOtaEvent;
    }

    public boolean isIfOtaProgress() {
        return ifOtaProgress;
    }

    public boolean isIfWifiList() {
        return ifWifiList;
    }

    public boolean isIfAutoOffTime() {
        return ifAutoOffTime;
    }

    public boolean isIfRtcTime() {
        return ifRtcTime;
    }

    public boolean isIfLcdSleepTime() {
        return ifLcdSleepTime;
    }

    public boolean isIfLangSwitch() {
        return ifLangSwitch;
    }

    public boolean isIfCalibSwitch() {
        return ifCalibSwitch;
    }

    public boolean isIfPaperType() {
        return ifPaperType;
    }

    /**
     * Reports the other-task request flag, which is stored separately from ifTaskReqEvent and read
     * independently of it.
     */
    public boolean isIfOtherTaskReqEvent() {
        return ifOtherTaskReqEvent;
    }
}
