/*
 * Drives a printer over a link the caller owns: every outgoing command is handed to a listener for
 * the caller to transmit, and every reply must be passed back into handleData. print queues the
 * image bytes, moves the step to WAIT_SEND_BITMAP and emits a print request. handleData parses
 * each reply with YkDataPacket, then acts on each flag set in it: it sends the queued bytes on a
 * task grant, retries refused requests, resets the step when a task ends, and forwards status,
 * version, serial number, auto-off time, calibration switch and upgrade state to their listeners.
 * Parsed printer info is read from YkDataPacket rather than kept in this class.
 * startFirmwareUpgrade packages a firmware file for sending, and later upgrade state and progress
 * arrive through handleData.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Helper,处理P83相关数据
 */

public class P83Helper {
    /**
     * Tag used by logD; output appears only when the static log switch is on.
     */
    private String TAG = "P83Helper";

    /**
     * Set true when queued bytes are handed out for sending, and cleared when a status reply shows
     * printing has stopped; isPrinting reports this flag.
     */
    private boolean mStartPrint; //开始打印
    /**
     * Last printing flag seen in a status reply, kept so that only a change of that flag is acted
     * on.
     */
    private boolean mIsPrinting; //正在打印

    /**
     * The step gates print: print accepts a job only in READY and then moves to WAIT_SEND_BITMAP.
     * The step returns to READY when the printer reports TASK_FINISH or when the request retries
     * run out.
     */
    private interface STEP {
        int READY = 0; // 准备就绪
        int WAIT_SEND_BITMAP = 1; // 等待发送位图数据
    }

    /**
     * 打印中断参数
     */
    public interface PrintInterruptP83Constant {
        /**
         * 请求任务次数超过最大
         */
        int P83_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /**
         * 上一个任务未完成
         */
        int P83_REASON_LAST_TASK_NOT_FINISH = 1;
    }

    /**
     * 设备请求任务时的回调
     */
    private interface TASK_REQ_EVENT {
        /**
         * Compared with getTaskReqEvent in handleData. Only REQUEST_TASK_SUCCESS and TASK_FINISH
         * have their own branches, so codes 1, 2, 3 and 255 and any other value all take the retry
         * path.
         */
        int REQUEST_TASK_SUCCESS = 0; // 申请任务成功
        int REQUEST_TASK_FAIL_OVER_MAX = 1; // 请求任务次数超过最大
        int REQUEST_TASK_FAIL_OTHER_TASK = 2; // 正在执行其他任务
        int REQUEST_TASK_FAIL_CACHE_FULL = 3; // 缓存区满
        int TASK_FINISH = 254; // 任务结束
        int OTHER_FAIL = 255; // 其他问题
    }

    /**
     * 固件升级状态
     */
    public interface UPDATE_STATE {
        /**
         * Status codes passed to onAcceptUpgradeState. ERROR is also reported locally when the
         * firmware file cannot be read.
         */
        int START_ACCEPT = 0; //升级开始接收数据
        int ACCEPT_FLASH = 1;  //升级数据接收完成写入flash
        int VERIFY_SUCCESS_START_UPGRADE = 2; //校验成功开始升级
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;  //开始通过url下载固件文件
        int ERROR = 255; // 升级异常
    }

    /**
     * 回调监听,须自己发送出去
     */
    public interface ICallbackCommandListener {
        /**
         * Receives every command this helper produces, including print requests sent later from
         * the retry timer; the receiver must transmit them to the printer.
         */
        void onCallbackCommand(byte[] bytes);

        /**
         * The reason is one of the PrintInterruptP83Constant values.
         */
        void onPrintInterrupt(int reason);
    }

    /**
     * Replaced on every print call, so commands and interrupts from a later retry go to the most
     * recently supplied listener.
     */
    protected ICallbackCommandListener mCallbackCommandListener;

