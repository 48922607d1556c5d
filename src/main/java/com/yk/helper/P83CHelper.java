/*
 * Wraps a printer's byte protocol: outgoing commands leave through listener callbacks, and
 * incoming packets are passed to handleData, which parses them with YkDataPacket and then reads
 * the parsed printer info back through a static getter. Printing is a handshake. print queues the
 * image bytes and emits a print-request command. A success event in the reply releases the queued
 * bytes, and a finish event returns the helper to READY. Failed requests are retried after three
 * seconds up to a fixed count, after which the queue is cleared and an interrupt is reported.
 * Firmware upgrade packs a file into bytes for the caller to send, and later state and progress
 * packets come back through handleData.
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
 *  打印机P83C 封装
 **/
public class P83CHelper {
    private String TAG="P83CHelper";




    /**
     * Updated only by status packets. A completion is reported only when this value flips to not
     * printing while mStartPrint is set.
     */
    private boolean mIsPrinting; //最近一次回调的打印机状态

    protected ICallbackCommandListener mCallbackCommandListener;

    private IGetSnListener mGetSnListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;


    /**
     * Set when queued image bytes are handed out and cleared when a status packet shows printing
     * stopped; isPrinting returns this flag, not mIsPrinting.
     */
    private boolean mStartPrint;
    /**
     * print adds one entry per accepted call, and each REQUEST_TASK_SUCCESS event removes the head
     * entry.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Holds a STEP value. READY lets print accept a job, while WAIT_SEND_BITMAP rejects new jobs
     * until TASK_FINISH arrives or the retries run out.
     */
    private int mStep=0;

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener mGetFirmwareVersionListener) {
        this.mGetFirmwareVersionListener = mGetFirmwareVersionListener;
    }

    public interface IGetCalibSwitchStateListener{
        void onGetCalibSwitchState(boolean state);
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener mPrinterStatusNotifyListener) {
        this.mPrinterStatusNotifyListener = mPrinterStatusNotifyListener;
    }
    public void setPrintCompletedListener(IPrintCompletedListener mPrintCompletedListener) {
        this.mPrintCompletedListener = mPrintCompletedListener;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener mCallbackCommandListener) {
        this.mCallbackCommandListener = mCallbackCommandListener;
    }

    public void setGetSnListener(IGetSnListener mGetSnListener) {
        this.mGetSnListener = mGetSnListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener mGetAutoOffTimeListener) {
        this.mGetAutoOffTimeListener = mGetAutoOffTimeListener;
    }

    /**
     * Null bytes are dropped, and with no command listener set the bytes go nowhere.
     */
    private void callbackByte(byte[] bytes){
        if(bytes==null) return;
        if(mCallbackCommandListener !=null){
            mCallbackCommandListener.onCallbackCommand(bytes);
        }
    }
    /**
     * Hands out only the head entry, so each success event delivers one image. The start flag is
     * set even when that entry is null.
     */
    private void sendBitmapData() {
        if(mSendData!=null && mSendData.size()>0){
            byte[] bytes = mSendData.remove(0);
            setStartPrint(true);
            if(bytes!=null){
                callbackByte(bytes);
            }
        }
    }
    private void clearBitmapData(){
        mSendData.clear();
    }

    /**
     * 打印图片数据,内部有数据队列，如连续打印太多图片，数据将占用过多内存
    ***/
    public void print(byte[] byteTaskData,ICallbackCommandListener callbackCommandListener){
        // The listener is replaced before the state check, so a rejected call still gets its
        // interrupt on the listener it just passed.
        setCallbackCommandListener(callbackCommandListener);
        if(mStep==STEP.READY){
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(byteTaskData);
            // The first request counts as attempt 1, so with a maximum of 3 the count goes 1, 2, 3
            // across two retries, and the next failure interrupts.
            currentRequestTaskCount=1;
            callbackPrintRequestNoBlockP83CCommand();
        }else {
            printInterrupt(PrintInterruptP83CConstant.P83C_REASON_LAST_TASK_NOT_FINISH);
        }
    }
    /***
    * 接收数据并处理，回调
    **/
    public void handleData(byte[] buffer, int len) {
        // A len of 0 still passes this check and is handed to the parser.
        if (buffer == null || buffer.length <= 0 || len < 0) return;

        // One packet can set several of these flags, so every block below is tested on its own
        // rather than as an else-if chain.
        YKMsgTypeInfoV2 msgTypeInfo=new YKMsgTypeInfoV2();
        YkDataPacket.unPkgMsgD82(buffer, len, msgTypeInfo);
        YKPrinterInfoV2 ykPrinterInfo= YkDataPacket.getPrinterInfoV2();

        /* 打印机状态 */
        if (msgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null)
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfo);

            // For example, a status of printing followed by not printing with mStartPrint set
            // gives one onPrintCompleted. Repeated not-printing statuses do nothing, because the
            // value no longer changes.
            boolean isPrinter = ykPrinterInfo.isPrinting();
            if (mIsPrinting != isPrinter) {
                mIsPrinting = isPrinter;
                if (!isPrinter && mStartPrint) {
                    setStartPrint(false);
                    if (mPrintCompletedListener != null)
                        mPrintCompletedListener.onPrintCompleted();
                }
            }
        }
        /***设备的软件版本***/
        if (msgTypeInfo.isIfVersion()) {
            String ver = ykPrinterInfo.getFirmwareVersion();
            if (ver != null && mGetFirmwareVersionListener != null) {
                mGetFirmwareVersionListener.onGetFirmwareVersion(ver);
            }
        }
        /**
         * 序列号回调
         */
        if(msgTypeInfo.isIfSerialNumber()){
         if(mGetSnListener!=null) mGetSnListener.onGetSn(ykPrinterInfo.getDeviceID());
        }
        /**
         * 打印请求回调
         */
        if(msgTypeInfo.isIfTaskReqEvent()){
            int taskReqEvent = ykPrinterInfo.getTaskReqEvent();
            logD("taskReqEvent="+taskReqEvent);
            // Only the step is reset here. The queue and mStartPrint are left as they are.
            if(taskReqEvent==TASK_REQ_EVENT.TASK_FINISH){
                mStep= STEP.READY;
                logD("任务结束");
            }else if(taskReqEvent==TASK_REQ_EVENT.REQUEST_TASK_SUCCESS){
                logD("发送打印任务");
                sendBitmapData();//发送数据
            }else {
                if(currentRequestTaskCount<MAX_REQUEST_TASK_COUNT){
                    currentRequestTaskCount++;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为"+currentRequestTaskCount);
                    // Each retry creates its own Timer, so the resend and its command callback run
                    // on the timer's thread, not on the thread that called handleData.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockP83CCommand();
                        }
                    }, 3000);
                }else {
                    logD("超过最大申请任务次数");
                    // Resetting the step and the queue lets the next print call be accepted after
                    // the interrupt.
                    mStep= STEP.READY;
                    clearBitmapData();
                    printInterrupt(PrintInterruptP83CConstant.P83C_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }

        /***
         * 延时关机时间
         * */
        if(msgTypeInfo.isIfAutoOffTime()){
            if(mGetAutoOffTimeListener!=null){
                mGetAutoOffTimeListener.onGetAutoOffTime(ykPrinterInfo.getAutoOffTime());
            }
        }
        if(msgTypeInfo.isIfFirmwareUpgradeState()){
            int updateStatus = ykPrinterInfo.getUpdateStatus();
            logD("升级状态="+updateStatus);
            if(callbackFirmwareUpgradeListener!=null) callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
        }
        if(msgTypeInfo.isIfOtaProgress()){
            int updatePercentage = ykPrinterInfo.getUpdatePercentage();
            logD("升级进度="+updatePercentage);
            if(callbackFirmwareUpgradeListener!=null) callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
        }

        if(msgTypeInfo.isIfCalibSwitch()){
            boolean calibSwitchStatus = ykPrinterInfo.isCalibSwitchStatus();
            if(mGetCalibSwitchStateListener!=null){
                mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
            }
        }
    }
    /***
     * 发送请求打印申请
    ***/
    private void callbackPrintRequestNoBlockP83CCommand() {
        // Emits through the command listener stored by the most recent print call.
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command());
        logD("发送getPrintRequestNoBlockP83CCommand");
    }





    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }
    /**
     * The reason is one of the PrintInterruptP83CConstant values and goes to the command listener
     * stored by the last print call.
     */
    private void printInterrupt(int reason){
        if(mCallbackCommandListener!=null){
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }


    /**
     * 获取缓存中最新的打印机状态信息
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }
    /**
     * 设置是否显示log
     */
    public static void setLog(boolean log) {
        mLog = log;
    }

    /**
     * Static, so one setLog call affects every instance of this helper.
     */
    private static boolean mLog = false;
    private void logD(String msg) {
        if (!mLog)
            return;
        Log.d(TAG, msg);
    }

    /**
     * Reports whether image data was handed out and no stop has been seen since, not the printer's
     * own printing flag.
     */
    public boolean isPrinting(){
        return mStartPrint;
    }


    /***
    * 释放资源
    **/
    public void release() {
        YkDataPacket.release();
    }

    /****************************************************           固件升级                      **********************************************/
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener firmwareUpgradeListener) {
        // Both checks run before any file access, so a null argument throws and leaves the current
        // upgrade listener in place.
        if (filePath == null) throw new IllegalArgumentException("filePath can't be null");
        if (firmwareUpgradeListener == null) throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");

        byte[] readFileByBytes = null;
        try {
            readFileByBytes = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("P83C升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        // A failed read is reported to the given listener as UPDATE_STATE.ERROR. The call then
        // returns, and the upgrade listener is not stored, so later upgrade state and progress
        // packets still go to the previous listener, if any.
        if (readFileByBytes == null) {
            firmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        callbackFirmwareUpgradeListener=firmwareUpgradeListener;
        // The whole file is packed into one buffer, which the listener must send itself. The
        // resulting state and progress then come back through handleData.
        byte[] firmwareDataUpdateWithoutACK = YkDataPacket.getFirmwareDataUpdateWithoutACK(readFileByBytes, readFileByBytes.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(firmwareDataUpdateWithoutACK);
    }




    /**
     * Limits print-request attempts per job, counting the first request.
     */
    private final int MAX_REQUEST_TASK_COUNT=3;
    /**
     * Reset to 1 by each accepted print call and raised by one per scheduled retry.
     */
    private int currentRequestTaskCount;



    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener mGetCalibSwitchStateListener) {
        this.mGetCalibSwitchStateListener = mGetCalibSwitchStateListener;
    }
    /***打印机的序列号***/
    public interface IGetSnListener {
        void onGetSn(String sn);
    }


    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] commandByte);

        void onPrintInterrupt(int reason);
    }

    /**
     * Values for mStep.
     */
    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * Event codes read from the printer's task-request reply. Only REQUEST_TASK_SUCCESS and
     * TASK_FINISH are checked by name, and all other values go to the retry path.
     */
    private interface TASK_REQ_EVENT{
        int REQUEST_TASK_SUCCESS = 0;       //申请任务成功，可以开始发送照片数据
        int REQUEST_TASK_FAIL_OVER_MAX = 1; //申请任务失败，超过MAX次打印
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;  //申请任务失败，接受到其他任务
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;  //申请任务失败，内部缓存满
        int OTHER_FAIL = 255;  //其他错误
        int TASK_FINISH = 254;  //任务结束
    }
    /**
     * Reason codes passed to ICallbackCommandListener.onPrintInterrupt.
     */
    public interface PrintInterruptP83CConstant{
        /**请求打印次数超过max*/
        int P83C_REASON_REQUEST_TASK_COUNT_OVER_MAX=0;
        /**内部存在未完成的图片数据*/
        int P83C_REASON_LAST_TASK_NOT_FINISH=1;
    }

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 ykPrinterInfo);
    }
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int seconds);
    }


   public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

   /**
    * onCallbackUpgradeData receives the packed firmware once per successful start, and the other
    * two methods are called from handleData.
    */
   public interface IFirmwareUpgradeListener{
        void onCallbackUpgradeData(byte[]commandByte);
        void onAcceptUpgradeState(int state);
        void onUpgradeProgress(int progress);
    }

   /**
    * ERROR is the one value this class produces itself, when the firmware file cannot be read.
    * States parsed from packets are passed on unchanged.
    */
   public interface UPDATE_STATE {
        int START_ACCEPT = 0;
        int ACCEPT_FLASH = 1;
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        int ERROR = 255;
    }


}
