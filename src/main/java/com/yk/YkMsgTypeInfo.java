/*
 * Holds one boolean flag per message kind, including firmware version, printer status, the
 * separate 81 status, upgrade state, paper type, unit count and transfer unit limits, print
 * completion, serial number and BLE flow control, read through isIf getters. All flags start false
 * and no method here assigns them, so a new instance reports false for every kind.
 */
package com.yk;

public class YkMsgTypeInfo {

    private boolean ifFirmwareVersion = false;
    private boolean ifPrinterStatus = false;
    /**
     * Kept separate from ifPrinterStatus, so the two status kinds are reported independently of
     * each other.
     */
    private boolean ifPrinterStatus81 = false;
    private boolean ifFirmwareUpgradeState = false;
    private boolean ifPaperType = false;
    private boolean ifMaxUnitCount = false;
    private boolean ifMaxTransUnit = false;
    private boolean ifCompletePrint = false;
    private boolean ifSerialNumber = false;
    private boolean ifMotorSyncLines = false;
    private boolean ifPrintTaskEvent = false;
    /**
     * The three BLE flags are independent fields; none implies another.
     */
    private boolean ifBleFlowCtrlInit = false;
    private boolean ifBleDisconnectReq = false;
    private boolean ifBleFlowCtrlEvent = false;

    public YkMsgTypeInfo() {

    }

    public boolean isIfFirmwareVersion() {
        return ifFirmwareVersion;
    }

    public boolean isIfPrinterStatus() {
        return ifPrinterStatus;
    }

    public boolean isifPrinterStatus81() {
        return ifPrinterStatus81;
    }

    public boolean isIfFirmwareUpgradeState() {
        return ifFirmwareUpgradeState;
    }

    public boolean isIfPaperType() {
        return ifPaperType;
    }

    public boolean isIfMaxUnitCount() {
        return ifMaxUnitCount;
    }

    public boolean isIfMaxTransUnit() {
        return ifMaxTransUnit;
    }

    public boolean isIfCompletePrint() {
        return ifCompletePrint;
    }

    public boolean isIfSerialNumber() {
        return ifSerialNumber;
    }

    public boolean isIfMotorSyncLines() {
        return ifMotorSyncLines;
    }

    public boolean isIfPrintTaskEvent() {
        return ifPrintTaskEvent;
    }

    public boolean isIfBleFlowCtrlInit() {
        return ifBleFlowCtrlInit;
    }

    public boolean isIfBleDisconnectReq() {
        return ifBleDisconnectReq;
    }

    public boolean isIfBleFlowCtrlEvent() {
        return ifBleFlowCtrlEvent;
    }
}
