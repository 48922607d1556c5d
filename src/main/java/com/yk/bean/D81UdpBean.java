/*
 * Parses a colon-separated broadcast line into device name, version, MAC, server address and port,
 * printer state, cloud serial and a TMall flag, each taken by position. A missing field or a bad
 * port sets isError instead of throwing, and fields parsed before the failure keep their values.
 * equals and hashCode cover every field, the error flag included.
 */
package com.yk.bean;

import java.util.Objects;

/**
 * D81物理配网后udp广播数据实体类
 */

public class D81UdpBean {
    private String deviceName = null;
    private String version = null;
    private String mac = null;
    private String serverIp = null;
    private int serverPort = -1;
    private String printerState = null;
    private String cloudSn = null;
    /**
     * 是否天猫渠道
     */
    private boolean isTMall = false;

    /**
     * 广播数据是否格式错误
     */
    private boolean isError=false;

    public D81UdpBean(String data) {
        try{
            String[] split = data.split(":");
            this.deviceName = split[0];
            this.version = split[1];
            // Dashes in the version field are turned back into colons, so "1-2-3" becomes "1:2:3".
            this.version=version.replace("-", ":");
            this.mac = split[2];
            this.serverIp = split[3];
            // A non-numeric port throws NumberFormatException, caught below, so serverPort stays
            // -1 while the four earlier fields stay set.
            this.serverPort = Integer.parseInt(split[4]);
            this.printerState = split[5];
            this.cloudSn = split[6];
            // An eighth field is required, so a seven-field line ends as an error; any value other
            // than exactly "1" means not TMall.
            this.isTMall = "1".equals(split[7]);
        }catch (Exception e){
            isError = true;
            e.printStackTrace();
        }

    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getPrinterState() {
        return printerState;
    }

    public String getCloudSn() {
        return cloudSn;
    }

    public boolean isTMall() {
        return isTMall;
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        D81UdpBean that = (D81UdpBean) o;
        return isTMall == that.isTMall&& isError == that.isError &&
                Objects.equals(deviceName, that.deviceName) &&
                Objects.equals(version, that.version) &&
                Objects.equals(mac, that.mac) &&
                Objects.equals(serverIp, that.serverIp) &&
                Objects.equals(serverPort, that.serverPort) &&
                Objects.equals(printerState, that.printerState) &&
                Objects.equals(cloudSn, that.cloudSn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, version, mac, serverIp, serverPort, printerState, cloudSn, isTMall,isError);
    }
}
