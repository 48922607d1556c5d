/*
 * Listens on local UDP port 3000 on a background thread while a Timer sends a fixed discovery
 * request once a second to each broadcast address from IPUtil through the same shared socket. In
 * match mode every received text is parsed as both a D81 and a D82 bean, and a bean whose MAC
 * equals the target stores its IP and port and stops the server before onMatch fires. In find mode
 * every parsed bean is reported through onFind. A timeout posted on the Handler ends matching with
 * onNotMatch when no IP and port were stored, or ends finding with onFindOver. stopUdpServer
 * closes the socket, which unblocks the waiting receive with an exception that the thread catches.
 */
package com.yk.blufi.udp;

import android.os.Handler;
import android.util.Log;

import com.yk.bean.D81UdpBean;
import com.yk.bean.D82UdpBean;
import com.yk.utils.IPInfoBean;
import com.yk.utils.IPUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UdpServer {

    private final String TAG = "BLUFI_UDP_SERVER";

    /**
     * Shared by the receive thread, the broadcast timer thread and stopUdpServer, and reset to
     * null when closed.
     */
    private DatagramSocket socket = null;
    /**
     * Set by the receive thread on each loop pass and cleared on stop; both start methods return
     * at once while it is true.
     */
    private boolean isRun = false;
    private boolean stop = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the timeout runnables run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Pending timeout task; stopUdpServer() removes it, and a new match start replaces it.
     */
    private Runnable mRunnable;

    /**
     * Receive buffer size; a datagram longer than 512 bytes is cut to 512 by receive.
     */
    private final int BATES_SIZE = 512;
    /**
     * 默认超时时间
     */
    public static final long DEFAULT_OVER_TIME = 30 * 1000;

    /**
     * Bound by the receive thread and, because the same socket sends the discovery packets, also
     * their source port.
     */
    private static final int PORT = 3000;
    /**
     * UDP广播来的IP
     */
    private String mIP;
    /**
     * UDP广播来的端口
     */
    private String mPort;
    /**
     * Makes onAcceptUDP fire only once per match start, on the first datagram of any content.
     */
    private boolean mIsAcceptData;
    /**
     * False by default, so nothing is logged until setLogEnable(true).
     */
    private boolean mLogEnable;
    /**
     * Non-null while broadcasting; startSendD82Broadcast returns early when it is set, so at most
     * one timer runs.
     */
    private Timer mSendD82BroadcastTimer;

    /**
     * onAcceptUDP and onMatch are called on the receive thread, onNotMatch on the Handler's
     * thread.
     */
    public interface IMatchListener {
        void onMatch(D81UdpBean bean);

        void onMatch(D82UdpBean bean);

        void onNotMatch();

        void onAcceptUDP();
    }

    /**
     * onFind is called on the receive thread for each parsed datagram, onFindOver on the Handler's
     * thread at the timeout.
     */
    public interface IFindListener {
        void onFind(D81UdpBean bean);

        void onFind(D82UdpBean bean);

        void onFindOver();
    }

    /**
     * 开启UDP监听服务
     *
     * @param targetMac 目标设备的Mac地址
     */
    public void starUdpServer(String targetMac, final MatchListener listener) {
        // Uses the 30 000 ms default timeout.
        starUdpServer(targetMac, listener, DEFAULT_OVER_TIME);
    }

    /**
     * 开启UDP监听服务<br/>
     * 获取到设备登陆连接信息
     *
     * @param targetMac 目标设备的Mac地址
     * @param overTime  匹配超时时间
     */
    public void starUdpServer(String targetMac, final MatchListener listener, long overTime) {
        // A call made while a server runs does nothing and fires no callback.
        if (isRun) return;
        logD("启动UDP服务");
        // Clearing IP and port lets the timeout tell whether this run matched.
        mIP = null;
        mPort = null;
        stop = false;
        mIsAcceptData = false;
        // targetMac must not be null; for example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        final String formatTargetMac = targetMac.replace(":", "")
                .toUpperCase();
        logD("MAC=" + formatTargetMac);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If port 3000 cannot be bound, the exception is logged, the thread ends, and
                    // the still-posted timeout later reports onNotMatch.
                    socket = new DatagramSocket(PORT);
                    // One packet is reused for every datagram; getLength() gives the size of the
                    // latest one.
                    DatagramPacket packet = new DatagramPacket(new byte[BATES_SIZE], BATES_SIZE);

                    while (stop == false && socket.isClosed() == false) {
                        isRun = true;
                        socket.receive(packet);
                        if (null != listener && !mIsAcceptData) {
                            mIsAcceptData = true;
                            listener.onAcceptUDP();
                        }
                        // Decoded with the platform default charset.
                        String msg = new String(packet.getData(), 0, packet.getLength());
                        logD("收到UDP广播数据：" + msg);
                        D81UdpBean d81Bean = new D81UdpBean(msg);
                        // A match needs both a parse without error and a MAC equal to the
                        // formatted target.
                        if (!(d81Bean.isError()) && formatTargetMac.equals(d81Bean.getMac().toUpperCase())) {
                            logD("匹配D81成功");
                            // Locked on this object, like the timeout check, so the timeout sees
                            // IP and port set together.
                            synchronized (UdpServer.this) {
                                mIP = d81Bean.getServerIp();
                                mPort = d81Bean.getServerPort() + "";
                            }
                            // Stopping closes and clears the socket, so the thread ends after this
                            // pass through the catch and finally blocks; the timeout stays posted
                            // but then finds mIP set and does nothing.
                            stopUdpServer(false);
                            if (listener != null) {
                                // Runs on the receive thread, after the server has already
                                // stopped.
                                listener.onMatch(d81Bean);
                            }
                        }
                        // The same message is also tried as D82 even after a D81 match.
                        D82UdpBean d82Bean = new D82UdpBean(msg);
                        // The D82 check compares the colon-free, upper-cased forms of both MACs.
                        if (!(d82Bean.isError())
                                && d82Bean.isConnectable()
                                && formatTargetMac.equals(d82Bean.getBtMac().replace(":", "").toUpperCase())) {
                            logD("匹配D82成功");
                            synchronized (UdpServer.this) {
                                mIP = d82Bean.getIp();
                                mPort = d82Bean.getPort() + "";
                            }
                            stopUdpServer(false);
                            if (listener != null) {
                                listener.onMatch(d82Bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logE("udp socket 异常!" + e.getMessage());
                } finally {
                    // Skipped when stopUdpServer already cleared the socket, since it reset isRun
                    // itself.
                    if (socket != null) {
                        isRun = false;
                        socket.close();
                        socket = null;
                    }
                }
            }
        }).start();
        //发送广播
        startSendD82Broadcast();
        //匹配超时
        if (mRunnable != null) {
            // Drops the timeout of an earlier match start so only this one can fire.
            handler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (UdpServer.this) {
                    // Both null means neither a D81 nor a D82 match happened since this start.
                    if (mIP == null && mPort == null) {
                        logD("匹配失败");
                        // False because this runnable is the timeout itself and has already run.
                        stopUdpServer(false);
                        if (listener != null) {
                            listener.onNotMatch();
                        }
                    }
                }

            }
        };
        // overTime is in milliseconds.
        handler.postDelayed(mRunnable, overTime);
    }

    public void startSendD82Broadcast() {
        if (mSendD82BroadcastTimer != null) return;
        // Addresses are gathered once, so interfaces that change after the start are not picked
        // up; with none, no timer is created.
        List<DatagramPacket> datagramPackets = getDatagramPackets();
        if (datagramPackets.size() > 0) {
            mSendD82BroadcastTimer = new Timer();
            // Delay 0 and period 1000 send at once, then about every second after the previous
            // run; catching the exception keeps the Timer alive for later runs.
            mSendD82BroadcastTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        for (DatagramPacket datagramPacket : datagramPackets) {
                            logD("发送...");
                            // If the receive thread has not yet bound the socket, the send throws,
                            // is logged and is tried again on the next tick.
                            socket.send(datagramPacket);
                        }
                    } catch (Exception e) {
                        logD("发送失败=" + e);
                        e.printStackTrace();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 获取局域网所有的广播地址
     */
    private List<DatagramPacket> getDatagramPackets() {
        List<DatagramPacket> datagramPackets = new ArrayList<>();
        List<IPInfoBean> ipInfoList = IPUtil.getIpInfoList();
        for (IPInfoBean ipInfoBean : ipInfoList) {
            logD("###ip、mask、广播地址###" + ipInfoBean.toString());
            // One packet per IPInfoBean, each aimed at that bean's broadcast address.
            DatagramPacket datagramPacket = getDatagramPacket(ipInfoBean.getBroadcastAddress());
            datagramPackets.add(datagramPacket);
        }
        return datagramPackets;
    }

    private DatagramPacket getDatagramPacket(String broadcastAddress) {
        logD("广播地址 =" + broadcastAddress);
        // The same request bytes go to every broadcast address.
        String requestStr = "AstraP Device Discover!#ALL#";
        byte[] request = requestStr.getBytes(StandardCharsets.UTF_8);
        DatagramPacket datagramPacket = null;
        try {
            // The destination is port 30802 on the given address; on UnknownHostException the
            // method returns null.
            datagramPacket = new DatagramPacket(request, request.length, InetAddress.getByName(broadcastAddress), 30802);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return datagramPacket;
    }

    private void stopSendD82Broadcast() {
        if (mSendD82BroadcastTimer != null) {
            mSendD82BroadcastTimer.cancel();
            // Clearing the field lets a later startSendD82Broadcast create a new timer.
            mSendD82BroadcastTimer = null;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when there
     * is none or enumeration throws.
     */
    private String getIPAddress() {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {

                List<InetAddress> addrs = Collections.list(intf
                        .getInetAddresses());

                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        if (addr instanceof Inet4Address) {
                            return (addr.getHostAddress());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logD("getIPAddress = " + ex.toString());
        }
        return "";
    }

    /**
     * 停止UDP服务
     */
    public void stopUdpServer() {
        // The public stop also cancels the pending timeout, so neither onNotMatch nor onFindOver
        // fires afterwards.
        stopUdpServer(true);
    }

    /**
     * Called with false from the receive thread and from the timeout itself, where the timeout
     * must stay or has already run.
     */
    private void stopUdpServer(boolean removeTimeout) {
        try {
            if (removeTimeout && mRunnable != null) {
                handler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            // Set before closing so the match loop condition fails on its next check.
            stop = true;
            isRun = false;
            stopSendD82Broadcast();
            if (socket != null) {
                // Closing makes a blocked receive throw, which ends the receive thread.
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启UDP监听服务
     */
    public void starUdpServer(final FindListener listener, long overTime) {
        if (isRun) return;
        logD("启动UDP服务");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new DatagramSocket(PORT);
                    DatagramPacket packet = new DatagramPacket(new byte[BATES_SIZE], BATES_SIZE);
                    while (!socket.isClosed() || !stop) {
                        isRun = true;
                        socket.receive(packet);
                        String msg = new String(packet.getData(), 0, packet.getLength());
                        logD("收到UDP广播数据：" + msg);
                        D81UdpBean d81Bean = new D81UdpBean(msg);
                        // A message that parses as D81 is reported only as D81; continue skips the
                        // D82 parse.
                        if (!(d81Bean.isError())) {
                            logD("找到D81广播");
                            if (listener != null) {
                                listener.onFind(d81Bean);
                            }
                            continue;
                        }
                        D82UdpBean d82Bean = new D82UdpBean(msg);
                        // No isConnectable or MAC check here, so a device that broadcasts
                        // repeatedly is reported each time.
                        if (!(d82Bean.isError())) {
                            logD("找到D82广播");
                            if (listener != null) {
                                listener.onFind(d82Bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logE("udp socket 异常!" + e.getMessage());
                } finally {
                    if (socket != null) {
                        isRun = false;
                        socket.close();
                        socket = null;
                    }
                }
            }
        }).start();
        //发送广播
        startSendD82Broadcast();
        //寻找超时
        mRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (UdpServer.this) {
                    stopUdpServer(false);
                    logD("寻找结束");
                    if (listener != null) {
                        listener.onFindOver();
                    }
                }

            }
        };
        handler.postDelayed(mRunnable, overTime);
    }

    public void setLogEnable(boolean logEnable) {
        mLogEnable = logEnable;
    }

    /**
     * Debug and error logs both depend on mLogEnable.
     */
    private void logD(String msg) {
        if (mLogEnable) {
            Log.d(TAG, msg);
        }
    }

    private void logE(String msg) {
        if (mLogEnable) {
            Log.e(TAG, msg);
        }
    }
}
