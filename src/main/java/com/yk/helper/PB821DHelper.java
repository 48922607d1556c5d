/*
 * Runs a print job for one printer model over a transport the caller owns: print() queues bitmap
 * bytes and emits a status query through ICallbackCommandListener, and the caller feeds every
 * reply into handleData(), which parses it with YkDataPacket and moves a two-state step machine. A
 * status reply that follows print() either aborts on a bad printer condition or emits a
 * non-blocking task request guarded by a 10-second timeout. A task-request reply of success sends
 * the queued bitmap, and other refusals are retried up to three attempts, 3 seconds apart. The
 * same handleData() also passes version, serial number, auto-off time, calibration switch and
 * firmware upgrade replies to their listeners. Timer callbacks run on their own threads and change
 * mStep and mSendData there.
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

@SuppressWarnings("unused")
public class PB821DHelper
{
    /**
     * Log tag used by logD; output appears only while the static mLog flag is on.
     */
    private String TAG = PB821DHelper.class.getSimpleName();
    /**
     * 发送位图数据列表
     */
    private List<byte[]> mSendData;

    /**
     * Static, so setLog switches logging for every instance at once.
     */
    private static boolean mLog;

    /**
     * Holds a STEP value; task-request replies are acted on only while this is WAIT_SEND_BITMAP.
     */
    private int mStep = STEP.READY;

    protected ICallbackCommandListener mCallbackCommandListener;

    /**
     * Last printing flag seen in a status reply, kept so completion fires on the change from
     * printing to idle, not on every idle reply.
     */
    private boolean mIsPrinting;
    /**
     * Set when a bitmap packet is sent and cleared when the printer reports it stopped printing;
     * isPrinting() returns this.
     */
    private boolean mStartPrint;

    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;

    /**
     * Stored only by startFirmwareUpgrade after the firmware file was read, and then receives the
     * upgrade state and progress replies.
     */
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    /**
     * Set by print() and consumed by the next status reply, so only one status reply decides
     * whether to request a task.
     */
    private boolean mNeedRequestPrintTask;

    /**
     * Timeout for the current task request; each new request cancels the old timer and starts a
     * fresh one.
     */
    private Timer mApplyRequestTimer;

    /**
     * 请求打印任务最大尝试次数
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;

    /**
     * 请求打印任务超时时间
     */
    private final long APPLY_REQUEST_TIME = 10 * 1000L;
    /**
     * 当前请求打印任务次数
     */
    private int currentRequestTaskCount;

    public interface IGetFirmwareVersionListener
    {
        /**
         * 获取到固件版本回调
         *
         * @param firmwareVersion 版本字符串
         */
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public PB821DHelper()
    {
        mSendData = new ArrayList<>();
    }

    /**
     * Takes the head of the queue, so each success event sends at most one entry; mStartPrint is
     * set even when the entry is null, though a null entry is not emitted.
     */
    private void sendBitmapData()
    {
        if (mSendData != null && mSendData.size() > 0) {
            byte[] bitmapData = mSendData.remove(0);
            setStartPrint(true);
            if (bitmapData != null) {
                callbackByte(bitmapData, COMMAND_TYPE.TYPE_PRINT_BITMAP);
            }
        }
    }

    private void clearBitmapData()
    {
        mSendData.clear();
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener mGetFirmwareVersionListener)
    {
        this.mGetFirmwareVersionListener = mGetFirmwareVersionListener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener)
    {
        this.mPrinterStatusNotifyListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener)
    {
        this.mPrintCompletedListener = listener;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener listener)
    {
        mCallbackCommandListener = listener;
    }

    public void setGetSnListener(IGetSnListener listener)
    {
        this.mGetSnListener = listener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        this.mGetAutoOffTimeListener = listener;
    }

    /**
     * Null packets are dropped, and with no command listener set nothing is emitted at all.
     */
    private void callbackByte(byte[] data, int commandType)
    {
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data, commandType);
        }
    }

    /**
     * Replaces the command listener on each call and appends to the queue. Example: two calls
     * before any reply leave two entries, but each success event sends only one of them. The
     * status query goes first so handleData can check the printer before requesting a task.
     */
    public void print(byte[] bitmapData, ICallbackCommandListener listener)
    {
        setCallbackCommandListener(listener);
        this.mStep = STEP.WAIT_SEND_BITMAP;
        mSendData.add(bitmapData);
        this.mNeedRequestPrintTask = true;
        //先查询打印机状态
        callbackQueryPrinterStatusCommand();
    }

    /**
     * Resets the attempt counter to 1 for the first request, so with a maximum of 3 there are at
     * most two retries.
     */
    private void doCallbackPrintRequestNoBlockPB821DCommand()
    {
        currentRequestTaskCount = 1;
        callbackPrintRequestNoBlockPB821DCommand();
    }

    private void callbackQueryPrinterStatusCommand()
    {
        byte[] queryPrinterStatusCommand = YkDataPacket.getPrinterStatusCommand();
        callbackByte(queryPrinterStatusCommand, COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    /**
     * On expiry after APPLY_REQUEST_TIME, the job is dropped: the step returns to READY, the queue
     * is emptied and the interrupt reason is the timeout.
     */
    private void startApplyRequestTimerTask()
    {
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                logD("申请打印任务超时!");
                //主动退出打印
                mStep = STEP.READY;
                clearBitmapData();
                //通知打印中断
                printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_REQUEST_TASK_OVER_TIME);
            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * Safe to call repeatedly; the null check makes a second call a no-op.
     */
    private void cancelApplyRequestTimerTask()
    {
        if (mApplyRequestTimer != null) {
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }

    /**
     * Ignores null or empty buffers and negative lengths. One reply may set several flags in
     * msgTypeInfo, so each block below is checked independently and in this order.
     */
    public void handleData(byte[] data, int length)
    {
        if (data == null || data.length <= 0 || length < 0) {
            return;
        }

        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        // Decoding fills the flags in msgTypeInfo and updates the printer info that
        // getPrinterInfoV2 returns just after.
        YkDataPacket.unPkgMsgD82(data, length, msgTypeInfo);
        YKPrinterInfoV2 ykPrinterInfoV2 = YkDataPacket.getPrinterInfoV2();
        // Marks that this reply was already handled as this task's request event, so the
        // other-task branch below does not also run for it.
        boolean isHandleByPrinterInfo = false; //标记本次数据是否已作为任务申请事件处理
        if (msgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfoV2);
            }
            boolean printing = ykPrinterInfoV2.isPrinting();
            // Example: replies with printing true and then false, while mStartPrint is true, fire
            // onPrintCompleted once; a second idle reply changes nothing.
            if (this.mIsPrinting != printing) {
                this.mIsPrinting = printing;
                if (!printing && mStartPrint) {
                    setStartPrint(false);
                    if (this.mPrintCompletedListener != null) {
                        this.mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }

            //判断是否需要申请打印任务
            if (mNeedRequestPrintTask) {
                // Cleared before the checks so a later status reply cannot send a second request
                // for the same print() call.
                mNeedRequestPrintTask = false;
                //发送打印任务之前，判断打印机状态
                boolean coverOpen = ykPrinterInfoV2.isUncap();
                boolean batteryLow = ykPrinterInfoV2.isLowBattery();
                boolean heating = ykPrinterInfoV2.isOverHeating();
                boolean paperOut = ykPrinterInfoV2.isPaperOut();

                // Any one of cover open, low battery, overheating or paper out aborts the job
                // before a task is requested.
                if (coverOpen || batteryLow || heating || paperOut) {
                    this.mStep = STEP.READY;
                    clearBitmapData();
                    //通知打印中断
                    printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_PRINTER_STATUS_ABNORMAL);
                } else {
                    //申请打印任务，不阻塞任务批次
                    doCallbackPrintRequestNoBlockPB821DCommand();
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

        //申请打印任务
        if (mStep == STEP.WAIT_SEND_BITMAP) {
            if (msgTypeInfo.isIfTaskReqEvent()) {
                isHandleByPrinterInfo = true;
                // Any task-request reply ends the pending timeout; only the retry path below
                // starts a new one, through the request method.
                cancelApplyRequestTimerTask();
                int taskReqEvent = ykPrinterInfoV2.getTaskReqEvent();
                logD("taskReqEvent=" + taskReqEvent);
                // Success sends one bitmap and leaves mStep at WAIT_SEND_BITMAP until a
                // TASK_FINISH reply resets it.
                if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                    logD("发送打印任务");
                    sendBitmapData();
                } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                    mStep = STEP.READY;
                    logD("任务结束");
                } else {
                    // Every other event code counts as a refusal. Example: count 1 becomes 2 and
                    // then 3 on two refusals, and a third refusal at count 3 aborts with the
                    // over-max reason.
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        currentRequestTaskCount++;
                        logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                        // This retry Timer is not kept in a field, so cancelApplyRequestTimerTask
                        // does not stop it; when it fires, the request method restarts the
                        // 10-second timeout.
                        new Timer().schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                callbackPrintRequestNoBlockPB821DCommand();
                            }
                        }, 3 * 1000L);
                    } else {
                        logD("超过最大申请任务次数");
                        //主动退出打印
                        mStep = STEP.READY;
                        clearBitmapData();
                        //通知打印中断
                        printInterrupt(PrintInterruptPB821DConstant.PB821D_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                }
            }

            // A reply about another task only stops the timeout; the step and queue stay as they
            // are.
            if (!isHandleByPrinterInfo && msgTypeInfo.isIfOtherTaskReqEvent()) {
                logD("收到isIfOtherTaskReqEvent");
                cancelApplyRequestTimerTask();
            }
        }

        if (msgTypeInfo.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(ykPrinterInfoV2.getAutoOffTime());
            }
        }

        // The state code is passed on as received; UPDATE_STATE lists the values the listener may
        // expect.
        if (msgTypeInfo.isIfFirmwareUpgradeState()) {
            int updateState = ykPrinterInfoV2.getUpdateStatus();
            logD("升级状态=" + updateState);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateState);
            }
        }

        if (msgTypeInfo.isIfOtaProgress()) {
            int progress = ykPrinterInfoV2.getUpdatePercentage();
            logD("升级进度=" + progress);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(progress);
            }
        }

        if (msgTypeInfo.isIfCalibSwitch()) {
            boolean calibSwitchState = ykPrinterInfoV2.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchState);
            }
        }
    }

    /**
     * The fresh timeout starts after the packet has been handed to the command listener, so the 10
     * seconds count from emission.
     */
    private void callbackPrintRequestNoBlockPB821DCommand()
    {
        byte[] printRequestNoBlockPB821DCommand = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(printRequestNoBlockPB821DCommand, COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        logD("发送getPrintRequestNoBlockPB821DCommand");
        // Any pending apply timeout is replaced by a fresh one right after the request is emitted.
        cancelApplyRequestTimerTask();
        startApplyRequestTimerTask();
    }

    private void setStartPrint(boolean startPrint)
    {
        this.mStartPrint = startPrint;
    }

    /**
     * Interrupts go through the command listener that print() installed, not through a separate
     * listener.
     */
    private void printInterrupt(int reason)
    {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * Returns the printer info held by YkDataPacket, the same data handleData reads after each
     * decode.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2()
    {
        return YkDataPacket.getPrinterInfoV2();
    }

    public static void setLog(boolean log)
    {
        mLog = log;
    }

    private void logD(String content)
    {
        if (mLog) {
            Log.d(TAG, content);
        }
    }

    /**
     * Reports mStartPrint, so it is true from the moment a bitmap is sent until a status reply
     * shows printing stopped, not the printer's raw printing flag.
     */
    public boolean isPrinting()
    {
        return mStartPrint;
    }

    public void release()
    {
        YkDataPacket.release();
    }

    /**
     * READY means no job; WAIT_SEND_BITMAP covers the whole job, from print() through the task
     * request and sending, until TASK_FINISH or an abort.
     */
    private interface STEP
    {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * Only REQUEST_TASK_SUCCESS and TASK_FINISH get their own branch in handleData; every other
     * code, these included, goes to the retry path.
     */
    private interface TASK_REQ_EVENT
    {
        /**
         * 申请打印任务成功
         */
        int REQUEST_TASK_SUCCESS = 0;
        /**
         * 申请打印任务失败。原因：超过最大尝试次数
         */
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        /**
         * 申请打印任务失败。原因：当前有打印任务，拒绝本次打印
         */
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        /**
         * 申请打印任务失败，缓存溢出
         */
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        /**
         * 业务任务完成，反馈给APP的指令
         */
        int TASK_FINISH = 254;
        /**
         * 其他错误
         */
        int OTHER_FAIL = 255;
    }

    /**
     * Passed with each packet so the transport can tell a task request, bitmap data and a status
     * query apart.
     */
    public interface COMMAND_TYPE
    {
        /**
         * 申请打印任务
         */
        int TYPE_REQUEST_PRINT_TASK = 0;
        /**
         * 打印位图数据
         */
        int TYPE_PRINT_BITMAP = 1;
        /**
         * 查询打印机状态
         */
        int TYPE_QUERY_PRINTER_STATE = 2;
    }

    public interface ICallbackCommandListener
    {
        /**
         * 请求输出指令
         *
         * @param data        数据包
         * @param commandType 指令类型
         */
        void onCallbackCommand(byte[] data, int commandType);

        /**
         * 打印中断
         *
         * @param reason 中断原因
         */
        void onPrintInterrupt(int reason);
    }

    public interface IPrinterStatusNotifyListener
    {
        /**
         * 打印机状态变化回调
         *
         * @param ykPrinterInfoV2 状态数据
         */
        void onPrinterStatusNotify(YKPrinterInfoV2 ykPrinterInfoV2);
    }

    public interface IPrintCompletedListener
    {
        /**
         * 打印完成
         */
        void onPrintCompleted();
    }

    public interface IGetSnListener
    {
        /**
         * 获取SN回调
         *
         * @param SN 设备序列号
         */
        void onGetSn(String SN);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int autoOffTime);
    }

    public interface PrintInterruptPB821DConstant
    {
        /**
         * 中断原因：请求打印任务超过次数
         */
        int PB821D_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /**
         * 中断原因：上一笔任务未完成
         */
        int PB821D_REASON_LAST_TASK_NOT_FINISH = 1;
        /**
         * 请求打印任务超时
         */
        int PB821D_REASON_REQUEST_TASK_OVER_TIME = 2;
        /**
         * 发送打印任务时，打印机状态异常
         */
        int PB821D_REASON_PRINTER_STATUS_ABNORMAL = 3;
    }

    /**
     * 固件升级状态
     */
    public interface UPDATE_STATE
    {
        /**
         * startFirmwareUpgrade reports ERROR itself when the file cannot be read; the other values
         * arrive from printer replies.
         */
        int START_ACCEPT = 0;

        int ACCEPT_FLASH = 1;

        int VERIFY_SUCCESS_START_UPGRADE = 2;

        int ERROR = 255;

        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
    }

    public interface IFirmwareUpgradeListener
    {
        /**
         * 响应状态
         * {@link PB821DHelper.UPDATE_STATE}
         *
         * @param status 升级状态
         */
        void onAcceptUpgradeState(int status);

        /**
         * 升级进度
         *
         * @param progress 进度百分比
         */
        void onUpgradeProgress(int progress);

        /**
         * 发送指令
         *
         * @param data 升级数据包
         */
        void onCallbackUpgradeData(byte[] data);
    }

    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean calibSwitchState);
    }

    /**
     * 读取本地固件文件，并传入listener调用升级
     *
     * @param filePath                     固件本地路径
     * @param callbackFirmwareUpgradeListener 固件升级状态监听器
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener)
    {
        // Both arguments are required, and a null one throws before any file access.
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }

        if (callbackFirmwareUpgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        byte[] pbFrameware = null;
        try {
            pbFrameware = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("PB821D升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }

        // A failed read leaves pbFrameware null and the upgrade ends here, reported to the listener
        // as UPDATE_STATE.ERROR without replacing the previously stored listener.
        if (pbFrameware == null) {
            callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // Stored only after a successful read, so later state and progress replies from handleData
        // reach this listener.
        this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;
        // The whole firmware image becomes one packet that is given back to the listener to
        // transmit, rather than through the command listener.
        byte[] data = YkDataPacket.getFirmwareDataUpdateWithoutACK(pbFrameware, pbFrameware.length);
        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(data);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener)
    {
        this.mGetCalibSwitchStateListener = listener;
    }
}
