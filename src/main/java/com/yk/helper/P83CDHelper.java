/*
 * Runs a print job for the printer by emitting command bytes through a listener and reacting to
 * parsed replies fed into handleData. print queues the image, sets WAIT_SEND_BITMAP and sends a
 * status query. The next status reply either aborts the job on an abnormal flag or sends a task
 * request that arms a 10 s timeout. A task-request reply then sends the queued image, retries up
 * to three requests in total 3 s apart, or interrupts the job. The same handleData pass also
 * routes version, SN, auto-off time, upgrade and calibration replies to their listeners.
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
 * Callers hand every incoming reply to handleData and transmit each byte array given to
 * onCallbackCommand; this class builds and interprets bytes but does no transport itself.
 */
public class P83CDHelper {

    private String TAG = "P83CDHelper";

    private boolean mStartPrint; //发送完打印图片数据后置true，收到空闲状态后false
    private boolean mIsPrinting; //打印机是否正在打印
    /**
     * Set by print and consumed by the first status reply after it, so the cover, battery, heat
     * and paper check and the task request happen once per print call rather than on every status
     * packet.
     */
    private boolean mNeedRequestPrintTask;

    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    private IGetSnListener mGetSnListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;


    /**
     * Passed as the command argument of onCallbackCommand so the receiver can tell a task request,
     * image data and a status query apart.
     */
    public interface COMMAND_TYPE {
        int TYPE_REQUEST_PRINT_TASK = 0;
        int TYPE_PRINT_BITMAP = 1;
        int TYPE_QUERY_PRINTER_STATE = 2;
    }

