/*
 * Runs a printer print job and related queries by turning printer replies into outgoing commands,
 * which it hands to a caller-supplied listener instead of sending bytes itself. A print call
 * queues the bitmap bytes, marks the helper as waiting, and asks for a status query. After that,
 * handleData parses each reply through YkDataPacket. A status reply with no fault flags triggers a
 * task request guarded by a 10-second timeout; a success reply sends the oldest queued bitmap, and
 * other replies are retried every 3 seconds for up to three attempts in total. Completion is
 * reported when the printer's printing flag flips from true to false after a bitmap was handed
 * out. Version, serial, auto-off time, upgrade and calibration replies are forwarded to their own
 * listeners.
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
 * P83D 打印流程封装：<br>
 * 打印时先查询打印机状态，状态正常后申请打印任务，申请成功后发送位图数据。<br>
 * 打印机由打印变为不打印时，回调 {@link IPrintCompletedListener#onPrintCompleted()}。
 */
public class P83DHelper {

    /**
     * Tag for logD, which writes only when the static mLog flag is on.
     */
    private String TAG = "P83DHelper";
    /**
     * Static, so one setLog call switches logging for every instance.
     */
    private static boolean mLog;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;//版本号回调接口
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;//打印机状态监听器
    private IPrintCompletedListener mPrintCompletedListener;//打印完成监听
    protected ICallbackCommandListener mCallbackCommandListener;//打印指令回调接口
    /**
     * Compared with each status reply so that only a change of state runs the completion logic;
     * repeated identical replies do nothing.
     */
    private boolean mIsPrinting;//打印机上次上报的是否正在打印状态，默认false
    /**
     * Set when sendBitmapData hands out a queued entry and cleared on the printing-to-idle
     * transition; isPrinting returns this flag, not the printer's reported state.
     */
    private boolean mStartPrint;//开始打印
    /**
     * FIFO queue: print appends and sendBitmapData takes index 0. Every abort path clears all
     * entries. Example: two print calls before one success reply leave two entries; that reply
     * sends only the first.
     */
    private List<byte[]> mSendData = new ArrayList<byte[]>();//接收发送数据
    private IGetSnListener mGetSnListener;//P83D获取SN监听指令
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;//固件升级进度监听器
    /**
     * Starts at 1 for each new job and is incremented before each retry. Trace: request 1 fails,
     * count becomes 2 and retries; request 2 fails, count becomes 3 and retries; request 3 fails,
     * 3 < 3 is false, so the job is interrupted after three requests.
     */
    private int currentRequestTaskCount;//记录当前请求打印任务指令次数
    /**
     * 发送不阻塞打印请求指令最大次数，超过这个次数提示打印机繁忙
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;
    /**
     * 申请打印请求已经超过10秒没有回复
     */
    private final long APPLY_REQUEST_TIME = 10 * 1000;
    /**
     * Receives the calibration switch result parsed in handleData.
     */
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;
    public P83DHelper() {

    }

    /**
     * Values for mStep; only these two states exist.
     */
    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * READY makes handleData ignore task-request replies. print sets WAIT_SEND_BITMAP, and after a
     * success reply the step stays there until a TASK_FINISH reply or an abort resets it.
     */
    private int mStep = STEP.READY;

