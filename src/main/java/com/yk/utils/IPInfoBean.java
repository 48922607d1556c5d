/*
 * Holds an IP address with its mask and broadcast address, set only through the constructor.
 */
package com.yk.utils;

public class IPInfoBean {
    private String ip;
    private String mask;
    private String broadcastAddress;

    public IPInfoBean(String ip, String mask, String broadcastAddress) {
        this.ip = ip;
        this.mask = mask;
        this.broadcastAddress = broadcastAddress;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    @Override
    public String toString() {
        return "IPInfoBean{" +
                "ip='" + ip.replace(".", "。") + '\'' +
                ", mask='" + mask.replace(".", "。") + '\'' +
                ", broadcastAddress='" + broadcastAddress.replace(".", "。") + '\'' +
                '}';
    }
}
