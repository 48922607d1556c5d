/*
 * Drives one print job at a time for the X8 device and turns every packet the device sends back
 * into listener callbacks. print() queues a payload and sends a non-blocking task request through
 * the command listener. handleData() decodes each reply with YkDataPacket, which updates one
 * shared YKPrinterInfoV2 object. It then dispatches on the message-type flags: it sends the queued
 * payload, schedules retries, reports completion or paper reload, or forwards version, serial,
 * auto-off, calibration and upgrade data. The job state in mStep, mSendData, mStartPrint and
 * currentRequestTaskCount only moves forward when replies are fed into handleData().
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

public class X8Helper {
    private String TAG = "X8Helper";
    /**
     * Payloads waiting for the device to accept a task; print() appends one and sendBitmapData()
     * takes it from the head.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Either STEP.READY or STEP.WAIT_SEND_BITMAP; it returns to READY only on TASK_FINISH or after
     * the request retries run out.
     */
    private int mStep = 0;
    protected ICallbackCommandListener mCallbackCommandListener;
    //最大申请任务次数
    private final int MAX_REQUEST_TASK_COUNT = 3;
    //当前申请任务次数
    private int currentRequestTaskCount;
    /**
     * True from the moment a payload is handed to the command listener until a status packet shows
     * the device suspended or no longer printing.
     */
    private boolean mStartPrint;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    /**
     * Last printing flag seen in a status packet, kept so that only changes are acted on.
     */
    private boolean mIsPrinting;
    private IPrintCompletedListener mPrintCompletedListener;
    /**
     * Last paper-out flag seen; it starts false, so a first packet showing paper present fires
     * nothing.
     */
    private boolean mIsPaperOut;
    private IPaperLoadedListener mPaperLoadedListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;


    //发送打印数据
    private void sendBitmapData() {
        // With an empty queue nothing is sent and mStartPrint is left as it was.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] pdata = mSendData.remove(0);
            setStartPrint(true);
            if (pdata != null) {
                callbackByte(pdata);
            }
        }
    }

    //清空打印数据
    private void clearBitmapData() {
        mSendData.clear();
    }


    /**
     * Event codes in the device's task-request reply; only REQUEST_TASK_SUCCESS and TASK_FINISH
     * have their own branch, and every other value takes the retry path.
     */
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0;
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        int TASK_FINISH = 254;
        int OTHER_FAIL = 255;
    }

    /**
     * States passed to onAcceptUpgradeState; ERROR is also raised locally when the firmware file
     * cannot be read.
     */
    public interface UPDATE_STATE {
        //开始验证
        int START_ACCEPT = 0;
        //验证成功，即将下载固件
        int ACCEPT_FLASH = 1;
        //验证成功，即将开始升级
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        //开始根据url下载固件文件
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        //错误（本次升级不成功）
        int ERROR = 255;

    }


    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

    //设置固件版本回调
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        mGetFirmwareVersionListener = listener;
    }


    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 info);
    }

    public interface IPrintCompletedListener{
        void onPrintCompleted();
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        mPrinterStatusNotifyListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener  listener){
        mPrintCompletedListener=listener;
    }

    /**
     * Carries every outgoing command packet to the transport, and gets onPrintInterrupt with a
     * PrintInterruptX8Constant code when a job is refused or abandoned.
     */
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] data);

        void onPrintInterrupt(int code);
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }


    public interface IFirmwareUpgradeListener {

        void onAcceptUpgradeState(int state);

        /**
         * 回调获取升级的进度
         */
        void onUpgradeProgress(int progress);

        /**
         * 固件升级需要发送的数据
         */
        void onCallbackUpgradeData(byte[] data);
    }


    protected void setCallbackCommandListener(ICallbackCommandListener listener) {
        mCallbackCommandListener = listener;
    }

    public void setGetSnListener(IGetSnListener listener) {
        mGetSnListener = listener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        mGetAutoOffTimeListener = listener;
    }


    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * Null packets are dropped, and with no listener set the packet goes nowhere.
     */
    private void callbackByte(byte[] data) {
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }


    /**
     * The command listener is replaced on every call, even when the call is then refused; the
     * paper check reads whatever info the last decoded packet left in YkDataPacket.
     */
    public void print(byte[] bitmap, ICallbackCommandListener callbackCommandListener) {
        setCallbackCommandListener(callbackCommandListener);
        if(getYkPrinterInfoV2().isPaperOut()){
            callbackCommandListener.onPrintInterrupt(PrintInterruptX8Constant.X8_REASON_PAPER_OUT);
            return;
        }

        // A second call while a job is pending gets X8_REASON_LAST_TASK_NOT_FINISH and its bitmap
        // is not queued.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(bitmap);
            // The first request counts as attempt 1, so with MAX_REQUEST_TASK_COUNT = 3 at most
            // two retries follow before the job is dropped.
            currentRequestTaskCount=1;
            callbackPrintRequestNoBlockX8Command();
        } else {
            printInterrupt(PrintInterruptX8Constant.X8_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    private void callbackPrintRequestNoBlockX8Command() {
        byte[] cmd = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(cmd);
        logD("发送getPrintRequestNoBlockX8Command");
    }


    /**
     * Negative dataLen or empty input is ignored; each flag block below is independent, so one
     * packet can fire several callbacks.
     */
    public void handleData(byte[] srcData, int dataLen) {
        if (srcData == null || srcData.length <= 0 || dataLen < 0) {
            return;
        }
        YKMsgTypeInfoV2 msgTypeInfo = new YKMsgTypeInfoV2();
        YkDataPacket.unPkgMsgD82(srcData, dataLen, msgTypeInfo);
        YKPrinterInfoV2 printerInfoV2 = YkDataPacket.getPrinterInfoV2();

        if (msgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfoV2);
            }

            // There are two completion paths, and whichever runs first clears mStartPrint, so one
            // job yields one onPrintCompleted.
            if(printerInfoV2.isSuspent() && mStartPrint == true){
                this.setStartPrint(false);
                if(mPrintCompletedListener!=null){
                    logD("X8 根据挂起状态变化，回调打印完成");
                    mPrintCompletedListener.onPrintCompleted();
                }
            }

            boolean isPrinting=printerInfoV2.isPrinting();
            // Acts only on a change: printing going true then false while mStartPrint is set
            // reports completion once.
            if(mIsPrinting!=isPrinting){
                mIsPrinting=isPrinting;
                if(isPrinting==false && mStartPrint == true){
                    this.setStartPrint(false);
                    if(mPrintCompletedListener!=null){
                        logD("X8 根据打印中状态变化，回调打印完成");
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }
        if (msgTypeInfo.isIfVersion()) {
            String firmwareVersion = printerInfoV2.getFirmwareVersion();
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }
        if (msgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(printerInfoV2.getDeviceID());
            }
        }
        if (msgTypeInfo.isIfTaskReqEvent()) {
            int taskReqEvent = printerInfoV2.getTaskReqEvent();
            logD("taskReqEvent=" + taskReqEvent);
            // Java matches case labels regardless of their order, so 254 still reaches TASK_FINISH
            // even though default is written before it.
            switch (taskReqEvent) {
                case TASK_REQ_EVENT.REQUEST_TASK_SUCCESS:
                    //成功
                    logD("发送打印任务");
                    sendBitmapData();
                    break;
                default:
                    /***
                     *  失败:3秒后重新申请任务
                     */
                    if(currentRequestTaskCount<MAX_REQUEST_TASK_COUNT){
                        currentRequestTaskCount++;
                        logD("小于最大尝试次数，延迟3秒后发送，当前count为"+currentRequestTaskCount);
                        Timer timer=new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackPrintRequestNoBlockX8Command();
                            }
                        },3000);
                    }
                    else{
                        logD("超过最大申请任务次数");
                        // Resetting the step and emptying the queue lets the next print() call
                        // start a fresh job.
                        mStep=STEP.READY;
                        clearBitmapData();
                        printInterrupt(PrintInterruptX8Constant.X8_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                    break;
                // Only the step is reset here; the completion callback comes from the
                // status-packet blocks above.
                case TASK_REQ_EVENT.TASK_FINISH:
                    mStep = STEP.READY;
                    logD("任务结束");
                    break;
            }
        }
        if (msgTypeInfo.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(printerInfoV2.getAutoOffTime());
            }
        }


        if (msgTypeInfo.isIfFirmwareUpgradeState()) {
            int updateState = printerInfoV2.getUpdateStatus();
            logD("升级状态=" + updateState);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateState);
            }
        }

        if (msgTypeInfo.isIfOtaProgress()) {
            int period = printerInfoV2.getUpdatePercentage();
            logD("升级进度=" + period);

            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(period);
            }
        }

        // Checked on every packet, not only on status messages, and fires onPaperLoaded only when
        // paper goes from out to present.
        boolean isPaperOut=printerInfoV2.isPaperOut();
        if(mIsPaperOut!=isPaperOut){
            mIsPaperOut=isPaperOut;
            if(isPaperOut==false){
                if(mPaperLoadedListener!=null){
                    mPaperLoadedListener.onPaperLoaded();
                }
            }
        }

        // Forwards the calibration switch state decoded into the shared info object.
        if(msgTypeInfo.isIfCalibSwitch()){
            boolean state=printerInfoV2.isCalibSwitchStatus();
            if(mGetCalibSwitchStateListener!=null){
                mGetCalibSwitchStateListener.onGetCalibSwitchState(state);
            }
        }

    }

    public interface IPaperLoadedListener {
        void onPaperLoaded();
    }

    public void setPaperLoadedListener(IPaperLoadedListener  listener){
        mPaperLoadedListener=listener;
    }

    private void setStartPrint(boolean isStartPrint) {
        mStartPrint = isStartPrint;
    }

    /**
     * Reason codes passed to onPrintInterrupt.
     */
    public interface PrintInterruptX8Constant {
        int X8_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        int X8_REASON_LAST_TASK_NOT_FINISH = 1;
        int X8_REASON_PAPER_OUT=2;
    }

    private void printInterrupt(int code) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(code);
        }
    }

    /**
     * Returns the info object kept by YkDataPacket, reflecting the most recently decoded packet
     * rather than a fresh query.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        YKPrinterInfoV2 info = YkDataPacket.getPrinterInfoV2();
        return info;
    }


    /**
     * Static, so setLog switches debug output for every instance at once.
     */
    private static boolean mLog = false;

    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String content) {
        if (mLog) {
            Log.d(TAG, content);
        }
    }

    /**
     * Reports the local mStartPrint flag, not the device's own printing flag.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    /**
     * Only YkDataPacket is released; mStep, the queue and the listeners here keep their values.
     */
    public void release() {
        YkDataPacket.release();
    }


    /**
     * Reads the whole firmware file, packs it with YkDataPacket and hands the packed bytes to the
     * listener to send. Acceptance state and progress arrive later through handleData().
     */
    public void startFirmwareUpgrade(String path, IFirmwareUpgradeListener listener) {
        if (path == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] fileBytes = null;

        try {
            fileBytes = YkUtil.readFileByBytes(path);
        } catch (IOException e) {
            logD("X8升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        // An IOException is only logged, so the read failure is reported here as
        // UPDATE_STATE.ERROR.
        if (fileBytes == null) {
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // The listener is stored only after the file has been read successfully. On a failed read
        // the new listener is told ERROR and the method returns, and any earlier upgrade listener
        // still receives state and progress callbacks.
        callbackFirmwareUpgradeListener = listener;

        //获取升级二进制
        byte[] formatBinBytes = YkDataPacket.getFirmwareDataUpdateWithoutACK(fileBytes, fileBytes.length);
        // The full packed image is delivered in one synchronous callback before this method
        // returns.
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(formatBinBytes);
    }

    public interface IGetCalibSwitchStateListener{
        void onGetCalibSwitchState(boolean isOpen);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener){
        mGetCalibSwitchStateListener=listener;
    }

}
