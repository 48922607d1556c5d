/*
 * Lists the IPv4 address of each active, non-loopback interface, together with its subnet mask in
 * dotted form and its broadcast address.
 */
package com.yk.utils;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IPUtil {

    /**
     * IPv4 address, mask and broadcast address of every interface that is up and not loopback.
     */
    public static List<IPInfoBean> getIpInfoList() {
        List<IPInfoBean> list = new ArrayList<>();
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp() || intf.isLoopback()) continue;
                for (InterfaceAddress address : intf.getInterfaceAddresses()) {
                    // IPv6 addresses, and IPv4 ones without a broadcast address, are skipped.
                    if (!(address.getAddress() instanceof Inet4Address) || address.getBroadcast() == null) continue;
                    list.add(new IPInfoBean(address.getAddress().getHostAddress(),
                            prefixToMask(address.getNetworkPrefixLength()),
                            address.getBroadcast().getHostAddress()));
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk, and the entries gathered so far are still returned.
            e.printStackTrace();
        }
        return list;
    }

    private static String prefixToMask(int prefix) {
        // Prefix 0 is handled apart because Java shifts an int by the distance modulo 32, so
        // shifting by 32 would leave all ones. Example: prefix 24 shifts by 8, giving 0xFFFFFF00,
        // which prints as 255.255.255.0.
        int mask = prefix == 0 ? 0 : 0xFFFFFFFF << (32 - prefix);
        return ((mask >>> 24) & 0xFF) + "." + ((mask >>> 16) & 0xFF) + "." + ((mask >>> 8) & 0xFF) + "." + (mask & 0xFF);
    }
}
