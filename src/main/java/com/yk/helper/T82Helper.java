/*
 * Drives print jobs and firmware upgrades by emitting byte commands through caller listeners and
 * parsing replies in handleData. print queues a bitmap, moves to WAIT_SEND_BITMAP and sends a
 * print-request command. The task-request reply then sends the queued bitmap, returns to READY on
 * task finish, or resends the request after 3 s; after three attempts it clears the queue and
 * reports reason 0. print calls made while a job is waiting are rejected with reason 1. handleData
 * also forwards status, completion, version, serial number, auto-off time, upgrade state and
 * progress, calibration switch and paper type to their listeners.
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
 * T82打印-帮助类
 */
public class T82Helper {
    /**
     * Static, so setLog turns debug output on or off for every instance at once.
     */
    private static boolean mLog = false;
    private String TAG = "T82Helper";
    /***最大请求任务次数，请求任务失败超过该次数*/
    private final int MAX_REQUEST_TASK_COUNT = 3;

    /***当前已经请求T82打印任务的次数*/
    private int currentRequestTaskCount;

    /**
     * print adds to the tail only when the step is READY; sendBitmapData takes from the head when
     * a success reply arrives.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Leaves WAIT_SEND_BITMAP only on a TASK_FINISH reply or after the last failed request, so a
     * success reply alone keeps print blocked until the printer reports the task finished.
     */
    private int mStep = STEP.READY;

    /*** 打印机连接-状态变更的回调接口*/
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    /*** 打印完成的回调接口*/
    private IPrintCompletedListener mPrintCompletedListener;
    /*** 获取固件版本的回调接口*/
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    /*** 打印机是否正在打印*/
    private boolean mIsPrinting;
    /*** 是否启动打印*/
    private boolean mStartPrint;
    /*** 指令回调接口*/
    protected ICallbackCommandListener mCallbackCommandListener;
    /*** 获取SN的回调接口*/
    private IGetSnListener mGetSnListener;
    /*** 获取自动关机时间的回调接口*/
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    /*** 固件升级接口*/
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    /*** 获取是否检测标纸开关回调接口*/
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;
    /*** 获取纸张类型的回调接口*/
    private IGetDevicePaperTypeListener mGetPaperDeviceTypeListener;

    private interface STEP {
        int READY               = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /***T82打印请求状态*/
    private interface TASK_REQ_EVENT {
        /***申请任务成功,允许发送位图数据*/
        int REQUEST_TASK_SUCCESS        = 0;
        /***申请任务失败,原因超过申请次数*/
        int REQUEST_TASK_FAIL_OVER_MAX  = 1;
        /***申请任务失败,原因缓存已满*/
        int REQUEST_TASK_FAIL_CACHE_FULL= 3;
        /***申请任务失败,原因其他*/
        int REQUEST_TASK_FAIL_OTHER_TASK= 2;
        /***任务结束*/
        int TASK_FINISH                 = 0xFE;
        /***其他*/
        int OTHER_FAIL                  = 0xFF;
    }

    /**
     * These values are passed to onPrintInterrupt.
     */
    public interface PrintInterruptT82Constant {
        /*** 申请任务次数超过最大值*/
        int T82_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /*** 申请任务失败,上一任务未结束*/
        int T82_REASON_LAST_TASK_NOT_FINISH = 1;
    }

    /**
     * 发送待打印的位图数据
     */
    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            // The head is removed before sending; a null entry produces no output but still sets
            // mStartPrint, which arms the completion report.
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) {
                callbackByte(data);
            }
        }
    }

    /***清空要打印的位图数据*/
    private void clearBitmapData() {
        mSendData.clear();
    }


    /***设置- 获取固件版本 监听器*/
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getfirmwareVersionListener) {
        mGetFirmwareVersionListener = getfirmwareVersionListener;
    }

    /***设置- 打印机状态通知 监听器*/
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    /***设置- 打印完成 监听器*/
    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        mPrintCompletedListener = printCompletedListener;
    }

    /***设置- 指令回调 监听器*/
    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    /***设置- SN 监听器*/
    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    /***设置- 获取自动关机时间 监听器*/
    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener getAutoOffTimeListener) {
        mGetAutoOffTimeListener = getAutoOffTimeListener;
    }

    /**
     * Single outlet for command bytes; nothing is sent when no command listener has been set.
     */
    private void callbackByte(byte[] data) {
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }


