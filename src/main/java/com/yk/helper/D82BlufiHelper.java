/*
 * Provisions a printer's Wi-Fi over Bluetooth LE. startBlufi opens a fresh BLE connection and
 * raises the MTU. It then asks for the serial number, and once a non-empty one arrives it writes
 * the SSID and password. Incoming BLE bytes go to a D82Helper, whose Wi-Fi event and serial-number
 * callbacks move the sequence forward, while a timer bounds the wait. Success, failure, disconnect
 * and timeout all pass through executeConfigWifiResult, and every status code reaches the listener
 * on the main thread.
 */
package com.yk.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yk.YKPrinterInfoV2;
import com.yk.common.YkDataPacket;

import java.util.Timer;
import java.util.TimerTask;

/**
 * D82蓝牙配网工具类
 */
public class D82BlufiHelper {
    private String TAG = "D82BlufiHelper";
    private Activity mActivity;
    private String mSsid;
    private String mSsidPsw;
    private BluetoothDevice mBluetoothDevice;
    private YKBleManager mYkBleManager;
    private D82Helper d82Helper;
    private IListener mConfigWifiListener;
    private Handler mHandler;
    /**
     * Guarded by CONFIG_WIFI_LOCK, because the timeout task runs on the Timer's own thread while
     * start and stop are called from BLE callbacks.
     */
    private Timer mConfigWifiTimer;
    private final Object CONFIG_WIFI_LOCK = new Object();
    /**
     * Defaults to 2 * 60 * 1000 = 120000 ms. It is read only when onMtuChange starts the timer.
     */
    private long mConfigWifiOverTime = 2 * 60 * 1000;//配网超时
    private boolean mLogEnable;

