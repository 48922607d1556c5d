/*
 * Connects to a printer over BLE and runs one Wi-Fi scan at a time on it, reporting either the
 * scanned network list or a failure code to an IScanWifiListener. connectBle builds a fresh
 * YKBleManager and asks for a 512-byte MTU. Once the MTU is set, it wires the D82Helper's list
 * callback to the success path before telling the caller it is connected, and incoming BLE bytes
 * are fed to that D82Helper. startScanWifi needs a prior connection: it arms a timeout Timer and
 * writes the scan command, and the list, a BLE error or the timeout then ends the task.
 * mIsTaskFinish and the timer are shared between BLE callbacks and the Timer thread, and listener
 * results are posted to the main looper.
 */
package com.yk.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yk.YkWifiInfo;
import com.yk.common.YkDataPacket;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class D82ScanWifiHelper {

    private String TAG = D82ScanWifiHelper.class.getSimpleName();
    private YKBleManager mYkBleManager;
    private boolean mLogEnable;//日志开关
    private Activity mActivity;//上下文
    private Handler mHandler;
    private D82Helper d82Helper;
    private IScanWifiListener mScanWifiListener;
    /**
     * Guards mScanWifiTimer and the check-and-set in finishTask, both reached from the Timer
     * thread and from BLE callbacks.
     */
    private final Object SCAN_WIFI_LOCK = new Object();
    private Timer mScanWifiTimer;//搜网超时timer
    /**
     * Timeout in milliseconds, 60 000 by default; setConfigWifiOverTime only affects scans started
     * after it is called.
     */
    private long mScanWifiOverTime = 60 * 1000;//搜网超时计时
    /**
     * True when no scan is outstanding; startScanWifi refuses to start while it is false.
     */
    private boolean mIsTaskFinish = true;

    public D82ScanWifiHelper() {
        // Main-looper handler, so both scan callbacks reach the listener on the UI thread whatever
        // thread produced the result.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 连接到打印机
     *
     * @param activity            activity
     * @param bluetoothDevice     需要连接的设备
     * @param connectBleListener  连接打印机回调监听
     */
    public void connectBle(Activity activity, BluetoothDevice bluetoothDevice, IConnectBleListener connectBleListener) {
        mActivity = activity;
        // Created once and kept across reconnects; the first creation also initializes
        // YkDataPacket with 3.
        tryCreateD82Helper();

        // Any earlier manager is closed first so only one BLE connection is held.
        closeBle();
        mYkBleManager = new YKBleManager(YKBleManager.UUID_CUS);
        mYkBleManager.setLog(mLogEnable);
        mYkBleManager.setCallbackListener(new YKBleManager.ICallbackListener() {
            @Override
            public void onPrepare() {
                // The MTU request is made as soon as the manager is ready; the caller only hears
                // about the connection after onMtuChange.
                mYkBleManager.setMtu(512);
            }

            @Override
            public void onMtuChange(int mtu) {
                if (isActivityNullOrDestroy()) {
                    return;
                }
                // Registered after the MTU is set, so parsed Wi-Fi lists go to
                // executeScanWifiSuccess; the caller's onConnected follows, and from then on
                // startScanWifi has a manager to write its command to.
                d82Helper.setScanWifiListener(scanWifiList ->
                        executeScanWifiSuccess(scanWifiList));
                if (connectBleListener != null) {
                    connectBleListener.onConnected();
                }
            }

            @Override
            public void onConnected() {
                logD("ble connected");
            }

            @Override
            public void onDisConnected() {
                logD("ble disConnected");
                if (connectBleListener != null) {
                    connectBleListener.onDisConnected();
                }
            }

            @Override
            public void onAcceptData(byte[] data) {
                // d82Helper is null after release(), in which case incoming bytes are dropped.
                if (d82Helper != null) {
                    d82Helper.handleData(data, data.length);
                }
            }

            @Override
            public void onError(int bleErrorCode) {
                logD("onError bleErrorCode = " + bleErrorCode);
                if (isActivityNullOrDestroy()) {
                    return;
                }
                // BLE errors end the current scan with the raw BLE error code rather than a
                // ScanWifiCode value.
                executeScanWifiFailure(bleErrorCode);
            }
        });
        // With a null or destroyed activity the manager and its callbacks are set up but connect
        // is never called.
        if (isActivityNullOrDestroy()) {
            return;
        }
        mYkBleManager.connect(activity, bluetoothDevice);
    }

    /**
     * 启动搜网
     *
     * @param listener 回调监听
     */
    public boolean startScanWifi(IScanWifiListener listener) {
        // Returns false without touching the listener or timer while a previous scan has not
        // reported yet.
        if (!mIsTaskFinish) {
            return false;
        }
        mIsTaskFinish = false;
        mScanWifiListener = listener;
        // The timer is armed before the command is written, so a command that gets no answer still
        // ends the scan; with the default 60 000 ms, no list within 60 s of this call gives
        // onScanWifiFailure(-3).
        startConfigWifiTimer();
        logD("发送搜网指令");
        bleSendGetScanWifiCommand();
        return true;
    }

    /**
     * 搜网成功回调
     *
     * @param scanWifiList wifi列表
     */
    private void executeScanWifiSuccess(ArrayList<YkWifiInfo> scanWifiList) {
        // finishTask settles the race with the timeout: if the timeout, an error or release
        // already finished the task, the list is dropped.
        if (!finishTask()) {
            return;
        }
        stopConfigWifiTimer();
        if (isActivityNullOrDestroy()) {
            return;
        }
        // The listener is read when the posted runnable runs, so it is whichever one the latest
        // startScanWifi stored.
        mHandler.post(() -> {
            if (mScanWifiListener != null) {
                mScanWifiListener.onScanWifiSuccess(scanWifiList);
            }
        });
    }

    /**
     * Marks the task finished under the lock; false when it already was, so only one of the
     * result and the timeout is reported.
     */
    private boolean finishTask() {
        synchronized (SCAN_WIFI_LOCK) {
            if (mIsTaskFinish) {
                return false;
            }
            mIsTaskFinish = true;
            return true;
        }
    }

    /**
     * 搜网失败回调
     *
     * @param failOperateCode 失败类型
     */
    private void executeScanWifiFailure(int failOperateCode) {
        // Sets the flag directly rather than through finishTask; the timeout path has already
        // claimed the task before it calls here.
        mIsTaskFinish = true;
        stopConfigWifiTimer();
        if (isActivityNullOrDestroy()) {
            return;
        }
        callbackScanWifiCode(failOperateCode);
    }

    //--------------------------------------------------常规接口-----------------------------------------------------

    /**
     * 尝试创建D82配网管理类
     */
    private void tryCreateD82Helper() {
        if (d82Helper == null) {
            YkDataPacket.init(3);
            d82Helper = new D82Helper();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The timer is cancelled first so a pending timeout cannot fire after release; a later
        // connectBle creates a new D82Helper.
        stopConfigWifiTimer();
        mIsTaskFinish = true;
        closeBle();
        releaseD82Helper();
    }

    /**
     * 释放D82Helper
     */
    private void releaseD82Helper() {
        logD("释放D82Helper资源");
        if (d82Helper != null) {
            d82Helper.release();
            d82Helper = null;
        }
    }

    /**
     * 关闭ble管理类
     */
    private void closeBle() {
        if (mYkBleManager != null) {
            logD("关闭ble");
            mYkBleManager.close();
            mYkBleManager = null;
        }
    }

    /**
     * 控制日志输出
     */
    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    /**
     * 打印调试日志
     */
    private void logD(String msg) {
        if (mLogEnable) {
            Log.d(TAG, msg);
        }
    }

    /*检查activity是否为空或者已经被销毁*/
    private boolean isActivityNullOrDestroy() {
        return mActivity == null || mActivity.isDestroyed();
    }

    /*搜网失败回调监听*/
    private void callbackScanWifiCode(int errorCode) {
        mHandler.post(() -> {
            if (mScanWifiListener != null) {
                mScanWifiListener.onScanWifiFailure(errorCode);
            }
        });
    }

    //---------------------------------------------定时器--------------------------------------------------------------

    /**
     * 设置获取wifi信息超时时间
     */
    public void setConfigWifiOverTime(long time) {
        mScanWifiOverTime = time;
    }

    /**
     * 停止搜网定时器
     */
    private void stopConfigWifiTimer() {
        synchronized (SCAN_WIFI_LOCK) {
            if (mScanWifiTimer != null) {
                mScanWifiTimer.cancel();
                mScanWifiTimer = null;
            }
        }
    }

    /**
     * 通过ble发送获取wifi信息指令
     */
    private void bleSendGetScanWifiCommand() {
        byte[] command = YkDataPacket.getScanWifiCommand();
        // Without a connected manager nothing is written, and the scan can only end through the
        // timeout.
        if (mYkBleManager != null) {
            mYkBleManager.writeData(command, 0);
        }
    }

    /**
     * 启动搜网超时定时器
     */
    private void startConfigWifiTimer() {
        synchronized (SCAN_WIFI_LOCK) {
            // A leftover timer is cancelled so only one timeout is pending per scan.
            if (mScanWifiTimer != null) {
                mScanWifiTimer.cancel();
                mScanWifiTimer = null;
            }
            mScanWifiTimer = new Timer();
            mScanWifiTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Exits when a result already finished the task, so a late timeout never
                    // reports after a success.
                    if (!finishTask()) {
                        return;
                    }
                    executeScanWifiFailure(ScanWifiCode.ERROR_OVERTIME);
                }
            }, mScanWifiOverTime);
        }
    }


    //----------------------------------------------------------------------------------------------
    //  interface
    //----------------------------------------------------------------------------------------------

    public interface IConnectBleListener {
        /*已连接打印机*/
        void onConnected();

        /*已断开打印机*/
        void onDisConnected();
    }

    public interface IScanWifiListener {
        /*获取wifi列表成功*/
        void onScanWifiSuccess(ArrayList<YkWifiInfo> scanWifiList);

        /*获取wifi列表失败*/
        void onScanWifiFailure(int errorCode);
    }

    public interface ScanWifiCode {
        int ERROR_OVERTIME = -3;//超时
    }

}
