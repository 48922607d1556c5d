/*
 * Configures a device's Wi-Fi over BLE. startBlufi opens a BLE link and requests a 512-byte MTU.
 * Once the MTU change arrives, it sends the SSID and password, starts a timeout and waits for
 * Wi-Fi events from MEMOBIRD_T2WHelper, which is fed the incoming BLE data. A success, a failure
 * event, a disconnect or the timeout each stops the timer, closes BLE and reports its code.
 * Listener calls are posted to the main thread and are skipped when the activity is null or
 * destroyed.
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
 * T2W 蓝牙配网辅助类
 */
public class MEMOBIRD_T2WBlufiHelper {
    private String TAG = "MEMOBIRD_T2WBlufiHelper";
    /**
     * Guards mConfigWifiTimer, which is replaced on the BLE callback path and cancelled from the
     * timer thread and from release.
     */
    private final Object CONFIG_WIFI_LOCK = new Object();
    private YKBleManager mYkBleManager;
    private Activity mActivity;
    private String mSsid, mSsidPsw;
    private BluetoothDevice mBluetoothDevice;
    /**
     * Timeout in milliseconds: 2*60*1000 = 120000 by default. It is read when the timer is
     * scheduled, so a change applies from the next session's timer.
     */
    private long mConfigWifiOverTime = 2 * 60 *1000;
    private Timer mConfigWifiTimer;
    private boolean mLogEnable;
    private MEMOBIRD_T2WHelper memobird_T2WHelper;
    private IListener mConfigWifiListener;
    private Handler mHandler;

    /** 配网回调码 **/
    public interface ConfigWifiCode {
        int START_BLE = 0;                   // 启动ble
        int BLE_DISCONNECTED = 1;            // 连接的设备断开了
        int BLE_CONNECTED = 2;               // 连接上ble设备
        int CONFIG_WIFI_SUCCESS = 3;         // 配网成功
        int CONFIG_WIFI_FAILURE_OVERTIME = 4;// 配置wifi，超时失败
        int CONFIG_WIFI_FAILURE_DEFAULT = 5; // 配置wifi，未知失败
        int CONFIG_WIFI_FAILURE_NOT_FIND_AP = 6; // 配置wifi，没有找到ap
        /**
         * Negative value. onError forwards manager error codes unchanged, so they share this code
         * space.
         */
        int ERROR_DISABLE_SET_MTU = -1;      // 不能设置MTU
    }
    public interface IListener{
        void onCallback(int configWifiCode);
    }
    public MEMOBIRD_T2WBlufiHelper(Activity activity, String ssid, String ssidPsw, BluetoothDevice bluetoothDevice, IListener listener){
        this.mActivity = activity;
        this.mSsid = ssid;
        this.mSsidPsw = ssidPsw;
        this.mBluetoothDevice = bluetoothDevice;
        this.mConfigWifiListener = listener;
        this.mHandler = new Handler(Looper.getMainLooper());
    }
    /** 启动 **/
    public void startBlufi(){
        // The protocol helper is created once and kept across restarts. Closing first means a
        // repeated start never leaves two BLE managers open.
        tryCreateMEMOBIRD_T2WHelper();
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
                executeConfigWifiResult(ConfigWifiCode.BLE_DISCONNECTED);
            }

            @Override
            public void onPrepare() {
                // Wi-Fi setup waits for onMtuChange, so a device that never reports an MTU change
                // never receives the credentials.
                mYkBleManager.setMtu(512);
            }

