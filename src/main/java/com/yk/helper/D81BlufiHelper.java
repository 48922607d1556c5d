/*
 * Provisions Wi-Fi on a Bluetooth device and can then wait for data from it over UDP. startBlufi
 * reports START_BLE and opens a BlufiClient connection. A successful MTU change then triggers
 * doBlufi, which sends the station SSID and password and arms a timeout timer. A device status of
 * 0 cancels the timer and reports BLUFI_SUCCESS, and, when the full process was requested, starts
 * a UdpServer with the device's Bluetooth address. A disconnect or a failed GATT status cancels
 * the timer and reports ERROR_BLE_DISCONNECT; each code reaches the listener on the main thread
 * through the shared Handler.
 */
package com.yk.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.yk.bean.D81UdpBean;
import com.yk.blufi.BlufiClient;
import com.yk.blufi.callback.BlufiBluetoothGattCallBack;
import com.yk.blufi.callback.BlufiCallbackMain;
import com.yk.blufi.params.BlufiConfigureParams;
import com.yk.blufi.response.BlufiStatusResponse;
import com.yk.blufi.udp.MatchListener;
import com.yk.blufi.udp.UdpServer;

import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备D81蓝牙配网
 */
public class D81BlufiHelper {

    private Activity mActivity;
    private String mSsid;
    private String mSsidPsw;
    private BluetoothDevice mBluetoothDevice;
    private boolean mLogEnable;
    private boolean mIsFullProcess;
    private Handler mHandler;
    private BlufiClient mBlufiClient;
    private IListener mListener;
    /**
     * Holds the single pending configure timeout; it is armed in configure and cancelled on
     * success, disconnect or release, always under REGISTER_CONFIGURE_LOCK.
     */
    private Timer mRegisterConfigureTimer;
    private final Object REGISTER_CONFIGURE_LOCK = new Object();
    /**
     * Passed to Timer.schedule, so it is in milliseconds for the configure timeout (30000 = 30 s);
     * the UDP wait starts from the same value.
     */
    private long DEFAULT_CONFIGURE_OVER_TIME = 30000;
    private long mConfigureOverTime = DEFAULT_CONFIGURE_OVER_TIME;
    private UdpServer udpServer;
    //udp默认等待时间
    private long mUdpServerOverTime = DEFAULT_CONFIGURE_OVER_TIME;
    public interface IListener {
        void onCallback(int code);

        void onGetData(D81UdpBean bean);
    }