//---------------------------------YK Public Method---------------------------------

    /**
     * 手动打印-发送位图数据
     *
     * @param bitmapData 位图-字节数据
     */
    public void print(byte[] bitmapData, ICallbackCommandListener callbackCommandListener) {
        // The listener is set even for a rejected call, so the rejection reaches this caller's
        // listener.
        setCallbackCommandListener(callbackCommandListener);
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(bitmapData);
            // The request sent on the next line counts as the first of MAX_REQUEST_TASK_COUNT
            // attempts.
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockT82Command();
        } else {
            // A rejected bitmap is not queued, and the queued data of the running job is left in
            // place.
            printInterrupt(PrintInterruptT82Constant.T82_REASON_LAST_TASK_NOT_FINISH);
        }
    }


    /***处理打印机的回应数据		*/
    public void handleData(byte[] data, int length) {
        // Null, empty or negative-length input is ignored before unpacking.
        if (null == data || data.length <= 0 || length < 0) {
            return;
        }
        // Each flag below is tested independently, so one reply can trigger several sections.
        YKMsgTypeInfoV2 ykMsgTypeInfoV2 = new YKMsgTypeInfoV2();
        YkDataPacket.unPkgMsgD82(data, length, ykMsgTypeInfoV2);
        YKPrinterInfoV2 printerInfoV2 = YkDataPacket.getPrinterInfoV2();

        //1. 更新打印机状态-》通知状态事件变更
        if (ykMsgTypeInfoV2.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfoV2);
            }
            //1.2. 通知打印完成
            boolean printing = printerInfoV2.isPrinting();
            // Completion is reported once per printing-to-idle change after a bitmap has been
            // sent; clearing mStartPrint blocks a repeat report.
            if (mIsPrinting != printing) {
                mIsPrinting = printing;
                if (!mIsPrinting && mStartPrint) {
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }

        //2. 处理固件版本的返回数据
        if (ykMsgTypeInfoV2.isIfVersion()) {
            String firmwareVersion = printerInfoV2.getFirmwareVersion();
            // The version string is forwarded unchanged.
            if (firmwareVersion != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                }
            }
        }

        //3. 处理获取SN的返回数据
        if (ykMsgTypeInfoV2.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(printerInfoV2.getDeviceID());
            }
        }

        //4. 申请打印任务的回应
        if (ykMsgTypeInfoV2.isIfTaskReqEvent()) {
            int taskReqEvent = printerInfoV2.getTaskReqEvent();
            logD("taskReqEvent=" + taskReqEvent);
            //4.1. 申请打印任务-成功,直接发送位图数据
            if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                logD("发送打印任务");
                // The step stays WAIT_SEND_BITMAP here until a TASK_FINISH reply arrives.
                sendBitmapData();
            } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                // Ends the job so the next print is accepted; currentRequestTaskCount is reset by
                // that print.
                mStep = STEP.READY;
                logD("任务结束");
            } else {
                //4.2 申请打印任务-失败，重发2次，间隔3s
                if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                    // Every value other than 0 and 0xFE reaches this branch, including the failure
                    // codes 1, 2, 3 and 0xFF. Trace: the first failure raises the count from 1 to
                    // 2 and the second from 2 to 3, each scheduling a resend; a third failure
                    // finds 3, not below 3, and aborts.
                    currentRequestTaskCount += 1;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    // Each resend gets its own new Timer whose task runs once after 3000 ms on
                    // that timer's thread; the step stays WAIT_SEND_BITMAP meanwhile, so print
                    // keeps rejecting.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockT82Command();
                        }
                    }, 3 * 1000);
                } else {
                    logD("超过最大申请任务次数");
                    // The step is reset and the queue emptied before the listener hears reason 0,
                    // so a print call made from inside onPrintInterrupt is accepted and its bitmap
                    // is kept.
                    mStep = STEP.READY;
                    clearBitmapData();
                    printInterrupt(PrintInterruptT82Constant.T82_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }

        //5. 处理获取自动关机时间的返回数据
        if (ykMsgTypeInfoV2.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(printerInfoV2.getAutoOffTime());
            }
        }
        //6. 处理升级状态结果
        if (ykMsgTypeInfoV2.isIfFirmwareUpgradeState()) {
            int upgradeStatus = printerInfoV2.getUpdateStatus();
            logD("升级状态=" + upgradeStatus);
            // State and progress reach only a listener stored by startFirmwareUpgrade after a
            // successful file read; before that they are dropped.
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(upgradeStatus);
            }
        }
        //7. 处理升级进度百分比
        if (ykMsgTypeInfoV2.isIfOtaProgress()) {
            int updatePercentage = printerInfoV2.getUpdatePercentage();
            logD("升级进度=" + updatePercentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(updatePercentage);
            }
        }

        //8. 查询是否检测标纸开关回调
        if (ykMsgTypeInfoV2.isIfCalibSwitch()) {
            boolean switchStatus = printerInfoV2.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(switchStatus);
            }
        }

        //9. 查询纸张设备类型
        if (ykMsgTypeInfoV2.isIfPaperType()) {
            int devicePaperType = printerInfoV2.getDevicePaperType();
            if (mGetPaperDeviceTypeListener != null) {
                mGetPaperDeviceTypeListener.onGetDevicePaperType(devicePaperType);
            }
        }

    }

    /***T82打印机-请求打印指令*/
    private void callbackPrintRequestNoBlockT82Command() {
        // Called both from print and from retry timer threads, so onCallbackCommand may run off
        // the caller's thread.
        byte[] printRequestNoBlockP82Command = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(printRequestNoBlockP82Command);
        logD("发送getPrintRequestNoBlockT82Command");
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /***打印错误的接口*/
    private void printInterrupt(int reason) {
        // The queue is not cleared here; the retry-exhaustion path clears it before calling this.
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /***获取到收到的打印机内容信息*/
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

//---------------------------------YK Public Inner Class---------------------------------

    /*** 打印机连接-状态变更的回调接口*/
    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfo);
    }

    /*** 打印完成的回调接口*/
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /*** 获取固件版本的回调接口*/
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    /*** 打印指令回调接口，在此方法获取指令，并发送给打印端口*/
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] bytes);

        /**
         * reason is one of the PrintInterruptT82Constant values.
         */
        void onPrintInterrupt(int reason);
    }

    /*** 获取SN回调接口*/
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    /*** 获取自动关机时间的回调接口*/
    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int autoOffTime);
    }

    /***获取纸张类型回调接口*/
    public interface IGetDevicePaperTypeListener {
        /**
         * @param paperType 设备纸张类型
         */
        void onGetDevicePaperType(int paperType);
    }

    /***是否已启动打印*/
    public boolean isPrinting() {
        // True from the moment a bitmap is sent until completion is reported, not the printer's
        // reported printing flag.
        return mStartPrint;
    }

    /***释放打印帮助类*/
    public void release(){
        // Only YkDataPacket.release is called; this helper's listeners, queue and step keep their
        // values.
        YkDataPacket.release();
    }

    /***开始固件升级程序*/
    public void startFirmwareUpgrade(String filepath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener) {
        // Both arguments are checked before any file is read; a null argument throws
        // IllegalArgumentException.
        if (filepath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (callbackFirmwareUpgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] bytes = null;
        try {
            bytes = YkUtil.readFileByBytes(filepath);
        } catch (IOException e) {
            // The IOException is only logged, so bytes stays null and the check below reports the
            // error.
            logD("T82升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        // A read failure is reported to the listener as UPDATE_STATE.ERROR; the method returns
        // without storing the listener or sending any data.
        if (bytes == null) {
            callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;
        // The whole file goes into one byte array, which is handed to onCallbackUpgradeData rather
        // than onCallbackCommand, so the upgrade listener must send it itself.
        byte[] dataPacket = YkDataPacket.getFirmwareDataUpdateWithoutACK(bytes, bytes.length);
        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(dataPacket);

    }

    /***固件升级的状态*/
    public interface UPDATE_STATE {
        /***固件升级-开始，等待升级准备*/
        int START_ACCEPT = 0;
        /***固件升级-等待升级flash*/
        int ACCEPT_FLASH = 1;
        /***固件升级-校验成功等待启动升级*/
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        /***固件升级-开始下载固件*/
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        /***错误*/
        int ERROR = 0xFF;
    }

    /***固件升级接口*/
    public interface IFirmwareUpgradeListener {
        /***接收升级状态*/
        void onAcceptUpgradeState(int acceptUpgradeSelfPacket);

        /***回调升级数据包*/
        void onCallbackUpgradeData(byte[] dataByte);

        /***升级进度*/
        void onUpgradeProgress(int upgradeProgress);
    }

    /***获取是否检测标纸开关回调接口*/
    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean calibSwitchState);
    }

    /***设置- 获取是否检测标纸开关回调接口 监听器*/
    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener getCalibSwitchStateListener) {
        mGetCalibSwitchStateListener = getCalibSwitchStateListener;
    }

    /***设置- 获取纸张类型 监听器*/
    public void setGetPaperDeviceTypeListener(IGetDevicePaperTypeListener getPaperDeviceTypeListener) {
        mGetPaperDeviceTypeListener = getPaperDeviceTypeListener;
    }

    /***设置日志开关*/
    public static void setLog(boolean  log) {
        T82Helper.mLog = log;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }


}
