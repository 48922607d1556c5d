/*
 * Drives a PB821 printer over a byte channel that the caller owns. Outgoing commands leave through
 * ICallbackCommandListener, and every received packet is passed to handleData, which unpacks it
 * through YkDataPacket and passes the result to whichever listeners are set. Printing is a
 * two-step handshake: print queues the bitmap bytes and sends a task request, and handleData sends
 * the queued bytes once the printer answers REQUEST_TASK_SUCCESS, retrying after other answers.
 * mStep, the send queue and the retry counter are shared by these two paths, and mIsPrinting and
 * mStartPrint together decide when onPrintCompleted fires. Firmware upgrade hands over the whole
 * file as one byte array, then reports state and progress as handleData receives them.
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
 * PB821打印机辅助类
 */
public class PB821Helper {
    private String TAG = "PB821Helper";
    /**
     * Static, so enabling logging with setLog affects every instance of this helper.
     */
    private static boolean mLog; //是否输出日志
    /**
     * Bytes waiting for the printer to grant a task: print adds one buffer, sendBitmapData takes
     * the oldest, and the queue is cleared when retries run out.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Holds STEP.READY or STEP.WAIT_SEND_BITMAP. It leaves READY in print and returns to it only
     * on a TASK_FINISH event or when retries run out, so any print started before then is
     * rejected.
     */
    private int mStep = 0; //发送位图步骤：0：初始状态，1：请求任务后的状态
    private final int MAX_REQUEST_TASK_COUNT = 3;
    /**
     * Counts task requests for the current job, starting at 1 in print. With
     * MAX_REQUEST_TASK_COUNT at 3, the printer gets the first request plus at most two delayed
     * retries.
     */
    private int currentRequestTaskCount; //当前请求打印任务次数
    /**
     * Last printing flag reported by the printer, kept so that completion is detected on the
     * change from printing to idle rather than on every idle status.
     */
    private boolean mIsPrinting;
    /**
     * Set when bitmap bytes are handed out and cleared when completion is reported; isPrinting
     * returns this value rather than the printer's own flag.
     */
    private boolean mStartPrint;//是否发送了开始打印指令

    private IGetSnListener mGetSnListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;

    /**
     * PB821固件升级状态
     */
    public interface UPDATE_STATE {
        int ACCEPT_FLASH = 0x01; // 接收模式
        int VERIFY_SUCCESS_START_UPGRADE = 0x02; // 校验成功, 启动升级
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 0x03;// 启用url方式下载固件
        int START_ACCEPT = 0x00; // 进入接收模式
        int ERROR = 0xFF; // 错误
    }

    /**
     * 获取自动关机时间
     */
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    /**
     * 获取校准开关状态，见 {@link #setGetCalibSwitchStateListener(IGetCalibSwitchStateListener)}
     */
    public interface IGetCalibSwitchStateListener {
        /**
         * 获取校准开关状态
         *
         * @param state 状态，true：开，false：关
         */
        void onGetCalibSwitchState(boolean state);
    }

    /**
     * 请求任务事件
     */
    private interface TASK_REQ_EVENT {
        /**
         * handleData acts only on REQUEST_TASK_SUCCESS and TASK_FINISH; every other event code,
         * including the named failures here, leads to a delayed retry.
         */
        int REQUEST_TASK_SUCCESS = 0x00; //请求任务成功
        int REQUEST_TASK_FAIL_OVER_MAX = 0x01; //超过任务请求次数
        int REQUEST_TASK_FAIL_OTHER_TASK = 0x02; //有其他任务
        int REQUEST_TASK_FAIL_CACHE_FULL = 0x03; //缓存满
        int TASK_FINISH = 0xFE; //任务结束
        int OTHER_FAIL = 0xFF; //其他失败原因
    }

