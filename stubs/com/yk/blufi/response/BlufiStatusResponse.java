/*
 * Stand-in for the Espressif BluFi SDK (Wi-Fi provisioning over BLE GATT), whose sources are not
 * in this project. Only what com.yk.helper.D81BlufiHelper uses is here.
 */
package com.yk.blufi.response;

/**
 * The device's Wi-Fi connection state report.
 */
public class BlufiStatusResponse {
    private int opMode = -1;
    private int staConnectionStatus = -1;
    private int softAPConnectionCount = -1;
    private String staBSSID;
    private String staSSID;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public int getStaConnectionStatus() {
        return staConnectionStatus;
    }

    public void setStaConnectionStatus(int staConnectionStatus) {
        this.staConnectionStatus = staConnectionStatus;
    }

    /**
     * A station status of 0 means the device joined the network.
     */
    public boolean isStaConnectWifi() {
        return staConnectionStatus == 0;
    }

    public int getSoftAPConnectionCount() {
        return softAPConnectionCount;
    }

    public void setSoftAPConnectionCount(int softAPConnectionCount) {
        this.softAPConnectionCount = softAPConnectionCount;
    }

    public String getStaBSSID() {
        return staBSSID;
    }

    public void setStaBSSID(String staBSSID) {
        this.staBSSID = staBSSID;
    }

    public String getStaSSID() {
        return staSSID;
    }

    public void setStaSSID(String staSSID) {
        this.staSSID = staSSID;
    }

    @Override
    public String toString() {
        return "BlufiStatusResponse{opMode=" + opMode + ", staConnectionStatus=" + staConnectionStatus
                + ", softAPConnectionCount=" + softAPConnectionCount + ", staBSSID=" + staBSSID
                + ", staSSID=" + staSSID + '}';
    }
}
