/*
 * Parses messages from a D82 printer into listener callbacks. It builds outgoing commands but
 * hands them back through a callback instead of sending them. handleData unpacks each packet into
 * shared YkDataPacket printer info and tests every message-type flag on its own, so one packet can
 * fire several listeners. Printing is a small state machine: print queues data and emits a task
 * request; a success reply emits the queued bytes; a finish reply returns to READY; other replies
 * are retried until three requests have failed.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkUtil;
import com.yk.YkWifiInfo;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class D82Helper {
    private String TAG = "D82Helper";
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    /**
     * Static, so setLog switches logging for every instance at once.
     */
    private static boolean mLog;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IServerConfigListener mServerConfigListener;
    private IGetSnListener mGetSnListener;
    private IWifiEventListener mWifiEventListener;
    /**
     * The last printing flag seen in a status report. It is kept only to detect a change from
     * printing to not printing.
     */
    private boolean mIsPrinting;
    /**
     * Set when bitmap bytes are handed out and cleared when a status report shows printing has
     * stopped. isPrinting returns this flag.
     */
    private boolean mStartPrint;
    /**
     * print appends one entry, and each REQUEST_TASK_SUCCESS removes the head entry.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    private int mStep = 0;
    private final int MAX_REQUEST_TASK_COUNT = 3;
    /**
     * Counts task requests for the current job. print sets it to 1 for the first request.
     */
    private int currentRequestTaskCount;
    private IScanWifiListener mScanWifiListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    /**
     * With an empty queue nothing happens and the start flag is left alone. Otherwise the flag is
     * set before the bytes go out, so a later status change can be recognised as completion.
     */
    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            byte[] bitmapData = mSendData.remove(0);
            setStartPrint(true);
            if (bitmapData != null) {
                callbackByte(bitmapData);
            }
        }
    }

    /**
     * Called when retries run out, so a failed job's data is not sent by a later success reply.
     */
    private void clearBitmapData() {
        mSendData.clear();
    }

    /**
     * 设置打印机状态通知监听
     *
     * @param printerStatusNotifyListener
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    /**
     * 打印结束监听
     *
     * @param completedListener
     */
    public void setPrintCompletedListener(IPrintCompletedListener completedListener) {
        mPrintCompletedListener = completedListener;
    }

    /**
     * 获取当前固件版本
     *
     * @param getFirmwareVersionListener
     */
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getFirmwareVersionListener) {
        mGetFirmwareVersionListener = getFirmwareVersionListener;
    }

    public interface IGetFirmwareVersionListener {
        /**
         * 收到固件版本
         *
         * @param firmwareVersion 固件版本
         */
        void onGetFirmwareVersion(String firmwareVersion);
    }

    /**
     * print replaces this on every call, so commands and interrupts go to the most recent caller's
     * listener.
     */
    protected void setCallbackCommandListener(ICallbackCommandListener mCallbackCommandListener) {
        this.mCallbackCommandListener = mCallbackCommandListener;
    }

    public void setServerConfigListener(IServerConfigListener serverConfigListener) {
        mServerConfigListener = serverConfigListener;
    }

    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    public void setWifiEventListener(IWifiEventListener wifiEventListener) {
        mWifiEventListener = wifiEventListener;
    }

    public void setScanWifiListener(IScanWifiListener scanWifiListener) {
        mScanWifiListener = scanWifiListener;
    }

    public interface ICallbackCommandListener {
        /**
         * 回调要发送的指令数据
         *
         * @param data
         */
        void onCallbackCommand(byte[] data);

        /**
         * {@link PrintInterruptD82Constant}
         *
         * @param reason
         */
        void onPrintInterrupt(int reason);
    }

    /**
     * 收到服务器配置
     */
    public interface IServerConfigListener {
        /**
         * 收到服务器配置监听回调
         *
         * @param server:服务器地址
         * @param port:服务器端口
         */
        void onServerConfig(String server, int port);
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IWifiEventListener {
        /**
         * {@link WIFI_EVENT}
         * @param event
         */
        void onWifiEventChange(int event);
    }

    public interface IScanWifiListener {
        void onScanWifi(ArrayList<YkWifiInfo> wifiInfos);
    }

    /**
     * 发送一段已转成标准打印机字节流的byte[]
     *
     * @param data
     * @param listener
     */
    public void print(byte[] data, ICallbackCommandListener listener) {
        setCallbackCommandListener(listener);
        // Only accepted in READY. Example: a second print call before TASK_FINISH does not queue
        // its data, and its own listener receives D82_REASON_LAST_TASK_NOT_FINISH.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(data);
            currentRequestTaskCount = 1;
            callbackTcpLanPrintRequestD82NoBlockCommand();
        } else {
            printInterrupt(PrintInterruptD82Constant.D82_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    /**
     * 收到打印机的消息，解析后分发给各监听
     *
     * @param data
     * @param len
     */
    public void handleData(byte[] data, int len) {
        // Null or empty arrays and a negative len are ignored. A zero len with a non-empty array
        // still goes to the unpacker.
        if (data == null || data.length <= 0 || len < 0) {
            return;
        }
        YKMsgTypeInfoV2 ykMsgTypeInfo = new YKMsgTypeInfoV2();
        // Sets the message-type flags in ykMsgTypeInfo and updates the shared printer info that is
        // read next.
        YkDataPacket.unPkgMsgD82(data, len, ykMsgTypeInfo);
        //收到监听回调
        YKPrinterInfoV2 ykPrinterInfo = YkDataPacket.getPrinterInfoV2();
        // The flags are checked independently with no else branches, so one packet may notify
        // several listeners in the order below.
        if (ykMsgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfo);
            }

            boolean isPrinting = ykPrinterInfo.isPrinting();
            // Completion fires only when printing goes from true to false after bitmap bytes were
            // sent. Example: true then false gives one onPrintCompleted; a repeated false is
            // ignored because mIsPrinting did not change.
            if (mIsPrinting != isPrinting) {
                mIsPrinting = isPrinting;
                if (!mIsPrinting && mStartPrint) {
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }
        if (ykMsgTypeInfo.isIfVersion()) {
            String firmwareVersion = ykPrinterInfo.getFirmwareVersion();
            // A null version produces no callback.
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }

        if (ykMsgTypeInfo.isIfWifiEvent()) {
            int wifiEvent = ykPrinterInfo.getWifiEvent();
            logD("wifiEvent=" + wifiEvent);
            if (mWifiEventListener != null) {
                mWifiEventListener.onWifiEventChange(wifiEvent);
            }
        }

        if (ykMsgTypeInfo.isIfServerConfig()) {
            if (mServerConfigListener != null) {
                mServerConfigListener.onServerConfig(ykPrinterInfo.getServerAddr(), ykPrinterInfo.getServerPort());
            }
        }

        if (ykMsgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(ykPrinterInfo.getDeviceID());
            }
        }

        if (ykMsgTypeInfo.isIfTaskReqEvent()) {
            int taskReqEvent = ykPrinterInfo.getTaskReqEvent();
            logD("taskReqEvent=" + taskReqEvent);

            if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {//申请网络打印任务成功
                logD("发送打印任务");
                // One queued entry is sent for each success reply.
                sendBitmapData();
            } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {//任务结束
                mStep = STEP.READY;
                logD("任务结束");
            } else {
                // Any code other than 0 and 254, including 255 and 1 to 3, counts as a failure.
                // Example: print sets the count to 1; failure gives 2 and a retry after 3000 ms;
                // failure gives 3 and another retry; the third failure finds 3 < 3 false and
                // interrupts. The retry's command reaches the listener on the Timer's thread.
                if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                    currentRequestTaskCount += 1;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackTcpLanPrintRequestD82NoBlockCommand();
                        }
                    }, 1000 * 3);
                } else {
                    logD("超过最大申请任务次数");
                    // Returns to READY and empties the queue before notifying, so the listener may
                    // call print again from inside onPrintInterrupt.
                    mStep = STEP.READY;
                    clearBitmapData();//清空上一个任务的所有数据
                    printInterrupt(PrintInterruptD82Constant.D82_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }
        // Upgrade state and progress go to the listener stored by startFirmwareUpgrade. They are
        // dropped until one has been stored.
        if (ykMsgTypeInfo.isIfFirmwareUpgradeState()) {
            int updateStatus = ykPrinterInfo.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }

        if (ykMsgTypeInfo.isIfOtaProgress()) {
            int updatePercentage = ykPrinterInfo.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }

        if (ykMsgTypeInfo.isIfWifiList()) {
            logD("搜网事件");
            // The list itself is read from the packet layer; the flag only says it changed.
            ArrayList<YkWifiInfo> wifiList = YkDataPacket.getWifiList();
            if (mScanWifiListener != null) {
                mScanWifiListener.onScanWifi(wifiList);
            }
        }

        if (ykMsgTypeInfo.isIfCalibSwitch()) {
            boolean calibSwitchStatus = ykPrinterInfo.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }

    /**
     * Every outgoing command passes through here and is dropped if no command listener is set.
     */
    private void callbackByte(byte[] data) {
        if (data == null) return;
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }

    private void callbackTcpLanPrintRequestD82NoBlockCommand() {
        byte[] nonBlockCommand = YkDataPacket.getTcpLanPrintRequestD82NoBlockCommand();
        callbackByte(nonBlockCommand);
        logD("发送TcpLanPrintRequestD82NoBlockCommand");
    }


    private interface STEP {
        int READY = 0;//打印机可以接收数据
        int WAIT_SEND_BITMAP = 1;//等发送位图数据
    }


    /**
     * Only REQUEST_TASK_SUCCESS and TASK_FINISH are compared in handleData. Every other value
     * takes the retry path.
     */
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0;//申请打印任务成功
        int TASK_FINISH = 254;//任务结束
        int OTHER_FAIL = 255;//其他失败
        int REQUEST_TASK_FAIL_OVER_MAX = 1;// 申请新任务类型，由于同时任务数超出最大限制而申请失败
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;//申请新任务类型，由于有一个非打印任务在处理中而申请失败
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;//申请新任务类型，由于缓存已满而申请失败
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    public static void setLog(boolean status) {
        mLog = status;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();//打印完成回调
    }


    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 ykPrinterDevice);
    }

    /**
     * 打印中断原因
     */
    public interface PrintInterruptD82Constant {
        int D82_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;//申请任务次数超过最大值而中断
        int D82_REASON_LAST_TASK_NOT_FINISH = 1;//申请失败。因为上一个任务还未结束。可在本任务结束，再调用打印
    }

    public interface OTA_EVENT {
        int CREATE_UPGRADE_TASK_SUCCESS = 0; //创建升级任务成功
        int ANALYSIS_FIRMWARE_HEADER_SUCCESS = 1; //解析固件头成功
        int VERIFY_SUCCESS_REBOOT = 2; //校验成功，进入重启状态
        int ERROR_OTHER = 255; //其它错误
        int ERROR_NO_NETWORK = 240; //无网络，失败
        int ERROR_VERIFY_FAILURE = 241; //升级包校验失败
        int ERROR_WRITE_FILE_FAILURE = 242; //写入固件失败
    }

    /**
     * Values to compare with onAcceptUpgradeState. ERROR is also sent locally when the firmware
     * file cannot be read.
     */
    public interface UPDATE_STATE {
        int START_ACCEPT = 0;
        int ACCEPT_FLASH = 1;
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        int ERROR = 255;
    }

    /**
     * Values delivered to IWifiEventListener.onWifiEventChange.
     */
    public interface WIFI_EVENT {
        int WIFI_STA_START = 0;//mws-wifi开启
        int WIFI_STA_STOP = 1;//mws-wifi关闭
        int WIFI_STA_CONNECT_SUCC = 2;//关联上STA热点
        int WIFI_STA_DISCONNECT = 3;//与STA热点断开连接
        int WIFI_DHCP_SUCC = 4;//DHCP成功
        int WIFI_ASSOCIAT_TIMEOUT = 5;//关联超时，无法连接上Wifi
        int WIFI_TIMEOUT_NOT_FOUND_SSID = 6;//未找到对应AP
    }

    /**
     * onCallbackUpgradeData receives the whole packed upgrade in one array, which the implementer
     * must transmit.
     */
    public interface IFirmwareUpgradeListener {
        void onCallbackUpgradeData(byte[] data);//回调固件升级包数据

        void onAcceptUpgradeState(int state);//收到固件升级状态回调

        void onUpgradeProgress(int percentage);//收到固件升级进度回调
    }

    public interface ICallbackCloseD82CommandListener {
        void onCallbackCloseD82Command(byte[] data);
    }

    /**
     * 局域网固件升级
     *
     * @param filePath                     固件文件路径
     * @param callbackFirmwareUpgradeListener 固件升级监听回调
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener) {
        // Null arguments throw an exception; a file read failure is reported to the listener as
        // UPDATE_STATE.ERROR.
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (callbackFirmwareUpgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] content = null;
        try {
            content = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("D82局域网升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (content == null) {
            callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // The listener is stored only after a successful read, so on failure any earlier listener
        // keeps receiving state and progress.
        this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;
        // The whole file is packed in one call using its full length.
        byte[] dataUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(content, content.length);
        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(dataUpdateWithoutACK);
    }

    /**
     * True from the moment bitmap bytes are handed out until a status report shows printing
     * stopped. It is not the printer's raw printing flag.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    /**
     * Releases only the YkDataPacket layer. Listeners, the queue and the step state of this object
     * are left unchanged.
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 校准开关状态监听
     */
    public interface IGetCalibSwitchStateListener {
        /**
         *
         * @param status 校准开关是否开启
         */
        void onGetCalibSwitchState(boolean status);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener getCalibSwitchStateListener) {
        mGetCalibSwitchStateListener = getCalibSwitchStateListener;
    }
}