    /**
     * @param activity           Activity
     * @param ssid               Wifi名称
     * @param ssidPsw            Wifi密码
     * @param bluetoothDevice    蓝牙对象
     * @param configWifiListener 结果监听
     */
    public D82BlufiHelper(Activity activity, String ssid, String ssidPsw, BluetoothDevice bluetoothDevice, IListener configWifiListener) {
        mActivity = activity;
        mSsid = ssid;
        mSsidPsw = ssidPsw;
        mBluetoothDevice = bluetoothDevice;
        mConfigWifiListener = configWifiListener;
        // Bound to the main looper, so callbackConfigWifiCode delivers codes on the UI thread
        // whether the caller was a BLE callback or the timer thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始蓝牙配网
     */
    public void startBlufi() {
        // The parser is built once and reused by later starts. closeBle then drops any earlier
        // connection so each start uses a new manager.
        tryCreateD82Helper();

        closeBle();

        logD("启动配置wifi：startConfigWifi");

        mYkBleManager = new YKBleManager(YKBleManager.UUID_CUS);
        mYkBleManager.setLog(mLogEnable);
        mYkBleManager.setCallbackListener(new YKBleManager.ICallbackListener() {
            @Override
            public void onConnected() {
                logD("ble connected");
            }

            @Override
            public void onDisConnected() {
                logD("ble disConnected");
                // A disconnect ends provisioning just like a failure: the timer stops and BLE is
                // closed before BLE_DISCONNECTED is reported.
                executeConfigWifiResult(ConfigWifiCode.BLE_DISCONNECTED);
            }

            @Override
            public void onPrepare() {
                // Provisioning only begins in onMtuChange. Until the MTU change is reported, no
                // command is sent and no timeout is running.
                mYkBleManager.setMtu(512);
            }

            @Override
            public void onMtuChange(int mtu) {
                // If the activity is gone, nothing is reported, no listeners are installed and no
                // command is sent.
                if (isActivityNullOrDestroy()) return;
                callbackConfigWifiCode(ConfigWifiCode.BLE_CONNECTED);

                // The timer starts before any command goes out, so the timeout covers both the
                // serial-number request and the Wi-Fi configuration. Both listeners are installed
                // before the request, so its reply cannot go unheard.
                startConfigWifiTimer();
                d82Helper.setWifiEventListener(new D82Helper.IWifiEventListener() {
                    @Override
                    public void onWifiEventChange(int wifiEvent) {
                        logD("收到wifiEvent:" + wifiEvent);
                        // Only DHCP success, association timeout and SSID-not-found end the
                        // process. Any other event is only logged, and the wait continues until
                        // one of these arrives or the timer fires.
                        if (wifiEvent == D82Helper.WIFI_EVENT.WIFI_DHCP_SUCC) {
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_SUCCESS);
                        } else if (wifiEvent == D82Helper.WIFI_EVENT.WIFI_ASSOCIAT_TIMEOUT) {
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_DEFAULT);
                        } else if (wifiEvent == D82Helper.WIFI_EVENT.WIFI_TIMEOUT_NOT_FOUND_SSID) {
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_NOT_FIND_AP);
                        }
                    }
                });

                d82Helper.setGetSnListener(new D82Helper.IGetSnListener() {
                    @Override
                    public void onGetSn(String sn) {
                        logD("收到sn:" + sn);
                        // Credentials are sent only after a non-empty serial number. A null or
                        // empty one ends the process with ERROR_GET_SN_EMPTY.
                        if (sn == null || sn.length() == 0) {
                            executeConfigWifiResult(ConfigWifiCode.ERROR_GET_SN_EMPTY);
                        } else {
                            callbackConfigWifiCode(ConfigWifiCode.GET_SN_SUCCESS);
                            logD("发送配网指令");
                            bleSendWifiConfigCommand(mSsid, mSsidPsw);
                        }
                    }
                });

                logD("发送获取sn指令");
                bleSendGetSnCommand();
            }

            @Override
            public void onAcceptData(byte[] data) {
                // Bytes are dropped once release has cleared d82Helper.
                if (d82Helper != null)
                    d82Helper.handleData(data, data.length);
            }

            @Override
            public void onError(int error) {
                if (isActivityNullOrDestroy()) return;
                // Manager error codes are forwarded unchanged as status codes. They neither stop
                // the timer nor close BLE.
                callbackConfigWifiCode(error);
            }
        });
        if (isActivityNullOrDestroy()) return;
        callbackConfigWifiCode(ConfigWifiCode.START_BLE);
        mYkBleManager.connect(mActivity, mBluetoothDevice);//连接蓝牙设备
    }

    /**
     * Stops the timer first so a timeout cannot follow another result, then closes BLE, then
     * reports only if the activity is still alive.
     */
    private void executeConfigWifiResult(int configWifiCode) {
        stopConfigWifiTimer();
        closeBle();
        if (isActivityNullOrDestroy()) return;
        callbackConfigWifiCode(configWifiCode);
    }


    private void bleSendWifiConfigCommand(String wifiSsid, String wifiPsw) {
        byte[] config_wifi_command = YkDataPacket.getSetWifiConfigCommand(wifiSsid, wifiPsw);
        // Skipped silently if BLE has already been closed.
        if (mYkBleManager != null) mYkBleManager.writeData(config_wifi_command, 0);
    }

    private void bleSendGetSnCommand() {
        byte[] sn_command = YkDataPacket.getSnCommand();
        if (mYkBleManager != null) mYkBleManager.writeData(sn_command, 0);
    }

    /**
     * Any pending timeout is cancelled first, so at most one is scheduled and each start restarts
     * the full countdown.
     */
    private void startConfigWifiTimer() {
        synchronized (CONFIG_WIFI_LOCK) {
            if (mConfigWifiTimer != null) {
                mConfigWifiTimer.cancel();
                mConfigWifiTimer = null;
            }
            mConfigWifiTimer = new Timer();
            mConfigWifiTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //获取配网结果超时
                    executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_OVERTIME);

                }
            }, mConfigWifiOverTime);
        }
    }


    /**
     * 配网超时时长（毫秒）
     */
    public void setConfigWifiOverTime(long mConfigWifiOverTime) {
        // Takes effect the next time the timer is started. A running countdown keeps its old
        // length.
        this.mConfigWifiOverTime = mConfigWifiOverTime;
    }

    private void stopConfigWifiTimer() {
        synchronized (CONFIG_WIFI_LOCK) {
            if (mConfigWifiTimer != null) {
                mConfigWifiTimer.cancel();
                mConfigWifiTimer = null;
            }
        }
    }

    private void tryCreateD82Helper() {
        if (d82Helper == null) {
            // The packet layer is initialised only when the parser is first built. Later starts
            // reuse both.
            YkDataPacket.init(3);
            d82Helper = new D82Helper();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops the timeout before closing BLE so it cannot fire on a closed session, then
        // releases the parser and packet layer.
        stopConfigWifiTimer();
        closeBle();
        releaseD82Helper();
    }

    private void closeBle() {
        logD("关闭ble");
        if (mYkBleManager != null) {
            mYkBleManager.close();
            mYkBleManager = null;
        }
    }

    private void releaseD82Helper() {
        logD("释放D82Helper资源");
        if (d82Helper != null) {
            d82Helper.release();
            d82Helper = null;
        }
    }

    private void callbackConfigWifiCode(int code) {
        // The listener is checked when the posted task runs, so a code posted earlier can still
        // arrive after later BLE activity.
        mHandler.post(() -> {
            if (mConfigWifiListener != null) {
                mConfigWifiListener.onCallback(code);
            }
        });
    }

    /**
     * The flag is passed to YKBleManager only in startBlufi. A change made afterwards affects this
     * class's own logs at once, but the manager's only on the next start.
     */
    public void setLogEnable(boolean logEnable) {
        mLogEnable = logEnable;
    }

    /**
     * Receives ConfigWifiCode values or raw error codes from YKBleManager.onError, always on the
     * main thread.
     */
    public interface IListener {
        void onCallback(int configWifiCode);
    }

    /**
     * 配网状态码常量
     */
    public interface ConfigWifiCode {
        /**
         * 开启蓝牙配网了
         */
        int START_BLE = 0;
        /**
         * 蓝牙断开了
         */
        int BLE_DISCONNECTED = 1;
        /**
         * 蓝牙连接上了
         */
        int BLE_CONNECTED = 2;
        /**
         * 配网成功了
         */
        int CONFIG_WIFI_SUCCESS = 3;
        /**
         * 配网超时
         */
        int CONFIG_WIFI_FAILURE_OVERTIME = 4;
        /**
         * 配网失败了
         */
        int CONFIG_WIFI_FAILURE_DEFAULT = 5;
        /**
         * 未找到对应AP失败了。
         */
        int CONFIG_WIFI_FAILURE_NOT_FIND_AP = 6;
        /**
         * 获取sn成功
         */
        int GET_SN_SUCCESS = 7;
        /**
         * 获取sn失败
         */
        int ERROR_GET_SN_EMPTY = 8;
        /**
         * 设置MTU失败
         */
        int ERROR_DISABLE_SET_MTU = -1;

    }

    private boolean isActivityNullOrDestroy() {
        return mActivity == null || mActivity.isDestroyed();
    }

    /**
     * 获取YK实体类
     */
    public YKPrinterInfoV2 getYKPrinterInfoV2() {
        // Reads shared packet-layer state, which the parser updates as messages arrive.
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * 获取sn
     */
    public String getSn() {
        // Returns the same device ID that onGetSn received, so it is meaningful once
        // GET_SN_SUCCESS has been reported.
        return getYKPrinterInfoV2().getDeviceID();
    }

    private void logD(String msg) {
        if (mLogEnable)
            Log.d(TAG, msg);
    }
}