    /**
     * PB821发送打印指令的中断原因常量
     */
    public interface PrintInterruptPB821Constant {
        /**
         * Passed to onPrintInterrupt when the third task request has also failed; by then the
         * queued data has been discarded.
         */
        int PB821_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0x00;
        /**
         * Passed when print is called while mStep is not READY; the new data is not queued in that
         * case.
         */
        int PB821_REASON_LAST_TASK_NOT_FINISH = 0x01;
    }

    /**
     * 获取序列号，见 {@link #setGetSnListener(IGetSnListener)}
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }


    /**
     * 固件升级回调接口
     */
    public interface IFirmwareUpgradeListener {
        /**
         * 提供升级数据通知
         *
         * @param data 升级数据
         */
        void onCallbackUpgradeData(byte[] data);

        /**
         * 接受升级状态回调
         *
         * @param state see{@link UPDATE_STATE}
         *              {@link UPDATE_STATE#ACCEPT_FLASH} 接受升级
         *              {@link UPDATE_STATE#VERIFY_SUCCESS_START_UPGRADE} 校验成功启动升级
         *              {@link UPDATE_STATE#START_DOWNLOAD_FIRMWARE_FILE_BY_URL} 开始下载固件
         *              {@link UPDATE_STATE#ERROR} 错误
         */
        void onAcceptUpgradeState(int state);

        /**
         * 升级进度通知
         *
         * @param progress 进度百分比
         */
        void onUpgradeProgress(int progress);
    }