    /**
     * 获取到打印机固件版本
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    private IGetFirmwareVersionListener mGetFirmwareVersionListener;

    /**
     * 打印机状态改变监听
     */
    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 ykPrinterInfoV2);
    }

    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;

    /**
     * 打印完成监听
     */
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    private IPrintCompletedListener mPrintCompletedListener;

    /**
     * 获取到sn
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    private IGetSnListener mGetSnListener;

    /**
     * 获取到自动休眠时长
     */
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    /**
     * 获取校准开关状态
     */
    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean calibSwitchState);
    }

    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    private IGetAutoOffTimeListener mGetAutoOffTimeListener;

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getFirmwareVersionListener) {
        mGetFirmwareVersionListener = getFirmwareVersionListener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        mPrintCompletedListener = listener;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener getAutoOffTimeListener) {
        mGetAutoOffTimeListener = getAutoOffTimeListener;
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener getCalibSwitchStateListener) {
        mGetCalibSwitchStateListener = getCalibSwitchStateListener;
    }

    /**
     * FIFO queue of print payloads: print appends, sendBitmapData takes from the head, and the
     * list is cleared when the request retries are used up.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    private int mStep = STEP.READY;

    /**
     * 回调需要发送的数据
     *
     * @param callbackByte 回调byte
     */
    private void callbackByte(byte[] callbackByte) {
        // A null array is dropped silently, so nothing is passed to the listener for it.
        if (callbackByte == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(callbackByte);
        }
    }

    /**
     * 打印
     */
    public void print(byte[] sendBytes, ICallbackCommandListener listener) {
        // The listener is stored before the step check, so a rejected call still receives its own
        // LAST_TASK_NOT_FINISH interrupt.
        setCallbackCommandListener(listener);
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(sendBytes);
            // The first request counts as 1. With a maximum of 3, refusals at counts 1 and 2 each
            // schedule a retry, and a refusal at count 3 interrupts the job, so at most three
            // requests are sent.
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockP83Command();
        } else {
            printInterrupt(PrintInterruptP83Constant.P83_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    /**
     * 处理打印机的返回数据
     *
     * @param readData
     * @param length
     */
    public void handleData(byte[] readData, int length) {
        // Null, empty or negative-length input is ignored without parsing.
        if (readData == null || readData.length <= 0 || length < 0) {
            return;
        }

        // A new flag holder is used for each call. One packet can set several flags, and every
        // matching block below runs in turn.
        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        //解析收到的数据
        YkDataPacket.unPkgMsgD82(readData, length, msgTypeInfo);

        YKPrinterInfoV2 ykPrinterInfoV2 = YkDataPacket.getPrinterInfoV2();

        if (msgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfoV2);
            }
            boolean isPrinting = ykPrinterInfoV2.isPrinting();
            // Acting only on changes means repeated identical status replies cause no work. For
            // example, true then false while mStartPrint is true fires completion once.
            if (mIsPrinting != isPrinting) {
                mIsPrinting = isPrinting;
                // Needing mStartPrint means printing that stops without bytes sent by this helper
                // reports no completion.
                if (!mIsPrinting && mStartPrint) { // 由打印中-》非打印中
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }
        if (msgTypeInfo.isIfVersion()) {
            String firmwareVersion = ykPrinterInfoV2.getFirmwareVersion();
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }
        if (msgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(ykPrinterInfoV2.getDeviceID());
            }
        }

        if (msgTypeInfo.isIfTaskReqEvent()) {
            int taskReqEvent = ykPrinterInfoV2.getTaskReqEvent();
            logD("taskReqEvent=" + taskReqEvent);
            // 0x00:申请任务成功
            // 0x01：申请任务次数超过最大
            // 0x02：正在执行其他任务
            // 0x03：缓存区满
            // 0xFE：任务结束
            // 0xFF：其他问题
            if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) { // 发送打印任务
                logD("发送打印任务");
                // Sends the next queued payload through the command listener.
                sendBitmapData();
            } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) { // 任务结束
                // READY lets the next print call through. Completion itself is reported by the
                // status branch above, not here.
                mStep = STEP.READY; //置就绪
                logD("任务结束");
            } else {
                if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                    currentRequestTaskCount += 1;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    // A new Timer is created for each retry. The request is emitted on the timer's
                    // thread 3000 ms later, so the listener may be called off the caller's thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockP83Command();
                        }
                    }, 3000);
                } else {
                    logD("超过最大申请任务次数");
                    //超过最大申请任务次数，置就绪
                    mStep = STEP.READY;
                    // The queued payload is dropped before the interrupt, so a later print starts
                    // with an empty queue.
                    clearBitmapData();
                    printInterrupt(PrintInterruptP83Constant.P83_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }

        if (msgTypeInfo.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(ykPrinterInfoV2.getAutoOffTime());
            }
        }
        if (msgTypeInfo.isIfFirmwareUpgradeState()) { //升级状态
            int updateStatus = ykPrinterInfoV2.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            // Null until an upgrade has started with a readable file; before that, upgrade state
            // and progress are only logged.
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }
        if (msgTypeInfo.isIfOtaProgress()) { // 升级进度
            int updatePercentage = ykPrinterInfoV2.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }
        if (msgTypeInfo.isIfCalibSwitch()) {
            boolean calibSwitchStatus = ykPrinterInfoV2.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }

    private final int MAX_REQUEST_TASK_COUNT = 3; // 最大申请任务次数
    private int currentRequestTaskCount; // 当前申请任务次数

    /**
     * 发送申请打印
     */
    private void callbackPrintRequestNoBlockP83Command() {
        // The packaged request is routed through callbackByte, so a null packet is not sent.
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command());
        logD("发送getPrintRequestNoBlockP83Command");
    }

    /**
     * 发送位图数据
     */
    private void sendBitmapData() {
        // Takes the oldest payload off the queue, so payloads go out in the order print received
        // them.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] sendBytes = mSendData.remove(0);
            // Set before the null check, so even a null payload marks printing as started.
            setStartPrint(true); // 设置开始打印位true
            if (sendBytes != null) {
                callbackByte(sendBytes); // 发送位图数据
            }
        }
    }

    /**
     * 清空位图数组中的数据
     */
    private void clearBitmapData() {
        mSendData.clear();
    }

    /**
     * 设置开始打印
     *
     * @param startPrint true 打印中，false 打印结束
     */
    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener; //固件升级监听

    /**
     * 中断打印
     *
     * @param interruptReason 中断原因
     */
    private void printInterrupt(final int interruptReason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(interruptReason);
        }
    }

    /**
     * 获取YKPrinterInfoV2
     *
     * @return
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * Static, so one switch controls logging for every instance.
     */
    private static boolean mLog = false;

    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 是否在打印中
     */
    public boolean isPrinting() {
        // Returns the started flag, not the raw printing flag from status; it stays true from
        // sending until a status reply shows printing stopped.
        return mStartPrint;
    }

    public void release() {
        // Delegates cleanup to YkDataPacket, which also supplies the printer info read by
        // handleData.
        YkDataPacket.release();
    }

    /**
     * 固件升级监听
     */
    public interface IFirmwareUpgradeListener {
        /**
         * 回调需要发送的数据
         *
         * @param sendBytes
         */
        void onCallbackUpgradeData(byte[] sendBytes);

        /**
         * 收到升级状态
         *
         * @param status {@link UPDATE_STATE}
         */
        void onAcceptUpgradeState(int status);

        /**
         * 升级进度
         *
         * @param progress [0,100]
         */
        void onUpgradeProgress(int progress);
    }

    /**
     * 升级固件
     *
     * @param fileUrl
     * @param listener
     */
    public void startFirmwareUpgrade(String fileUrl, IFirmwareUpgradeListener listener) {
        // Both arguments are checked before any file access, so bad input throws instead of
        // reaching the listener.
        if (fileUrl == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        byte[] firmwareData = null;

        try {
            // An IOException is logged and leaves firmwareData null, which the check below turns
            // into an ERROR state.
            firmwareData = YkUtil.readFileByBytes(fileUrl);
        } catch (IOException e) {
            logD("P83升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }

        // A read failure is reported to the listener as UPDATE_STATE.ERROR, and the previous
        // upgrade listener is left in place.
        if (firmwareData == null) {
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }

        callbackFirmwareUpgradeListener = listener;
        //获取为不需要返回确认通知的格式
        byte[] updateData = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareData, firmwareData.length);
        //回调需要发送的升级数据
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(updateData);
    }
}