    public D81BlufiHelper(Activity activity, String ssid, String psw, BluetoothDevice device, boolean isFullProcess, IListener listener) {
        mActivity = activity;
        mSsid = ssid;
        mSsidPsw = psw;
        mBluetoothDevice = device;
        mIsFullProcess = isFullProcess;
        mListener = listener;
        // Bound to the main looper so listener callbacks run on the main thread whichever thread
        // raised them.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始
     */
    public void startBlufi() {
        // A missing or destroyed activity returns silently, without any callback.
        if (isActivityNullOrDestroy()) return;
        callbackCode(BlufiCode.START_BLE);
        connectBle();
    }

    /**
     * 蓝牙连接
     */
    private void connectBle() {
        // Closes any earlier client first so that calling startBlufi again does not leave two
        // connections open.
        closeBle();
        mBlufiClient = new BlufiClient(mActivity, mBluetoothDevice);
        mBlufiClient.setGattCallback(new BlufiBluetoothGattCallBack() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                // With a success status only a disconnect is handled; a successful connect does
                // nothing here, and configuration starts from onMtuChanged instead.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    switch (newState) {
                        case BluetoothGatt.STATE_DISCONNECTED:
                            handlerBlueToothDisconnected();
                            gatt.close();
                            break;
                    }
                } else {
                    // Any non-success status is treated as a disconnect and the GATT handle is
                    // closed.
                    handlerBlueToothDisconnected();
                    gatt.close();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Posted to the main handler, so doBlufi and the timer it arms run on the main
                    // thread rather than the GATT callback thread.
                    mHandler.post(() -> doBlufi());
                }
            }
        });
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain() {
            @Override
            public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
                super.onDeviceStatusResponse(client, status, response);
                // 0 表示配网成功
                if (status == 0) {
                    // The timer is cancelled before the activity check, so it stops even when no
                    // callback can be delivered; non-zero statuses are ignored and the timer keeps
                    // running, so a failed configure surfaces as ERROR_BLUFI_OVER_TIME.
                    unRegisterConfigureTimeout();
                    if (isActivityNullOrDestroy()) return;
                    callbackCode(BlufiCode.BLUFI_SUCCESS);
                    if (mIsFullProcess) registerUDP();
                }
            }
        });
        mBlufiClient.connect();
    }

    /**
     * 关闭蓝牙
     */
    private void closeBle() {
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
    }


    /**
     * 蓝牙通信配置
     */
    private void doBlufi() {
        if (isActivityNullOrDestroy()) return;
        callbackCode(BlufiCode.START_BLUFI);
        /*****************start blufi configure**************************/
        configure(mSsid, mSsidPsw);
    }

    private void configure(String ssid, String psw) {
        // Arming the timer before sending means the timeout covers the whole exchange, and
        // re-arming replaces any earlier timer.
        registerConfigureTimeout();
        doConfigure(ssid, psw);
    }

    private void doConfigure(String ssid, String psw) {
        BlufiConfigureParams params = new BlufiConfigureParams();
        // 1 为 STA 模式
        params.setOpMode(1);
        params.setSoftAPChannel(0);
        params.setStaBSSID(null);
        // The SSID goes out as UTF-8 bytes, so names with non-ASCII characters keep their
        // encoding, while the password is passed as a String.
        params.setStaSSIDBytes(ssid.getBytes(StandardCharsets.UTF_8));
        params.setStaPassword(psw);
        mBlufiClient.configure(params);
    }

    /**
     * 开启udp接收打印机数据
     */
    private void registerUDP() {
        startUDP();
    }

    private void startUDP() {
        String mac = mBluetoothDevice.getAddress();
        // Any earlier server is stopped so only one listens at a time.
        stopUdp();
        udpServer = new UdpServer();
        udpServer.setLogEnable(mLogEnable);
        udpServer.starUdpServer(mac, new MatchListener() {
            @Override
            public void onAcceptUDP() {
                if (isActivityNullOrDestroy()) return;
                callbackCode(BlufiCode.GET_PRINTER_DATA);
            }

            @Override
            public void onMatch(D81UdpBean bean) {
                if (isActivityNullOrDestroy()) return;
                callbackCode(BlufiCode.ANALYSIS_PRINTER_DATA);
                // Posted after callbackCode on the same handler, so the listener gets
                // ANALYSIS_PRINTER_DATA before onGetData with the bean.
                mHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onGetData(bean);
                    }
                });
            }

            @Override
            public void onNotMatch() {
                if (isActivityNullOrDestroy()) return;
                callbackCode(BlufiCode.ERROR_BLUFI_NO_MATCH);
            }
        }, mUdpServerOverTime);
    }
    private void stopUdp() {
        if (udpServer != null) {
            udpServer.stopUdpServer();
            udpServer = null;
        }
    }

    private void registerConfigureTimeout() {
        synchronized (REGISTER_CONFIGURE_LOCK) {
            // Cancelling the old timer keeps at most one timeout pending.
            if (mRegisterConfigureTimer != null) {
                mRegisterConfigureTimer.cancel();
                mRegisterConfigureTimer = null;
            }
            mRegisterConfigureTimer = new Timer();
            mRegisterConfigureTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread; callbackCode moves the report onto the main
                    // thread.
                    if (isActivityNullOrDestroy()) return;
                    callbackCode(BlufiCode.ERROR_BLUFI_OVER_TIME);
                }
            }, mConfigureOverTime);
        }
    }

    private void unRegisterConfigureTimeout() {
        synchronized (REGISTER_CONFIGURE_LOCK) {
            if (mRegisterConfigureTimer != null) {
                mRegisterConfigureTimer.cancel();
                mRegisterConfigureTimer = null;
            }
        }
    }

    /**
     * 蓝牙断开
     */
    private void handlerBlueToothDisconnected() {
        // Cancels the timer so that a disconnect is not followed by a timeout report.
        unRegisterConfigureTimeout();
        if (isActivityNullOrDestroy()) return;
        callbackCode(BlufiCode.ERROR_BLE_DISCONNECT);
    }


    /**
     * D81配网状态
     */
    public interface BlufiCode {
        /**
         * Non-negative codes are progress steps in the order they are reported; negative codes are
         * errors.
         */
        int START_BLE = 0;
        int START_BLUFI = 1;
        int BLUFI_SUCCESS = 2;
        int GET_PRINTER_DATA = 3;
        int ANALYSIS_PRINTER_DATA = 4;

        int ERROR_BLUFI_OVER_TIME = -2;
        int ERROR_BLUFI_NO_MATCH = -3;
        int ERROR_BLE_DISCONNECT = -1;
    }

    private void callbackCode(int code) {
        mHandler.post(() -> {
            // The null check runs when the posted task runs, not when it is posted.
            if (mListener != null) {
                mListener.onCallback(code);
            }
        });
    }

    public void release() {
        closeBle();
        unRegisterConfigureTimeout();
        stopUdp();
    }

    /**
     * Read only when a timer is armed, so a change affects only later configure attempts.
     */
    public void setConfigureOverTime(long configureOverTime) {
        mConfigureOverTime = configureOverTime;
    }

    /**
     * Read when startUDP creates the server, so set it before success is reported.
     */
    public void setUdpServerOverTime(long udpServerOverTime) {
        mUdpServerOverTime = udpServerOverTime;
    }

    /**
     * Only forwarded to the UdpServer when it is created.
     */
    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    private boolean isActivityNullOrDestroy() {
        return mActivity == null || mActivity.isDestroyed();
    }
}