    //申请打印任务事件
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0; //申请打印任务成功
        int REQUEST_TASK_FAIL_OVER_MAX = 1; //申请打印任务超过最大数
        int REQUEST_TASK_FAIL_OTHER_TASK = 2; //已有其他后台
        int REQUEST_TASK_FAIL_CACHE_FULL = 3; //缓存已满
        /**
         * Only 0 and 0xfe are matched directly in handleData; every other value, including 1 to 3
         * and 0xff, goes through the retry branch.
         */
        int TASK_FINISH = 0xfe;
        int OTHER_FAIL = 0xff;
    }

    private interface STEP {
        int READY = 0; //准备状态
        int WAIT_SEND_BITMAP = 1; //等待发送图片任务
    }

    /**
     * FIFO of image payloads: each print call appends one, each successful task request removes
     * the head, and any abort clears all of them.
     */
    private List<byte[]> mSendData = new ArrayList<>();

    /**
     * Task-request events are acted on only while this is WAIT_SEND_BITMAP; the timeout, an
     * abnormal status, exhausted retries and TASK_FINISH set it back to READY.
     */
    private int mStep = STEP.READY;

    /**
     * 获取固件版本监听
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        this.mGetFirmwareVersionListener = listener;
    }

    /**
     * 获取打印机实时数据监听
     */
    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfoV2); //状态通知
    }


    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        this.mPrinterStatusNotifyListener = listener;
    }

    /**
     * 获取打印完成监听
     */
    public interface IPrintCompletedListener {
        void onPrintCompleted(); //状态通知
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        this.mPrintCompletedListener = listener;
    }

    /**
     * 打印命令监听
     */
    public interface ICallbackCommandListener {
        /**
         * @see COMMAND_TYPE
         */
        void onCallbackCommand(byte[] data, int command);

        void onPrintInterrupt(int reason);
    }

    protected void setCallbackCommandListener(ICallbackCommandListener listener) {
        this.mCallbackCommandListener = listener;
    }

    /**
     * 获取SN监听
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public void setGetSnListener(IGetSnListener listener) {
        this.mGetSnListener = listener;
    }

    /**
     * 获取自动关机时间监听
     */
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int autoOffTime);
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        mGetAutoOffTimeListener = listener;
    }


    /**
     * A null command or a missing listener makes the command vanish without any error reaching the
     * caller.
     */
    private void callbackByte(byte[] bytes, int type) {

        if (bytes == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(bytes, type);
        }
    }

    public interface PrintInterruptP83CDConstant {
        int P83CD_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;  //申请任务次数超过最大
        int P83CD_REASON_LAST_TASK_NOT_FINISH = 1;  //上次任务未完成 / 已有其他后台
        int P83CD_REASON_REQUEST_TASK_OVER_TIME = 2;  //申请任务超时
        int P83CD_REASON_PRINTER_STATUS_ABNORMAL = 3;  //盖子打开、欠压、过热、缺纸四种情况
    }


    /**
     * 打印接口，调用此接口，开始打印任务
     */
    public void print(byte[] bytes, ICallbackCommandListener listener) {
        // The listener is replaced on every call, so command and interrupt callbacks go to the
        // most recent print caller.
        setCallbackCommandListener(listener);
        mStep = STEP.WAIT_SEND_BITMAP;
        mSendData.add(bytes);
        mNeedRequestPrintTask = true;
        //开始申请任务前，先发送查询打印状态指令，确保可以正常申请任务
        callbackQueryPrinterStatusCommand();
    }

    /**
     * 回调发送申请打印任务无阻塞命令
     */
    private void doCallbackPrintRequestNoBlockP83CDCommand() {
        // Counts the request about to be sent as attempt 1; the retry branch in handleData raises
        // it before each resend.
        mCount = 1;
        callbackPrintRequestNoBlockP83CDCommand();
    }

    private int mCount;

    /**
     * mStartPrint is set whenever an entry is removed, which is what later lets a printing-to-idle
     * transition report completion.
     */
    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) {
                callbackByte(data, COMMAND_TYPE.TYPE_PRINT_BITMAP);
            }
        }
    }

    private void clearBitmapData() {
        if (mSendData != null) {
            mSendData.clear();
        }
    }

    /****************** 申请打印任务定时器 ****************************/
    private final int MAX_REQUEST_TASK_COUNT = 3; //最大申请打印任务次数
    /**
     * 10 * 1000 = 10000 ms between sending a task request and giving up on its reply.
     */
    private final long APPLY_REQUEST_TIME = 10 * 1000;//申请打印任务超时时间 单位毫秒
    private Timer mApplyRequestTimer;

    // 回调查询打印机状态指令
    private void callbackQueryPrinterStatusCommand() {
        byte[] queryPrinterStatusCommand = YkDataPacket.getPrinterStatusCommand();
        callbackByte(queryPrinterStatusCommand, COMMAND_TYPE.TYPE_QUERY_PRINTER_STATE);
        logD("发送getPrinterStatusCommand");
    }

    private void startApplyRequestTimerTask() {
        // java.util.Timer runs the task on its own background thread, so the step reset, queue
        // clear and onPrintInterrupt below happen off the thread that called handleData.
        mApplyRequestTimer = new Timer();
        mApplyRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //请求任务命令超时...
                logD("申请打印任务超时!");
                // Returning to READY makes handleData ignore any task-request reply that arrives
                // after the timeout.
                mStep = STEP.READY;
                clearBitmapData();
                printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_REQUEST_TASK_OVER_TIME);
            }
        }, APPLY_REQUEST_TIME);
    }

    /**
     * 取消请求任务定时器
     *
     */

    private void cancelApplyRequestTimerTask() {
        if (mApplyRequestTimer != null) {
            // Timer.cancel also ends the timer's thread; nulling the field lets a second cancel
            // call be a no-op.
            mApplyRequestTimer.cancel();
            mApplyRequestTimer = null;
        }
    }


    /**
     * Unpacks the bytes from offset into type flags, then reads values from the printer info
     * object held by YkDataPacket. One packet may raise several flags, and each is handled in turn
     * in the order below. Null, empty or negative-offset input is ignored.
     */
    public void handleData(byte[] data, int offset) {
        if (data != null && data.length > 0 && offset >= 0) {
            YKMsgTypeInfoV2 msgTypeInfoV2 = new YKMsgTypeInfoV2();
            YkDataPacket.unPkgMsgD82(data, offset, msgTypeInfoV2);
            YKPrinterInfoV2 mPrinterInfoV2 = YkDataPacket.getPrinterInfoV2();
            // Becomes true whenever this packet carried a task-request event, whatever its result,
            // so the other-task branch further down is skipped for the same packet.
            boolean ifTaskRequestFail = false;
            if (msgTypeInfoV2.isIfPrinterStatus()) {
                //P83CD状态解析
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(mPrinterInfoV2);
                }
                //判断打印机是否在打印
                boolean isPrinting = mPrinterInfoV2.isPrinting();
                // Completion fires only on a printing-to-idle change and only after an image was
                // sent. Example: printing flags true, true, false give one onPrintCompleted; a
                // false with no image sent gives none.
                if (mIsPrinting != isPrinting) {
                    mIsPrinting = isPrinting;
                    //发送完打印图片数据后置true，收到空闲状态后false
                    if (!mIsPrinting) {
                        if (mStartPrint) {
                            setStartPrint(false);
                            if (mPrintCompletedListener != null) {
                                mPrintCompletedListener.onPrintCompleted();
                            }
                        }
                    }
                }

                if (mNeedRequestPrintTask) {
                    mNeedRequestPrintTask = false;
                    //判断盖子、欠压、过热、缺纸四种情况
                    boolean uncap = mPrinterInfoV2.isUncap();
                    boolean lowBattery = mPrinterInfoV2.isLowBattery();
                    boolean overHeating = mPrinterInfoV2.isOverHeating();
                    boolean paperOut = mPrinterInfoV2.isPaperOut();
                    // Any one of the four flags aborts the job before a task is requested: the
                    // queue is emptied, the step returns to READY and reason 3 is reported.
                    if (uncap || lowBattery || overHeating || paperOut) {
                        mStep = STEP.READY;
                        clearBitmapData();
                        printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_PRINTER_STATUS_ABNORMAL);
                    } else {
                        //开始申请打印任务
                        doCallbackPrintRequestNoBlockP83CDCommand();
                    }
                }
            }

            if (msgTypeInfoV2.isIfVersion()) {
                //获取固件版本
                String firmwareVersion = mPrinterInfoV2.getFirmwareVersion();
                // A null version string produces no callback.
                if (firmwareVersion != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                    }
                }
            }
            if (msgTypeInfoV2.isIfSerialNumber()) {
                //获取SN
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(mPrinterInfoV2.getDeviceID());
                }
            }

            if (mStep == STEP.WAIT_SEND_BITMAP) {
                //申请任务结果通知
                if (msgTypeInfoV2.isIfTaskReqEvent()) {
                    ifTaskRequestFail = true;
                    //取消申请任务定时器
                    cancelApplyRequestTimerTask();
                    int taskReqEvent = mPrinterInfoV2.getTaskReqEvent();
                    logD("taskReqEvent=" + taskReqEvent);
                    switch (taskReqEvent) {
                        case TASK_REQ_EVENT.REQUEST_TASK_SUCCESS:
                            logD("发送打印任务");
                            //发送图片
                            sendBitmapData();
                            break;
                        case TASK_REQ_EVENT.TASK_FINISH:
                            //打印完成
                            mStep = STEP.READY;
                            logD("任务结束");
                            break;
                        default:
                            // Trace with a maximum of 3: the first failure raises mCount from 1 to
                            // 2 and resends after 3 s, the second raises it from 2 to 3 and
                            // resends, and the third finds 3 < 3 false and interrupts with reason
                            // 0. No timeout is pending during each 3 s wait.
                            if (mCount < MAX_REQUEST_TASK_COUNT) {
                                mCount++;
                                logD("小于最大尝试次数，延迟3秒后发送，当前count为" + mCount);
                                // A separate Timer is created for each retry, and its task only
                                // sends the request, which itself arms the new timeout.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        callbackPrintRequestNoBlockP83CDCommand();
                                    }
                                }, 3 * 1000);
                            } else {
                                logD("超过最大申请任务次数");
                                mStep = STEP.READY;
                                clearBitmapData();
                                printInterrupt(PrintInterruptP83CDConstant.P83CD_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                            }
                            break;
                    }
                }
                if (!ifTaskRequestFail) {
                    // Only the timeout is cancelled; the step stays WAIT_SEND_BITMAP and the queue
                    // is kept, so the job waits for a later task-request event.
                    if (msgTypeInfoV2.isIfOtherTaskReqEvent()) {
                        //有其他后台任务...
                        logD("收到isIfOtherTaskReqEvent");
                        //取消申请任务定时器
                        cancelApplyRequestTimerTask();
                    }
                }
            }
            if (msgTypeInfoV2.isIfAutoOffTime()) {
                //获取自动关机时间
                int autoOffTime = mPrinterInfoV2.getAutoOffTime();
                if (mGetAutoOffTimeListener != null) {
                    mGetAutoOffTimeListener.onGetAutoOffTime(autoOffTime);
                }
            }

            // The upgrade listener is stored only after startFirmwareUpgrade reads its file, so
            // before that, upgrade state and progress are only logged.
            if (msgTypeInfoV2.isIfFirmwareUpgradeState()) {
                //收到升级状态
                int updateStatus = mPrinterInfoV2.getUpdateStatus();
                logD("升级状态=" + updateStatus);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
                }
            }

            if (msgTypeInfoV2.isIfOtaProgress()) {
                //收到升级进度
                int updatePercentage = mPrinterInfoV2.getUpdatePercentage();
                logD("升级进度=" + updatePercentage);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
                }
            }

            if (msgTypeInfoV2.isIfCalibSwitch()) {
                //校准开关状态
                boolean calibSwitchStatus = mPrinterInfoV2.isCalibSwitchStatus();
                if (mGetCalibSwitchStateListener!=null){
                    mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
                }
            }
        }
    }

    /**
     * Uses the P82 request packet for this P83CD printer. The timeout timer is restarted right
     * after sending.
     */
    private void callbackPrintRequestNoBlockP83CDCommand() {
        byte[] printRequestNoBlockP83CDCommand = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(printRequestNoBlockP83CDCommand, COMMAND_TYPE.TYPE_REQUEST_PRINT_TASK);
        logD("发送getPrintRequestNoBlockP83CDCommand");
        //发送完申请指令，重新启动申请任务定时器
        cancelApplyRequestTimerTask();
        startApplyRequestTimerTask();
    }

    private void setStartPrint(boolean b) {
        this.mStartPrint = b;
    }

    /**
     * Without a listener the interrupt reason is dropped.
     */
    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * 获取打印机实时信息
     *
     * @see YKPrinterInfoV2
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        // Returns what YkDataPacket holds, the same source handleData reads after each unpack.
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * Static, so one switch controls logging for every instance of this helper.
     */
    private static boolean mLog;

    public static void setLog(boolean b) {
        mLog = b;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Reports mStartPrint, not the printer's own flag: it is true from the image send until a
     * status reply shows the printer going from printing to idle.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    /**
     * Only YkDataPacket is released here; the timeout timer, the queue, the step and the listeners
     * keep their state.
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 打印机升级状态
     */
    public interface UPDATE_STATE {
        /**
         * Values arrive in onAcceptUpgradeState from the printer; ERROR is also reported locally
         * when the firmware file cannot be read.
         */
        int START_ACCEPT = 0;
        int ACCEPT_FLASH = 1;
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3; //通过网络下载文件
        int ERROR = 0xff;
    }

    /**
     * 升级监听
     */
    public interface IFirmwareUpgradeListener {
        /**
         * @param data 需要发送的升级数据，会通过这个接口回调
         */
        void onCallbackUpgradeData(byte[] data);

        /**
         * 接收升级状态
         *
         * @see UPDATE_STATE
         */
        void onAcceptUpgradeState(int updateState);

        /**
         * 升级进度
         */
        void onUpgradeProgress(int percentage);
    }

    /**
     * @param localFile                文件路径
     * @param upgradeListener 升级监听
     * @see IFirmwareUpgradeListener
     */
    public void startFirmwareUpgrade(String localFile, IFirmwareUpgradeListener upgradeListener) {
        // Null arguments throw. A file that cannot be read logs the error and is reported to the
        // listener as UPDATE_STATE.ERROR.
        if (localFile == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (upgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] fileData = null;
        try {
            fileData = YkUtil.readFileByBytes(localFile);
        } catch (IOException e) {
            logD("P83CD升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (fileData == null) {
            upgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // Stored only after a successful read, so later upgrade state and progress replies reach
        // this listener.
        this.callbackFirmwareUpgradeListener = upgradeListener;
        // The whole file is packed into one command and handed to the listener, which must send
        // it.
        byte[] firmwareDataUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(fileData, fileData.length);
        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareDataUpdateWithoutACK);
    }

    /**
     * 校准开关状态回调监听
     */
    public interface IGetCalibSwitchStateListener {
        /**
         * @param calibSwitchStatus true代表ON，false代表OFF
         */
        void onGetCalibSwitchState(boolean calibSwitchStatus);
    }

    /**
     * 获取校准开关状态监听
     */
    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        // Receives the value parsed from calibration switch replies in handleData; with no
        // listener set, those replies are dropped.
        mGetCalibSwitchStateListener = listener;
    }

}
