/*
 * Stand-in for the Espressif BluFi SDK (Wi-Fi provisioning over BLE GATT), whose sources are not
 * in this project. Only what com.yk.helper.D81BlufiHelper uses is here.
 */
package com.yk.blufi.params;

/**
 * What BlufiClient.configure sends: op mode 1 = station, 2 = soft AP, 3 = both.
 */
public class BlufiConfigureParams {
    private int opMode;
    private int softAPChannel;
    private String staBSSID;
    private byte[] staSSIDBytes;
    private String staPassword;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public int getSoftAPChannel() {
        return softAPChannel;
    }

    public void setSoftAPChannel(int softAPChannel) {
        this.softAPChannel = softAPChannel;
    }

    public String getStaBSSID() {
        return staBSSID;
    }

    public void setStaBSSID(String staBSSID) {
        this.staBSSID = staBSSID;
    }

    public byte[] getStaSSIDBytes() {
        return staSSIDBytes;
    }

    public void setStaSSIDBytes(byte[] staSSIDBytes) {
        this.staSSIDBytes = staSSIDBytes;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }
}