    /**
     * 设置获取固件版本回调接口
     *
     * @param l {@link IGetFirmwareVersionListener}
     */
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener l) {
        this.mGetFirmwareVersionListener = l;
    }

    /**
     * 设置打印机状态监听
     *
     * @param l {@link IPrinterStatusNotifyListener}
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener l) {
        this.mPrinterStatusNotifyListener = l;
    }

    /**
     * 设置打印完成监听
     *
     * @param l {@link IPrintCompletedListener}
     */
    public void setPrintCompletedListener(IPrintCompletedListener l) {
        this.mPrintCompletedListener = l;
    }

    /**
     * 供P83处理指令回调，<br>
     * 打印流程中的指令依次为:
     * <ul>
     * <li>打印前，发送查询打印机的状态指令 {@link P83DHelper.COMMAND_TYPE#TYPE_QUERY_PRINTER_STATE}</li>
     * <li>状态正常时，发送不阻塞打印请求指令 {@link P83DHelper.COMMAND_TYPE#TYPE_REQUEST_PRINT_TASK}</li>
     * <li>收到请求打印指令成功回复后，发送打印的位图 {@link P83DHelper.COMMAND_TYPE#TYPE_PRINT_BITMAP}</li>
     * </ul>
     */
    protected void setCallbackCommandListener(ICallbackCommandListener l) {
        this.mCallbackCommandListener = l;
    }

    /**
     * 获取sn
     *
     * @param l {@link IGetSnListener}
     */
    public void setGetSnListener(IGetSnListener l) {
        this.mGetSnListener = l;
    }

    /**
     * 获取p83d的关机时间,<br>
     * 接收回调的信息在此监听中获取
     *
     * @param l {@link IGetAutoOffTimeListener}
     */
    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener l) {
        this.mGetAutoOffTimeListener = l;
    }

    /**
     * 回调byte类型的指令与类型
     *
     * @param data 待发送数据
     * @param type 类型 {@link COMMAND_TYPE}
     */
    private void callbackByte(byte[] data, int type) {
        // A null command is dropped without calling the listener, so nothing is sent for it.
        if (data == null) return;
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data, type);
        }
    }

    /**
     * P83D打印
     *
     * @param data 待打印图片像素点
     * @param l    回调接口
     */
    public void print(byte[] data, ICallbackCommandListener l) {
        // Replaces any earlier listener, so commands and interrupts for all queued jobs go to the
        // one passed last.
        setCallbackCommandListener(l);
        //需要申请打印请求指令后再发送打印数据
        mStep = STEP.WAIT_SEND_BITMAP;
        mSendData.add(data);
        // The next status reply consumes this flag, whether or not it is the answer to this query.
        mNeedRequestPrintTask = true;
        // The task request is not sent here; it waits for the status reply so that faults can be
        // checked first.
        callbackQueryPrinterStatusCommand();
    }

    /**
     * 通知打印机申请打印任务
     */
    private void doCallbackPrintRequestNoBlockP83DCommand() {
        // Resets the count so each job gets its own attempts. Timer retries call
        // callbackPrintRequestNoBlockP83DCommand directly and skip this reset.
        currentRequestTaskCount = 1;//第一次请求
        callbackPrintRequestNoBlockP83DCommand();
    }

    private void callbackQueryPrinterStatusCommand() {
        //回调发送查询打印机状态指令
        callbackByte(YkDataPacket.getPrinterStatusCommand(), COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    private Timer mApplyRequestTimer;

    /**
     * Timer runs its task once on its own background thread after 10000 ms. The task therefore
     * changes mStep and the queue off the caller's thread.
     */
    private void startApplyRequestTimerTask() {
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                logD("申请打印任务超时!");
                // A timeout abandons the whole queue and reports the reason through the command
                // listener.
                mStep = STEP.READY;
                clearBitmapData();
                printInterrupt(PrintInterruptP83DConstant.P83D_REASON_REQUEST_TASK_OVER_TIME);
            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * Cancelling stops a pending timeout; nulling the field keeps a second cancel harmless.
     */
    private void cancelApplyRequestTimerTask() {
        if (mApplyRequestTimer != null) {
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }

    private boolean mNeedRequestPrintTask;//需要申请此次打印任务，打印时置为true

    /**
     * 每次收到请求都处理
     *
     * @param data   打印机回复的数据
     * @param length 数据长度
     */
    public void handleData(byte[] data, int length) {
        // Rejects empty arrays and negative lengths before unpacking; a zero length still passes.
        if (data == null || data.length <= 0 || length < 0) return;
        // A fresh flag holder per call, filled by unPkgMsgD82. Each branch below tests its own
        // flag, so one packet can trigger several branches.
        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        //unpack p83D cmd
        YkDataPacket.unPkgMsgD82(data, length, msgTypeInfo);
        YKPrinterInfoV2 printerInfo = YkDataPacket.getPrinterInfoV2();
        // Marks that this packet's own task-request reply was handled, so the other-task branch
        // below does not also run for it.
        boolean handledReqTask = false;
        //判断是否是状态信息
        if (msgTypeInfo.isIfPrinterStatus()) {
            //打印状态信息通知
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
            }
            //返回打印机是否正在打印
            boolean isPrinting = printerInfo.isPrinting();
            // Trace: the stored value is false and a reply says true, so only the field updates.
            // The next reply says false; after a bitmap was handed out, mStartPrint is cleared and
            // completion fires once.
            if (mIsPrinting != isPrinting) {
                mIsPrinting = isPrinting;
                //不打印，并且已经开始打印或之前已经设置了开始打印
                if (!isPrinting && mStartPrint) {
                    setStartPrint(false);
                    //此处可以当作一个图片数据打印完成回调处理
                    if (mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
            //需要申请打印任务
            if (mNeedRequestPrintTask) {
                // Cleared before the fault checks so one query leads to at most one request or one
                // abort.
                mNeedRequestPrintTask = false;
                //开盖 || 低电量 || 高温 || 缺纸
                boolean uncap = printerInfo.isUncap();
                boolean lowBattery = printerInfo.isLowBattery();
                boolean overHeating = printerInfo.isOverHeating();
                boolean paperOut = printerInfo.isPaperOut();
                // Any one fault aborts every queued bitmap, not just the current one.
                if (uncap || lowBattery || overHeating || paperOut) {
                    //停止打印或提示，保持只有一处做处理
                    mStep = STEP.READY;
                    clearBitmapData();
                    printInterrupt(PrintInterruptP83DConstant.P83D_REASON_PRINTER_STATUS_ABNORMAL);
                } else {
                    // No faults, so the first task request starts with a fresh attempt count.
                    doCallbackPrintRequestNoBlockP83DCommand();
                }
            }
        }
        /**判断版本号信息
         * {@link #mGetFirmwareVersionListener}
         */
        if (msgTypeInfo.isIfVersion()) {
            // A null version is not reported.
            String firmwareVersion = printerInfo.getFirmwareVersion();
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }
        //判断sn
        if (msgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(printerInfo.getDeviceID());
            }
        }
        // Task-request replies are acted on only while a job waits; in READY they pass through
        // unused.
        if (mStep == STEP.WAIT_SEND_BITMAP) {
            //提前有发送申请任务请求，同时得到回复
            if (msgTypeInfo.isIfTaskReqEvent()) {
                // Set before the outcome is known, so even a failing own-task reply blocks the
                // other-task branch.
                handledReqTask = true;
                //取消打印申请指令回复超时处理
                cancelApplyRequestTimerTask();
                //得到申请打印请求的结果
                int taskReqEvent = printerInfo.getTaskReqEvent();
                logD("taskReqEvent=" + taskReqEvent);
                if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                    //请求任务成功后,发送bitmap
                    logD("发送打印任务");
                    // One success reply releases exactly one queued bitmap.
                    sendBitmapData();
                } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                    //任务结束,重置标识
                    mStep = STEP.READY;
                    // Resets only the step; the queue and printing flags are left as they are.
                    logD( "任务结束");
                } else {
                    // Every code other than success and finish, including full queue, busy,
                    // invalid, other error or an unknown value, is treated as retryable.
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        currentRequestTaskCount++;
                        logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                        // A new Timer per retry fires once after 3000 ms. The 10-second timeout
                        // was cancelled above and restarts when the retried request goes out.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackPrintRequestNoBlockP83DCommand();
                            }
                        }, 3 * 1000);
                    } else {
                        logD("超过最大申请任务次数");
                        mStep = STEP.READY;
                        clearBitmapData();
                        printInterrupt(PrintInterruptP83DConstant.P83D_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                }
            }
            // Only stops the timeout; the step and queue stay as they were.
            if (!handledReqTask && msgTypeInfo.isIfOtherTaskReqEvent()) {//如果是其他任务请求回复
                logD("收到isIfOtherTaskReqEvent");
                cancelApplyRequestTimerTask();
            }

        }
        /**
         * 判断是否是关闭时间
         */
        if (msgTypeInfo.isIfAutoOffTime()) {//判断是否是关闭时间
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(printerInfo.getAutoOffTime());
            }
        }
        if (msgTypeInfo.isIfFirmwareUpgradeState()) {
            // Upgrade state codes follow UPDATE_STATE and are reported only to a listener
            // registered by startFirmwareUpgrade.
            int updateStatus = printerInfo.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }
        if (msgTypeInfo.isIfOtaProgress()) {
            // Progress is forwarded as received, without range checks.
            int updatePercentage = printerInfo.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }
        /**
         * 标定指令回复监听
         */
        if (msgTypeInfo.isIfCalibSwitch()) {
            // Reported only when a calibration reply flag is set.
            boolean calibSwitchStatus = printerInfo.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }

    /**
     * 申请任务指令
     */
    private void callbackPrintRequestNoBlockP83DCommand() {
        //回调发送申请打印任务指令
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command(), COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        // The timeout is restarted on every request, including retries, so each attempt gets its
        // own 10 seconds.
        logD("发送getPrintRequestNoBlockP83DCommand");
        // Any pending reply timeout is replaced by a fresh one right after the request is handed
        // to the listener.
        cancelApplyRequestTimerTask();
        startApplyRequestTimerTask();
    }


    private void sendBitmapData() {
        // With an empty queue, a success reply sends nothing and mStartPrint stays unchanged.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] p83dBitmapData = mSendData.remove(0);
            // Set before the null check, so a null entry still counts as started even though
            // nothing is sent.
            setStartPrint(true);
            if (p83dBitmapData != null) {
                callbackByte(p83dBitmapData, COMMAND_TYPE.TYPE_PRINT_BITMAP);
            }
        }
    }

    private void clearBitmapData() {
        // Removes all pending bitmaps, including ones from earlier print calls.
        mSendData.clear();
    }


    private void setStartPrint(boolean start) {
        mStartPrint = start;
    }

    /**
     * Does nothing when no print listener was ever set.
     */
    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * Returns the printer info held by YkDataPacket, which handleData also reads.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * Static, so it applies to all instances at once.
     */
    public static void setLog(boolean isLog) {
        mLog = isLog;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 判断是否在开始打印状态
     *
     * @return true打印中,false停止打印
     */
    public boolean isPrinting() {
        // Reflects a bitmap handed out since the last observed completion, not the printer's live
        // flag.
        return mStartPrint;
    }

    /**
     * Delegates to YkDataPacket.release; the listeners and queue here are left as they are.
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 获取打印机回复的指令类型
     */
    public interface COMMAND_TYPE {
        /**
         * 询问打印请求指令
         */
        int TYPE_REQUEST_PRINT_TASK = 0;
        /**
         * 打印数据指令
         */
        int TYPE_PRINT_BITMAP = 1;
        /**
         * 打印机打印状态
         */
        int TYPE_QUERY_PRINTER_STATE = 2;
    }

    /**
     * Reason codes passed to onPrintInterrupt.
     */
    public interface PrintInterruptP83DConstant {
        /**
         * 打印机请求打印任务超过最大次数，提示打印机繁忙，请稍后再试
         */
        int P83D_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /**
         * 上次任务未结束，不用重复打印图片
         */
        int P83D_REASON_LAST_TASK_NOT_FINISH = 1;
        /**
         * 发打印请求后，超10秒没有回复
         */
        int P83D_REASON_REQUEST_TASK_OVER_TIME = 2;
        /**
         * 当前打印机状态异常:开盖、低电量、高温、缺纸
         */
        int P83D_REASON_PRINTER_STATUS_ABNORMAL = 3;
    }

    /**
     * Codes compared with getTaskReqEvent; handleData tests only REQUEST_TASK_SUCCESS and
     * TASK_FINISH by name.
     */
    private interface TASK_REQ_EVENT {
        /**
         * 0 成功 1 打印机队列已满，不能继续添加
         * 2 打印机正在处理其它dock发来的任务
         * 3 该dock之前发起的任务，已超过最大重试次数，不再接受请求
         * 254 dock在本次开机上电后，以该任务成功地完成了一次任务
         * 255 发生了其他错误
         */
        /**
         * 0 请求成功
         */
        int REQUEST_TASK_SUCCESS = 0x00;
        /**
         * 1 打印队列已满
         */
        int REQUEST_TASK_FAIL_OVER_MAX = 0x01;
        /**
         * 2 打印机繁忙
         */
        int REQUEST_TASK_FAIL_OTHER_TASK = 0x02;
        /**
         * 3 无效请求
         */
        int REQUEST_TASK_FAIL_CACHE_FULL = 0x03;
        /**
         * 254 dock在本次开机上电后，以该任务成功地完成了一次任务
         */
        int TASK_FINISH = 0xFE;
        /**
         * 255 发生了其他错误
         */
        int OTHER_FAIL = 0xFF;
    }

    /**
     * 打印机状态监听
     */
    public interface IPrinterStatusNotifyListener {
        /**
         * 打印机状态通知
         *
         * @param printerStatus 打印机状态
         */
        void onPrinterStatusNotify(YKPrinterInfoV2 printerStatus);

    }

    /**
     * Fired from handleData on the printing-to-idle transition.
     */
    public interface IPrintCompletedListener {
        /**
         * 打印完成回调
         */
        void onPrintCompleted();
    }

    /**
     * Set through print; receives every outgoing print-flow command and every abort reason.
     */
    public interface ICallbackCommandListener {
        /**
         * 打印回调指令数据
         *
         * @param data    待发送数据
         * @param cmdType 待发送类型 {@link COMMAND_TYPE}
         */
        void onCallbackCommand(byte[] data, int cmdType);

        /**
         * 打印异常停止回调
         *
         * @param reason {@link PrintInterruptP83DConstant}
         */
        void onPrintInterrupt(int reason);
    }

    /**
     * Called only with non-null version strings.
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

    /**
     * Receives the auto-off time parsed from a reply.
     */
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    /**
     * Receives the device ID from a serial-number reply.
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    /**
     * 固件升级
     *
     * @param bytesFilePath 固件文件路径
     * @param listener      固件升级监听器
     */
    public void startFirmwareUpgrade(String bytesFilePath, IFirmwareUpgradeListener listener) {
        // Both arguments are checked before any file access, so null input throws instead of
        // reporting ERROR.
        if (bytesFilePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] firmwareBytes = null;
        // The read exception is caught here so that the null check below reports it through the
        // listener.
        try {
            firmwareBytes = YkUtil.readFileByBytes(bytesFilePath);
        } catch (IOException e) {
            // A read failure is logged and reported to the listener as UPDATE_STATE.ERROR, and
            // the previous listener stays registered.
            logD("P83D升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        // Also covers a read that returns null without throwing.
        if (firmwareBytes == null) {
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // Registered only after a successful read, so state and progress replies in handleData go
        // to this listener from now on.
        callbackFirmwareUpgradeListener = listener;
        // The whole file is packed into one array and handed to the listener to send; this method
        // does no chunking or waiting.
        byte[] firmwareDataUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareBytes, firmwareBytes.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareDataUpdateWithoutACK);
    }

    /**
     * 标定指令回复监听
     *
     * @param listener Callback
     */
    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        mGetCalibSwitchStateListener = listener;
    }

    /**
     * Fired when a calibration reply arrives, with the parsed switch state.
     */
    public interface IGetCalibSwitchStateListener {
        /**
         * 标定指令回复监听
         *
         * @param state true为成功
         */
        void onGetCalibSwitchState(boolean state);
    }

    /**
     * P83D升级状态
     */
    public interface UPDATE_STATE {
        /**
         * 0 Dock 已接受此次升级文件传输，开始传输文件
         */
        int START_ACCEPT = 0;
        /**
         * 1 Dock 已接受此次升级文件传输，正在往 Flash 里写数据
         */
        int ACCEPT_FLASH = 1;
        /**
         * 2 升级包校验成功，并通过允许升级，准备将升级包写入芯片
         */
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        /**
         * 3 Dock开始使用url从服务器下载固件文件
         */
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        /**
         * 升级文件校验失败，升级包错误
         */
        int ERROR = 0xff;
    }

    /**
     * 固件升级进度监听器
     */
    public interface IFirmwareUpgradeListener {
        /**
         * Dock状态回复
         *
         * @param upgradeState 详见{@link UPDATE_STATE}
         */
        void onAcceptUpgradeState(int upgradeState);

        /**
         * 升级进度
         *
         * @param progress 升级进度
         */
        void onUpgradeProgress(int progress);

        /**
         * 固件升级，pushed时候，发送字节数据
         *
         * @param bytes pushed时候，待发送字节数据
         */
        void onCallbackUpgradeData(byte[] bytes);

    }
}
