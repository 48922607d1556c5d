/*
 * Immutable pair of a network name and its signal strength for one entry of a Wi-Fi scan.
 */
package com.yk;

/**
 * One network from the printer's Wi-Fi scan, as the native layer builds it for
 * YkDataPacket.getWifiList().
 */
public class YkWifiInfo {

    private String ssid;
    private int rssi;

    public YkWifiInfo(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }
}