            @Override
            public void onMtuChange(int mtu) {
                if(isActivityNullOrDestroy()){
                    return;
                }
                // The timer starts only once the link and MTU are ready, so the timeout covers the
                // Wi-Fi setup phase, not connecting.
                callbackConfigWifiCode(ConfigWifiCode.BLE_CONNECTED);
                startConfigWifiTimer();
                memobird_T2WHelper.setWifiEventListener(new MEMOBIRD_T2WHelper.IWifiEventListener() {
                    @Override
                    public void onWifiEventChange(int wifiEvent) {
                        logD("收到wifiEvent:" + wifiEvent);
                        // Event values 4, 5 and 6 end the session; any other value is only logged.
                        if (wifiEvent == 4) {
                            // STA 已连接
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_SUCCESS);
                        }else if(wifiEvent == 5){
                            // STA 断开或连接失败
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_DEFAULT);
                        }else if(wifiEvent == 6){
                            // STA 未找到AP
                            executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_NOT_FIND_AP);
                        }
                    }
                });
                logD("发送配网指令");
                bleSendWifiConfigCommand(mSsid, mSsidPsw);
            }

            @Override
            public void onAcceptData(byte[] rawData) {
                if(memobird_T2WHelper != null){
                    // Incoming bytes go to the helper that holds the Wi-Fi event listener
                    // registered in onMtuChange.
                    memobird_T2WHelper.handleData(rawData, rawData.length);
                }
            }

            @Override
            public void onError(int errorCode) {
                if(isActivityNullOrDestroy()){
                    return;
                }
                callbackConfigWifiCode(errorCode);
            }
        });
        // The manager and its callbacks are built even if the activity is gone; only the start
        // report and the connect call are skipped.
        if(isActivityNullOrDestroy()){
            return;
        }
        callbackConfigWifiCode(ConfigWifiCode.START_BLE);
        mYkBleManager.connect(mActivity, mBluetoothDevice);
    }

    /**
     * Teardown runs even when the activity is gone, so the timer and BLE link are freed; only the
     * report is skipped.
     */
    private void executeConfigWifiResult(int configWifiCode){
        stopConfigWifiTimer();
        closeBle();
        if(isActivityNullOrDestroy()){
            return;
        }
        callbackConfigWifiCode(configWifiCode);
    }

    private void bleSendWifiConfigCommand(String ssid, String ssidPsw){
        byte[] wifiConfigCommand = YkDataPacket.getSetWifiConfigCommand(ssid, ssidPsw);
        if(mYkBleManager != null) {
            mYkBleManager.writeData(wifiConfigCommand, 0);
        }
    }

    private void startConfigWifiTimer(){
        synchronized (CONFIG_WIFI_LOCK){
            // Any earlier timer is cancelled, so only one timeout is pending per session.
            if(mConfigWifiTimer != null){
                mConfigWifiTimer.cancel();
                mConfigWifiTimer = null;
            }
            mConfigWifiTimer = new Timer();
            mConfigWifiTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread; the listener still receives the code on the main
                    // thread through callbackConfigWifiCode.
                    executeConfigWifiResult(ConfigWifiCode.CONFIG_WIFI_FAILURE_OVERTIME);
                }
            }, mConfigWifiOverTime);
        }
    }

    /** 单位:毫秒 默认2分钟 **/
    public void setConfigWifiOverTime(long configWifiOverTime) {
        this.mConfigWifiOverTime = configWifiOverTime;
    }

    private void stopConfigWifiTimer(){
        synchronized (CONFIG_WIFI_LOCK){
            if(mConfigWifiTimer != null){
                mConfigWifiTimer.cancel();
                mConfigWifiTimer = null;
            }
        }
    }

    private void tryCreateMEMOBIRD_T2WHelper(){
        if(memobird_T2WHelper == null) {
            // YkDataPacket is called statically, so this initialisation with 3 applies
            // process-wide, not just to this helper.
            YkDataPacket.init(3);
            memobird_T2WHelper = new MEMOBIRD_T2WHelper();
        }
    }

    public void release(){
        // The timer is stopped first, so a timeout cannot fire while BLE and the helper are being
        // released.
        stopConfigWifiTimer();
        closeBle();
        releaseMEMOBIRD_T2WHelper();
    }

    private void closeBle(){
        logD("关闭ble");
        if(mYkBleManager != null) {
            mYkBleManager.close();
            mYkBleManager = null;
        }
    }

    private void releaseMEMOBIRD_T2WHelper(){
        logD("释放MEMOBIRD_T2WHelper资源");
        if(this.memobird_T2WHelper != null) {
            this.memobird_T2WHelper.release();
            this.memobird_T2WHelper = null;
        }
    }

    private void callbackConfigWifiCode(int code){
        // Posting to the main looper lets calls from BLE or timer threads reach the listener on
        // the main thread. The null check runs at delivery time.
        mHandler.post(() -> {
            if(mConfigWifiListener != null) {
                mConfigWifiListener.onCallback(code);
            }
        });
    }

    public void setLogEnable(boolean logEnable){
        this.mLogEnable = logEnable;
    }

    private boolean isActivityNullOrDestroy(){
        return mActivity == null || mActivity.isDestroyed();
    }

    public YKPrinterInfoV2 getYKPrinterInfoV2(){
        return YkDataPacket.getPrinterInfoV2();
    }

    public String getSn(){
        // Reads the device ID from YkDataPacket's shared printer info, as it stands when this
        // method is called.
        return getYKPrinterInfoV2().getDeviceID();
    }

    private void logD(String msg){
        if(mLogEnable) {
            Log.d(TAG, msg);
        }
    }
}
