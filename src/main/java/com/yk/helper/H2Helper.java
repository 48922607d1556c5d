/*
 * Drives a printer through a byte-command protocol without owning the transport. Outgoing commands
 * leave through ICallbackCommandListener, or IFirmwareUpgradeListener for firmware, and every
 * reply packet must be fed back through handleData. A print job runs as a small state machine:
 * print queues the data and asks for a task, a success reply sends the queued data, failure
 * replies schedule retries, and a finish reply returns to the ready state. handleData decodes each
 * packet into YkDataPacket's shared printer info. It then passes status, version, serial number,
 * auto-off time, upgrade, paper and calibration events to whichever listeners are set.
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
 * h2打印机相关操作的辅助类
 */
public class H2Helper {
    private String TAG = "H2Helper";

    /**
     * Result values of a task request, read in handleData. Only REQUEST_TASK_SUCCESS and
     * TASK_FINISH are compared directly, so every other value, including the listed failures and
     * OTHER_FAIL, takes the retry path.
     */
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0; // 申请任务成功
        int REQUEST_TASK_FAIL_OVER_MAX = 1; // 申请任务失败，超过最大申请次数
        int REQUEST_TASK_FAIL_OTHER_TASK = 2; // 申请任务失败，其他任务正在执行中
        int REQUEST_TASK_FAIL_CACHE_FULL = 3; // 申请任务失败，缓冲区已满
        int TASK_FINISH = 254; // 任务完成信号
        int OTHER_FAIL = 255; // 其他失败
    }

    /**
     * Job phase kept in mStep. READY accepts a new print call; WAIT_SEND_BITMAP lasts from the
     * task request until a finish reply or the retry limit resets it.
     */
    private interface STEP {
        int READY = 0; // 准备阶段
        int WAIT_SEND_BITMAP = 1; // 等待发送位图数据阶段
    }

    /**
     * Upper bound on task requests per job, counting the first one sent by print; compared with
     * currentRequestTaskCount in handleData.
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;

    /** 位图等发送数据，请放于这里 **/
    private List<byte[]> mSendData = new ArrayList<>();

    /**
     * mStep starts at READY (0). currentRequestTaskCount counts the task requests sent for the
     * current job.
     */
    private int mStep = 0, currentRequestTaskCount;
    /**
     * Static, so setLog switches logging for every instance at once.
     */
    private static boolean mLog;
    /**
     * mIsPrinting and mIsPaperOut hold the last values seen in handleData, so their callbacks fire
     * only on a change. mStartPrint is set when print data is sent and cleared when completion is
     * reported.
     */
    private boolean mIsPrinting, mStartPrint, mIsPaperOut;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    private IPaperLoadedListener mPaperLoadedListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    /**
     * Sends the oldest queued payload and marks printing as started, so the next suspend or
     * printing-to-idle status can report completion. An empty queue sends nothing and leaves
     * mStartPrint unchanged.
     */
    private void sendBitmapData(){
        if(mSendData != null && mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) {
                callbackByte(data);
            }
        }
    }

    private void clearBitmapData(){
        mSendData.clear();
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener mGetFirmwareVersionListener) {
        this.mGetFirmwareVersionListener = mGetFirmwareVersionListener;
    }

    /**
     * 设置打印机状态回调
     * @param printerStatusNotifyListener
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener){
        this.mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    /**
     * 设置打印完成回调
     * @param printCompletedListener
     */
    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener){
        this.mPrintCompletedListener = printCompletedListener;
    }

    /**
     * 设置打印相关指令发送回调对象
     * @param callbackCommandListener
     */
    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener){
        this.mCallbackCommandListener = callbackCommandListener;
    }

    public void setGetSnListener(IGetSnListener mGetSnListener) {
        this.mGetSnListener = mGetSnListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener mGetAutoOffTimeListener) {
        this.mGetAutoOffTimeListener = mGetAutoOffTimeListener;
    }

    /**
     * Single exit for protocol commands; null data, or no registered listener, means the command
     * is not delivered.
     */
    private void callbackByte(byte[] data){
        if(data == null){
            return;
        }
        if(this.mCallbackCommandListener != null){
            this.mCallbackCommandListener.onCallbackCommand(data);
        }
    }

    /**
     * 打印，此方法可按协议层协议顺利执行，无需app关心发送字节的顺序及断包问题，只需在回调中发送指令即可
     * @param bytes       位图等数据
     * @param listener
     */
    public void print(byte[] bytes, ICallbackCommandListener listener){
        // The listener is stored before any check, so this job's commands and interrupts, and
        // those of later jobs until the next print call, go to it.
        setCallbackCommandListener(listener);
        // Paper state comes from the shared info last decoded by handleData. When paper is out the
        // job is rejected before any state changes, and IPaperLoadedListener signals when to send
        // it again.
        if(getYkPrinterInfoV2().isPaperOut()){
            listener.onPrintInterrupt(PrintInterruptH2Constant.H2_REASON_PAPER_OUT);
            return;
        }
        // One job at a time: the payload is queued and a task request is sent. The payload itself
        // goes out later, from handleData, on a success reply.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(bytes);
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockH2Command();
            return;
        }
        // A job is still between its request and its finish, so this call is rejected and its data
        // is not queued.
        printInterrupt(PrintInterruptH2Constant.H2_REASON_LAST_TASK_NOT_FINISH);
    }

    /**
     * 处理打印机返回数据
     * @param pkgData
     * @param dataLen
     */
    public void handleData(byte[] pkgData, int dataLen){
        // A dataLen of 0 passes through; only a negative length or a null or empty array is
        // ignored.
        if(pkgData == null || pkgData.length <= 0 || dataLen < 0){
            return;
        }
        YKMsgTypeInfoV2 ykMsgTypeInfoV2 = new YKMsgTypeInfoV2();
        // Decoding sets the message-type flags checked below and updates the shared printer info
        // read on the next line.
        YkDataPacket.unPkgMsgD82(pkgData, dataLen, ykMsgTypeInfoV2);
        YKPrinterInfoV2 ykPrinterInfoV2 = YkDataPacket.getPrinterInfoV2();
        if(ykMsgTypeInfoV2.isIfPrinterStatus()){ // 打印机状态
            // 打印机状态回调
            if(mPrinterStatusNotifyListener != null){
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykPrinterInfoV2);
            }

            // 打印头挂起事件
            boolean isSuspent = ykPrinterInfoV2.isSuspent();
            // Completion is reported at most once per started print. Whichever of the suspend
            // check or the printing-to-idle transition fires first clears mStartPrint, so the
            // other stays silent.
            if(isSuspent && mStartPrint){
                setStartPrint(false);
                if(mPrintCompletedListener != null){
                    logD("H2 根据挂起状态变化，回调打印完成");
                    mPrintCompletedListener.onPrintCompleted();
                }
            }

            // 打印中状态变化
            boolean isPrinting = ykPrinterInfoV2.isPrinting();
            // Only transitions count. For example, statuses printing, printing, idle give one
            // change, at the third packet, and completion fires there if data had been sent.
            if(mIsPrinting != isPrinting){
                mIsPrinting = isPrinting;
                if(!isPrinting && mStartPrint){
                    setStartPrint(false);
                    if(mPrintCompletedListener != null){
                        logD("H2 根据打印中状态变化，回调打印完成");
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }
        if(ykMsgTypeInfoV2.isIfVersion()) { // 获取版本号
            String firmwareVersion = ykPrinterInfoV2.getFirmwareVersion();
            if(firmwareVersion != null && mGetFirmwareVersionListener != null) {
                mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
            }
        }
        if(ykMsgTypeInfoV2.isIfSerialNumber()){ // 获取sn
            if(mGetSnListener != null){
                mGetSnListener.onGetSn(ykPrinterInfoV2.getDeviceID());
            }
        }
        // 是否申请打印任务
        if(ykMsgTypeInfoV2.isIfTaskReqEvent()){
            int taskReqEvent = ykPrinterInfoV2.getTaskReqEvent(); // P82申请打印任务的结果
            logD("taskReqEvent=" + taskReqEvent);
            if(taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS){ // 申请打印任务成功
                logD("发送打印任务");
                sendBitmapData();
            }else if(taskReqEvent == TASK_REQ_EVENT.TASK_FINISH){
                // 任务结束
                mStep = STEP.READY;
                logD("任务结束");
            }else{ // 任务申请失败
                // 这里单纯以接口返回的为判断条件
                if(currentRequestTaskCount < MAX_REQUEST_TASK_COUNT){
                    currentRequestTaskCount += 1;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    // 延迟3秒后再次尝试申请发送内部缓冲区指令
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockH2Command();
                        }
                    }, 3000);
                }else{
                    logD("超过最大申请任务次数");
                    // Giving up resets to READY and drops the queued payload so the next print
                    // call starts fresh, then reports the interrupt through the command listener.
                    mStep = STEP.READY;
                    clearBitmapData();
                    printInterrupt(PrintInterruptH2Constant.H2_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }
        // 自动关机时间
        if(ykMsgTypeInfoV2.isIfAutoOffTime()){
            if(mGetAutoOffTimeListener != null){
                mGetAutoOffTimeListener.onGetAutoOffTime(ykPrinterInfoV2.getAutoOffTime());
            }
        }

        // 固件升级状态
        if(ykMsgTypeInfoV2.isIfFirmwareUpgradeState()){
            int updateStatus = ykPrinterInfoV2.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            if(callbackFirmwareUpgradeListener != null){
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }

        // 固件升级进度
        if(ykMsgTypeInfoV2.isIfOtaProgress()){
            int updatePercentage = ykPrinterInfoV2.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if(callbackFirmwareUpgradeListener != null){
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }

        // 纸张加载状态
        boolean paperOut = ykPrinterInfoV2.isPaperOut();
        if(mIsPaperOut != paperOut){
            mIsPaperOut = paperOut;
            if(!paperOut){
                if(mPaperLoadedListener != null){
                    mPaperLoadedListener.onPaperLoaded();
                }
            }
        }
        
        if(ykMsgTypeInfoV2.isIfCalibSwitch()){
            boolean isCalibSwitch = ykPrinterInfoV2.isCalibSwitchStatus();
            if(mGetCalibSwitchStateListener != null){
                mGetCalibSwitchStateListener.onGetCalibSwitchState(isCalibSwitch);
            }
        }
    }

    public void setPaperLoadedListener(IPaperLoadedListener mPaperLoadedListener) {
        this.mPaperLoadedListener = mPaperLoadedListener;
    }

    /**
     * The task request command, sent by print and by each retry; its answer arrives as a task
     * request event in handleData.
     */
    private void callbackPrintRequestNoBlockH2Command(){
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command());
        logD("发送getPrintRequestNoBlockH2Command");
    }

    private void setStartPrint(boolean status){
        this.mStartPrint = status;
    }

    /**
     * Goes to the command listener last stored by print; before any print call there is none and
     * the reason is not delivered.
     */
    private void printInterrupt(int printInterruptReason){
        if(this.mCallbackCommandListener != null){
            this.mCallbackCommandListener.onPrintInterrupt(printInterruptReason);
        }
    }

    /**
     * Returns YkDataPacket's shared info object, whose fields reflect the packets most recently
     * decoded by handleData.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2(){
        return YkDataPacket.getPrinterInfoV2();
    }

    public static void setLog(boolean log){
        mLog = log;
    }

    private void logD(String msg){
        if(mLog){
            Log.d(TAG, msg);
        }
    }

    /** 是否在打印中 **/
    public boolean isPrinting(){
        // Reports mStartPrint, which is true from sending print data until a completion status; it
        // is not the printer's own printing flag held in mIsPrinting.
        return mStartPrint;
    }

    public void release(){
        // Releases YkDataPacket's shared state; listeners and queued data held here are left as
        // they are.
        YkDataPacket.release();
    }

    /**
     * 开始固件升级，此方法可按协议层协议顺利执行，无需app关心发送字节的顺序及断包问题，只需在回调中发送指令即可
     * @param firmwarePath        固件路径
     * @param listener            升级监听
     */
    public void startFirmwareUpgrade(String firmwarePath, IFirmwareUpgradeListener listener){
        // Null arguments throw before anything is read or stored.
        if(firmwarePath == null){
            throw new IllegalArgumentException("filePath can't be null");
        }
        if(listener == null){
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }

        // A failed read is reported to the listener as UPDATE_STATE.ERROR; the method then
        // returns without storing the listener.
        byte[] firmwareData = null;
        try {
            firmwareData = YkUtil.readFileByBytes(firmwarePath);
        } catch (IOException e) {
            logD("H2升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if(firmwareData == null){
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // Stored only after a successful read, so that upgrade state and progress packets decoded
        // in handleData reach this listener.
        this.callbackFirmwareUpgradeListener = listener;
        // The whole firmware image is packed into one byte array and handed over in a single
        // onCallbackUpgradeData call, for the app to write to the printer.
        byte[] sendData = YkDataPacket.getFirmwareDataUpdateWithoutACK(firmwareData, firmwareData.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(sendData);
    }
    
    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener){
        this.mGetCalibSwitchStateListener = listener;
    }

    public interface IGetCalibSwitchStateListener{
        /**
         * 获取校准开关状态回调
         * @param calibState 校准开关状态
         */
        void onGetCalibSwitchState(boolean calibState);
    }

    public interface IPaperLoadedListener{
        /**
         * 纸张加载事件，用户装载纸张后回调此接口，提醒APP，可把之前挂起的任务继续发送
         * 此事件需配合{@link PrintInterruptH2Constant#H2_REASON_PAPER_OUT}来完成
         */
        void onPaperLoaded();
    }

    public interface IFirmwareUpgradeListener {
        /**
         * 发送升级数据回调，升级过程将走到此接口里..
         * @param data      待写入硬件的数据
         */
        void onCallbackUpgradeData(byte[] data);

        /**
         * 固件升级进度
         * @param progress       升级进度百分比
         */
        void onUpgradeProgress(int progress);

        /**
         * 接受到升级回执
         * @param updateState       查看 {@link UPDATE_STATE}
         */
        void onAcceptUpgradeState(int updateState);
    }

    public interface IPrinterStatusNotifyListener{
        void onPrinterStatusNotify(YKPrinterInfoV2 ykPrinterInfoV2);
    }

    public interface IPrintCompletedListener{
        /**
         * 打印完成回调
         */
        void onPrintCompleted();
    }

    public interface IGetAutoOffTimeListener{
        /**
         * 获取自动关机时间
         * @param minute 自动关机时间
         */
        void onGetAutoOffTime(int minute);
    }

    public interface IGetSnListener{
        void onGetSn(String sn);
    }

    public interface ICallbackCommandListener{
        /**
         * 所有指令通过此方法回调，用户拿到指令后发送给打印机即可
         * @param data
         */
        void onCallbackCommand(byte[] data);

        /**
         * 程序交互过程中发生的异常
         * @param printInterruptReason 原因，如：{@link PrintInterruptH2Constant#H2_REASON_REQUEST_TASK_COUNT_OVER_MAX}
         */
        void onPrintInterrupt(int printInterruptReason);
    }

    public interface IGetFirmwareVersionListener{
        void onGetFirmwareVersion(String version);
    }

    /**
     * Reasons passed to onPrintInterrupt. PAPER_OUT is sent directly by print; the other two go
     * through printInterrupt.
     */
    public interface PrintInterruptH2Constant{
        int H2_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0; // 申请任务次数超过最大值
        int H2_REASON_LAST_TASK_NOT_FINISH = 1;        // 之前的任务还未执行完成
        int H2_REASON_PAPER_OUT = 2;                   // 缺纸
    }

    /**
     * Values for onAcceptUpgradeState. ERROR is also sent locally when the firmware file cannot be
     * read; the others are passed on from getUpdateStatus in handleData.
     */
    public interface UPDATE_STATE {
        int START_ACCEPT = 0; // 开始接受固件包
        int ACCEPT_FLASH = 1; // 开始烧录固件
        int VERIFY_SUCCESS_START_UPGRADE = 2; // 校验成功，开始升级
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3; // 开始使用固件下载链接下载
        int ERROR = 255; // 升级错误
    }


}