    /**
     * 设置获取校准开关状态监听
     */
    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        this.mGetCalibSwitchStateListener = listener;
    }

    /**
     * 获取自动关机时间
     */
    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        this.mGetAutoOffTimeListener = listener;
    }

    /**
     * 设置获取序列号监听
     */
    public void setGetSnListener(IGetSnListener listener) {
        this.mGetSnListener = listener;
    }

    /**
     * 获取固件版本号
     *
     * @param listener 固件版本回调
     */
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        this.mGetFirmwareVersionListener = listener;
    }

    /**
     * 打印机状态通知（常驻回调）
     *
     * @param listener 打印机状态通知监听
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        this.mPrinterStatusNotifyListener = listener;
    }

    /**
     * 打印完成回调（常驻回调）
     *
     * @param listener 打印完成监听
     */
    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        this.mPrintCompletedListener = listener;
    }

    /**
     * 设置命令回调监听
     *
     * @param listener {@link ICallbackCommandListener}命令回调监听
     */
    protected void setCallbackCommandListener(ICallbackCommandListener listener) {
        this.mCallbackCommandListener = listener;
    }

    /**
     * 获取固件版本号
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmware);
    }

    /**
     * 释放数据包相关资源，使用完此类后调用
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 打印Bitmap时，发送打印数据的方法
     */
    private void sendBitmapData() {
        // Takes only the oldest buffer per granted task. mStartPrint is set even when that entry
        // is null, in which case nothing is sent.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) callbackByte(data);
        }
    }

    private void clearBitmapData() {
        mSendData.clear();
    }

    private void callbackByte(byte[] data) {
        // Commands are dropped silently when the data is null or no command listener is set.
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /**
     * 判断蓝牙数据
     *
     * @param recvbuf recvbuf
     * @param recvlen recvlen
     */
    public void handleData(byte[] recvbuf, int recvlen) {
        // Buffers that are null or empty, or that come with a negative length, are ignored; a
        // length of zero is still passed on.
        if (!(recvbuf == null || recvbuf.length <= 0 || recvlen < 0)) {
            YKMsgTypeInfoV2 ykMsgTypeInfoV2 = new YKMsgTypeInfoV2();
            // The type info object is filled by the unpack call, and the printer info is fetched
            // only afterwards. Each isIf flag below is checked on its own, so one packet can
            // trigger several callbacks.
            YkDataPacket.unPkgMsgD82(recvbuf, recvlen, ykMsgTypeInfoV2);
            YKPrinterInfoV2 ykPrinterInfoV2 = YkDataPacket.getPrinterInfoV2();
            if (ykMsgTypeInfoV2.isIfPrinterStatus()) {
                if (mPrinterStatusNotifyListener != null)
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfoV2);
                boolean isPrinting = ykPrinterInfoV2.isPrinting();
                // Completion fires only on a change from printing to not printing, and only if
                // this helper has sent bitmap data; idle reports that arrive while already idle do
                // nothing.
                if (mIsPrinting != isPrinting) {
                    mIsPrinting = isPrinting;
                    //开始打印-》结束打印
                    if (!mIsPrinting && mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }
            }
            if (ykMsgTypeInfoV2.isIfVersion()) {
                String firmware = ykPrinterInfoV2.getFirmwareVersion();
                // A null firmware string is not forwarded.
                if (firmware != null && mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmware);
                }
            }
            if (ykMsgTypeInfoV2.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(ykPrinterInfoV2.getDeviceID());
                }
            }
            if (ykMsgTypeInfoV2.isIfTaskReqEvent()) {//判断类型TASK_REQ_EVENT（请求任务事件）
                int taskReqEvent = ykPrinterInfoV2.getTaskReqEvent();
                logD("taskReqEvent=" + taskReqEvent);

                if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {//请求任务成功，可以发送数据打印
                    logD("\u53d1\u9001\u6253\u5370\u4efb\u52a1");
                    //位图打印，拿到可打印的任务回调后，发送打印数据
                    sendBitmapData();
                } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {//任务结束
                    // The task is over, so print can accept a new job; the queue and mStartPrint
                    // are left as they are.
                    mStep = 0;
                    logD("\u4efb\u52a1\u7ed3\u675f");
                } else {//其他情况，延迟后重新请求任务
                    // Example: print sets the count to 1. A failure event raises it to 2 and
                    // schedules a retry, a second failure raises it to 3 and retries, and a third
                    // failure finds 3 not below 3 and interrupts.
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        currentRequestTaskCount++;
                        logD("\u5c0f\u4e8e\u6700\u5927\u5c1d\u8bd5\u6b21\u6570\uff0c\u5ef6\u8fdf3\u79d2\u540e\u53d1\u9001\uff0c\u5f53\u524dcount\u4e3a" + currentRequestTaskCount);
                        // Each retry creates its own Timer, so after the 3000 ms delay the request
                        // is sent from that timer's thread. The command listener is then called on
                        // that thread, not on the thread that called handleData.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackPrintRequestNoBlockPB821Command();
                            }
                        }, 3000);
                    } else {
                        logD("\u8d85\u8fc7\u6700\u5927\u7533\u8bf7\u4efb\u52a1\u6b21\u6570");
                        // State is reset before the interrupt is reported, so the listener can
                        // start a new print right away and find mStep READY.
                        mStep = 0;
                        clearBitmapData();
                        printInterrupt(PrintInterruptPB821Constant.PB821_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                }
            }
            //获取自动关机时间
            if (ykMsgTypeInfoV2.isIfAutoOffTime()) {
                if (mGetAutoOffTimeListener != null) {
                    mGetAutoOffTimeListener.onGetAutoOffTime(ykPrinterInfoV2.getAutoOffTime());
                }
            }
            //升级状态
            if (ykMsgTypeInfoV2.isIfFirmwareUpgradeState()) {//升级包接受确认
                // Forwarded unchanged to the listener stored by startFirmwareUpgrade; nothing is
                // reported if no upgrade was started.
                int state = ykPrinterInfoV2.getUpdateStatus();
                logD("\u5347\u7ea7\u72b6\u6001=" + state);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(state);
                }
            }
            //升级进度
            if (ykMsgTypeInfoV2.isIfOtaProgress()) {
                int schedule = ykPrinterInfoV2.getUpdatePercentage();
                logD("\u5347\u7ea7\u8fdb\u5ea6=" + schedule);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onUpgradeProgress(schedule);
                }
            }
            //校准开关
            if (ykMsgTypeInfoV2.isIfCalibSwitch()) {
                boolean status = ykPrinterInfoV2.isCalibSwitchStatus();
                if (mGetCalibSwitchStateListener != null) {
                    mGetCalibSwitchStateListener.onGetCalibSwitchState(status);
                }
            }
        }
    }

    /**
     * 请求打印任务，结果在{@link #handleData(byte[], int)}中处理
     */
    private void callbackPrintRequestNoBlockPB821Command() {
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command());
        logD("\u53d1\u9001getPrintRequestNoBlockPB821Command");
    }

    /**
     * 发送打印数据：先请求打印任务，请求成功后通过{@link ICallbackCommandListener}回调打印数据
     */
    public void print(byte[] sentData, ICallbackCommandListener l) {
        // The listener is replaced before the state check, so even a rejected call reports its
        // interrupt to the new listener.
        this.setCallbackCommandListener(l);
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(sentData);
            // Restarts the retry budget for this job, so the first request counts as attempt 1 of
            // 3.
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockPB821Command();
        } else {
            printInterrupt(PrintInterruptPB821Constant.PB821_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    /**
     * 回调结束，任务回收
     *
     * @param reason 结束原因。例如：{@link PrintInterruptPB821Constant#PB821_REASON_LAST_TASK_NOT_FINISH}、{@link PrintInterruptPB821Constant#PB821_REASON_REQUEST_TASK_COUNT_OVER_MAX}
     */
    private void printInterrupt(int reason) {
        // Without a command listener the interrupt is lost; no other state changes here.
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * 以{@link YKPrinterInfoV2}的形式获取当前打印机的数据
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    private interface STEP {
        int READY = 0x00;//空闲
        int WAIT_SEND_BITMAP = 0x01;//发送
    }

    /**
     * 命令回调
     */
    public interface ICallbackCommandListener {
        /**
         * 回调输出命令集
         *
         * @param command 输出命令集
         */
        void onCallbackCommand(byte[] command);

        /**
         * 中断发送命令
         *
         * @param code see{@link PrintInterruptPB821Constant}
         */
        void onPrintInterrupt(int code);
    }

    /**
     * 打印器状态通知（此回调常驻，建议连接后立即设置）
     */
    public interface IPrinterStatusNotifyListener {
        /**
         * 打印器状态通知
         *
         * @param state 状态信息
         */
        void onPrinterStatusNotify(YKPrinterInfoV2 state);
    }

    /**
     * 打印完成回调（此回调常驻，建议连接后立即设置）
     */
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /**
     * 是否输出日志
     *
     * @param log 是否输出 {@code true} 输出日志
     */
    public static void setLog(boolean log) {
        PB821Helper.mLog = log;
    }

    private void logD(String info) {
        if (mLog) Log.d(TAG, info);
    }

    /**
     * 是否在打印中
     */
    public boolean isPrinting() {
        // True only while this helper has sent data and has not yet seen the printer go idle, so
        // it stays false for a job still waiting for a task grant.
        return mStartPrint;
    }


    /**
     * 开始固件升级
     *
     * @param bytes    固件文件路径
     * @param listener 升级监听回调
     */
    public void startFirmwareUpgrade(String bytes, IFirmwareUpgradeListener listener) {
        // The argument is read as a file path. Both arguments are checked before any file access,
        // and a null in either throws instead of reporting ERROR.
        if (bytes == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] data = null;
        try {
            data = YkUtil.readFileByBytes(bytes);
        } catch (IOException e) {
            logD("PB821\u5347\u7ea7\uff0c\u8bfb\u53d6\u56fa\u4ef6\u6587\u4ef6\u5931\u8d25:" + e.getMessage());
            e.printStackTrace();
        }
        // On a read failure it reports UPDATE_STATE.ERROR to the listener and returns without
        // storing it.
        if (data == null) {
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // The listener is stored only after a successful read, so the state and progress packets
        // that handleData receives later go to it.
        this.callbackFirmwareUpgradeListener = listener;
        // The whole file becomes a single byte array that is handed to the listener to send; the
        // printer's replies then arrive through handleData.
        byte[] firmwareDataUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(data, data.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareDataUpdateWithoutACK);
    }

}
