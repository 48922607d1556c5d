/*
 * Empty onFind overloads, so subclasses implement only onFindOver and the overloads they need.
 */
package com.yk.blufi.udp;

import com.yk.bean.D81UdpBean;
import com.yk.bean.D82UdpBean;

public abstract class FindListener implements UdpServer.IFindListener {

    @Override
    public void onFind(D81UdpBean bean) {
    }

    @Override
    public void onFind(D82UdpBean bean) {
    }
}
