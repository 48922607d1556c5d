/*
 * Empty onMatch overloads, so subclasses implement only onNotMatch and onAcceptUDP and override
 * what they need.
 */
package com.yk.blufi.udp;

import com.yk.bean.D81UdpBean;
import com.yk.bean.D82UdpBean;

public abstract class MatchListener implements UdpServer.IMatchListener {
        @Override
        public void onMatch(D81UdpBean bean) {

        }

        @Override
        public void onMatch(D82UdpBean bean) {

        }
}
