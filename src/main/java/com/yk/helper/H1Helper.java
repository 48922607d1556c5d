/*
 * Drives one print job at a time on the printer and turns its notification packets into listener
 * callbacks. print() queues the image bytes and emits a task-request command. Every outgoing
 * command goes to the ICallbackCommandListener instead of being sent here. Packets passed to
 * handleData grant the request, which sends the queued image, refuse it, which triggers a retry,
 * or signal completion through the status flags. handleData also reports firmware version, serial
 * number, auto-off time, calibration switch, paper loading and firmware-upgrade state and
 * progress, while mStep and mStartPrint carry the job state between calls.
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

public class H1Helper {

    private String TAG = H1Helper.class.getSimpleName();
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    /**
     * Static, so setLog switches logging for every H1Helper at once.
     */
    private static boolean mLog;
    private IPaperLoadedListener mPaperLoadedListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrintCompletedListener mPrintCompletedListener;
    /**
     * Receives every outgoing command and every print interrupt; each print() call replaces it.
     */
    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    /**
     * Last printing flag from a status packet; only its change from true to false counts toward
     * completion.
     */
    private boolean mIsPrinting;//打印机上报的是否正在打印中
    private boolean mIsPaperOut;//是否缺纸
    /**
     * Set when the image bytes are handed out and cleared when completion is detected, so
     * completion is reported once per job; isPrinting returns this.
     */
    private boolean mStartPrint;
    /**
     * Queue of image data waiting for a granted task request; print() adds one entry and
     * sendBitmapData takes the head.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Leaves READY in print() and only returns to it on a TASK_FINISH event or after the request
     * retries run out.
     */
    private int mStep = STEP.READY;

    /**
     * Counts task requests sent for the current job, including the first one from print().
     */
    private int currentRequestTaskCount;//申请打印任务的次数
    private final int MAX_REQUEST_TASK_COUNT = 3;//申请打印任务的最大次数

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getFirmwareVersionListener) {
        mGetFirmwareVersionListener = getFirmwareVersionListener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        mPrintCompletedListener = printCompletedListener;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener listener) {
        mCallbackCommandListener = listener;
    }

    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener getAutoOffTimeListener) {
        mGetAutoOffTimeListener = getAutoOffTimeListener;
    }

    /**
     * 接管原始指令监听
     *
     * @param data 指令数据
     */
    private void callbackByte(byte[] data) {
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }

    public void print(byte[] data, ICallbackCommandListener callbackCommandListener) {
        setCallbackCommandListener(callbackCommandListener);
        //获得最新打印状态
        YKPrinterInfoV2 printerInfo = getYkPrinterInfoV2();

        // Paper-out is checked first; the passed listener is called directly, so it must be
        // non-null, and nothing is queued.
        if (printerInfo.isPaperOut()) {
            callbackCommandListener.onPrintInterrupt(H1Helper.PrintInterruptH1Constant.H1_REASON_PAPER_OUT);
            return;
        }

        // Only one job at a time: a second print() before TASK_FINISH gets
        // H1_REASON_LAST_TASK_NOT_FINISH and its data is not queued.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(data);
            currentRequestTaskCount = 1;//申请任务次数也设置为1
            callbackPrintRequestNoBlockH1Command();//发送申请打印任务,任务发送成功后，打印机会返回指令，并通过监听回传指令，在监听中接收到后再予以发送数据
        } else { //不处于准备状态，则中断打印
            printInterrupt(H1Helper.PrintInterruptH1Constant.H1_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    /**
     * 处理通知数据
     *
     * @param notifyData 通知数据
     */
    public void handleData(byte[] notifyData, int length) {
        // A null or empty array or a negative length is ignored; a length of zero with data
        // present still reaches the unpacker.
        if (notifyData == null || notifyData.length <= 0 || length < 0) {
            return;
        }
        //消息类型信息
        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        // Printer info is fetched after unpacking; each flag below gates its own callback, and one
        // packet can trigger several of them.
        YkDataPacket.unPkgMsgD82(notifyData, length, msgTypeInfo);
        YKPrinterInfoV2 printerInfo = getYkPrinterInfoV2();
        //更新打印机状态
        if (msgTypeInfo.isIfPrinterStatus()) {
            //回调打印状态更新
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
            }
            //根据挂起状态判断打印完成情况
            boolean isSuspent = printerInfo.isSuspent();
            // First completion path: the printer reports suspended while this job's image has
            // already been handed out.
            if (isSuspent && mStartPrint) {
                setStartPrint(false);
                if (mPrintCompletedListener != null) {
                    logD("H1 根据挂起状态变化，回调打印完成");
                    mPrintCompletedListener.onPrintCompleted();
                }
            }
            //更新打印中状态，用在判断打印完成情况
            boolean ifPrinting = printerInfo.isPrinting();
            // Second completion path: printing drops from true to false while mStartPrint is set;
            // since each path clears mStartPrint, a packet that both suspends and stops printing
            // reports completion once.
            if (mIsPrinting != ifPrinting) {
                mIsPrinting = ifPrinting;
                if (!ifPrinting && mStartPrint) {
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        logD("H1 根据打印中状态变化，回调打印完成");
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }

        if (msgTypeInfo.isIfVersion()) {
            String firmwareVersion = printerInfo.getFirmwareVersion();
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }

        if (msgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(printerInfo.getDeviceID());
            }
        }

        //更新打印申请权限状态
        if (msgTypeInfo.isIfTaskReqEvent()) {
            int taskEvent = printerInfo.getTaskReqEvent();
            logD("taskReqEvent=" + taskEvent);
            // Only event 0 sends the queued image and 254 ends the job; every other code, 1, 2, 3,
            // 255 or anything else, counts as a refused request.
            if (taskEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                logD("发送打印任务");
                sendBitmapData();
            } else if (taskEvent == TASK_REQ_EVENT.TASK_FINISH) {
                mStep = STEP.READY;
                logD("任务结束");
            } else {//任务申请失败，超过最大申请次数则中断

                //小于最大次数则延迟重试
                if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                    currentRequestTaskCount++;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockH1Command();
                        }
                    };
                    timer.schedule(task, 3 * 1000);
                } else {//超过最大次数，则中断打印
                    logD("超过最大申请任务次数");
                    // Resets the step and drops the queued image so the next print() can start.
                    mStep = STEP.READY;
                    clearBitmapData();
                    //打印中断回调，告知应用类
                    printInterrupt(PrintInterruptH1Constant.H1_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }

        if (msgTypeInfo.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(printerInfo.getAutoOffTime());
            }
        }

        if (msgTypeInfo.isIfFirmwareUpgradeState()) {
            int updateState = printerInfo.getUpdateStatus();
            logD("升级状态=" + updateState);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateState);
            }
        }

        if (msgTypeInfo.isIfOtaProgress()) {
            int progress = printerInfo.getUpdatePercentage();
            logD("升级进度=" + progress);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(progress);
            }
        }

        // Paper state is compared on every packet, not only on flagged ones, and only the change
        // from out to loaded is reported; the field starts false, so a first packet showing paper
        // present reports nothing.
        boolean updateIsPaperOut = printerInfo.isPaperOut();
        if (mIsPaperOut != updateIsPaperOut) {
            mIsPaperOut = updateIsPaperOut;

            if (!mIsPaperOut) {//装纸
                if (mPaperLoadedListener != null) {
                    mPaperLoadedListener.onPaperLoaded();
                }
            }
        }

        if (msgTypeInfo.isIfCalibSwitch()) {
            boolean calibSwitchStatus = printerInfo.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }

    }

    public void setPaperLoadedListener(IPaperLoadedListener listener) {
        mPaperLoadedListener = listener;
    }

    /**
     * 发送申请打印任务的指令
     */
    private void callbackPrintRequestNoBlockH1Command() {
        byte[] data = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(data);
        logD("发送getPrintRequestNoBlockH1Command");
    }

    //发送打印图片数据
    private void sendBitmapData() {
        // Takes the oldest entry; mStartPrint is set even when that entry is null, and an empty
        // queue leaves it unchanged.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) {
                callbackByte(data);
            }
        }
    }

    private void setStartPrint(boolean enable) {
        mStartPrint = enable;
    }

    //清除位图发送数据
    private void clearBitmapData() {
        mSendData.clear();
    }

    /**
     * 回调打印中断提示
     */
    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * 获得打印机信息
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * 控制日志输出
     */
    public static void setLog(boolean isEnable) {
        mLog = isEnable;
    }

    /**
     * 打印调试日志
     */
    private void logD(String str) {
        if (mLog) {
            Log.d(TAG, str);
        }
    }

    /**
     * 是否正在打印中
     */
    public boolean isPrinting() {
        // Reflects the job tracked here, from image hand-off to detected completion, not the
        // printer's own printing flag.
        return mStartPrint;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only releases YkDataPacket; listeners, the queue and mStep keep their values.
        YkDataPacket.release();
    }

    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener firmwareUpgradeListener) {
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (firmwareUpgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        // If reading the file fails, the listener is told UPDATE_STATE.ERROR and the method
        // returns.
        byte[] firmwareBytes = null;//获取固件Byte数组
        try {
            firmwareBytes = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("H1升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (firmwareBytes == null) {
            firmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        //固件开始升级
        callbackFirmwareUpgradeListener = firmwareUpgradeListener;
        byte[] firmwareUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareBytes, firmwareBytes.length);
        // The packed firmware data is handed back to the caller to send; nothing is written here.
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareUpdateWithoutACK);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener getCalibSwitchStateListener) {
        mGetCalibSwitchStateListener = getCalibSwitchStateListener;
    }

    //----------------------------------------------------------------------------------------------
    //  interface
    //----------------------------------------------------------------------------------------------

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfo);
    }

    public interface IFirmwareUpgradeListener {
        /*接收升级状态*/
        void onAcceptUpgradeState(int upgradeStatus);

        /*升级进度*/
        void onUpgradeProgress(int percent);

        /*数据回调*/
        void onCallbackUpgradeData(byte[] data);
    }

    /**
     * Outgoing commands arrive at onCallbackCommand, and failures arrive at onPrintInterrupt with
     * a PrintInterruptH1Constant code.
     */
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] data);//接管指令

        void onPrintInterrupt(int reason);//打印中断
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean open);
    }

    public interface IPaperLoadedListener {
        void onPaperLoaded();
    }

    //升级状态
    public interface UPDATE_STATE {
        int START_ACCEPT = 0;/*开始接收*/
        int ACCEPT_FLASH = 1;/*接收写入flash*/
        int VERIFY_SUCCESS_START_UPGRADE = 2;//校验成功开始升级
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;//开始下载固件文件
        /**
         * Also reported by startFirmwareUpgrade when the firmware file cannot be read.
         */
        int ERROR = 0xff;
    }

    //打印申请的事件状态回调
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0;//任务可执行
        int REQUEST_TASK_FAIL_OVER_MAX = 1;//重试最大次数
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;//有其它任务
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;//缓存满了
        int TASK_FINISH = 254;//任务完成
        int OTHER_FAIL = 255;//其它失败
    }

    //打印中断原因
    public interface PrintInterruptH1Constant {
        int H1_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;//申请打印任务次数达到最大
        int H1_REASON_LAST_TASK_NOT_FINISH = 1;//上次打印任务还未完成
        int H1_REASON_PAPER_OUT = 2;//纸仓缺纸
    }

    /**
     * Job states for mStep: READY accepts a new print(), and WAIT_SEND_BITMAP rejects one until
     * the task finishes or the retries run out.
     */
    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

}
