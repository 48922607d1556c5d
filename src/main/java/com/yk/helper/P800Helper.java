/*
 * Drives print jobs and firmware upgrades for a printer over a connection the caller owns.
 * Outgoing bytes are never written here; they go to an ICallbackCommandListener, and every reply
 * must be fed back through handleData. A print first sends a print-request command and parks the
 * payload. handleData releases the payload when the printer accepts, resends the request on a
 * 3-second timer after a refusal, and gives up through onPrintInterrupt after the third refusal.
 * The same parser routes status, version, serial number, auto-off time, upgrade state, OTA
 * progress and calibration switch replies to whichever listeners are set.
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

public class P800Helper {
    private String TAG = "P800Helper";
    /**
     * Payload waiting for the printer to accept the print request. print adds it, sendBitmapData
     * removes it on REQUEST_TASK_SUCCESS, and clearBitmapData drops it when the retries run out.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * READY lets print start a job. WAIT_SEND_BITMAP lasts from print until a TASK_FINISH event or
     * an abandoned request sets it back, and any print in between is refused with
     * P800_REASON_LAST_TASK_NOT_FINISH.
     */
    private int mStep = STEP.READY;
    /**
     * Last printing flag seen in a status reply, kept only to detect a change, so completion is
     * judged on the edge and not on every status message.
     */
    private boolean mIsPrinting;

    //发起打印申请次数
    private int currentRequestTaskCount;
    //最大请求次数
    private final int MAX_REQUEST_TASK_COUNT = 3;

    private interface STEP {
        //就绪
        int READY = 0;
        //等待发送第一个包数据
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * True from the moment a payload is handed to the listener until a status reply shows printing
     * stopped. isPrinting reports this value, not the printer's own flag.
     */
    private boolean mStartPrint;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;

    public interface IFirmwareUpgradeListener {
        /**
         * 升级数据包，type为YK_MSG_TYPE_D83
         * 请使用这个数据来发给打印机
         */
        void onCallbackUpgradeData(byte[] data);

        /**
         * 升级状态
         * {@link UPDATE_STATE}
         */
        void onAcceptUpgradeState(int updateStatus);

        /**
         * 升级进度 {@code percentage 0-100}
         */
        void onUpgradeProgress(int percentage);
    }


    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            // Takes the oldest queued payload so it is sent only once. mStartPrint is set even
            // when the entry is null; the null entry is then skipped.
            byte[] mSendBytes = mSendData.remove(0);
            setStartPrint(true);
            if (mSendBytes != null) {
                callbackByte(mSendBytes);
            }
        }
    }

    private void clearBitmapData() {
        mSendData.clear();
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener l) {
        mGetFirmwareVersionListener = l;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener l) {
        this.mPrinterStatusNotifyListener = l;
    }

    public void setPrintCompletedListener(IPrintCompletedListener l) {
        this.mPrintCompletedListener = l;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    public void setGetSnListener(IGetSnListener mGetSnListener) {
        this.mGetSnListener = mGetSnListener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener mGetAutoOffTimeListener) {
        this.mGetAutoOffTimeListener = mGetAutoOffTimeListener;
    }

    /**
     * 回调数据
     */
    private void callbackByte(byte[] data) {
        // Every outgoing packet passes here. With no command listener set the bytes are silently
        // dropped, which is why print stores one before the request is sent.
        if (data == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(data);
        }
    }


    /**
     * 根据data字节打印
     */
    public void print(byte[] data, ICallbackCommandListener l) {
        // The listener is replaced before the state check, so a refused call still gets its
        // LAST_TASK_NOT_FINISH interrupt on the listener it passed.
        setCallbackCommandListener(l);
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(data);
            // Counts the request about to go out as the first; the retry branch in handleData
            // compares this count against MAX_REQUEST_TASK_COUNT.
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockP800Command();
        } else {
            printInterrupt(PrintInterruptP800Constant.P800_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    public void handleData(byte[] data, int recvLen) {
        // Replies with null or empty data or a negative length are ignored. One reply may carry
        // several kinds of information, so each flag below is tested on its own rather than as
        // else-if branches.
        if (data != null && data.length > 0 && recvLen >= 0) {
            YKMsgTypeInfoV2 ykMsgTypeInfo = new YKMsgTypeInfoV2();
            //解包
            YkDataPacket.unPkgMsgD82(data, recvLen, ykMsgTypeInfo);
            // Values below are read from the printer info that YkDataPacket holds, not taken from
            // the packet bytes here.
            YKPrinterInfoV2 printerInfo = YkDataPacket.getPrinterInfoV2();
            //打印机状态
            if (ykMsgTypeInfo.isIfPrinterStatus()) {
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
                }
                boolean newPrinting = printerInfo.isPrinting();
                if (mIsPrinting != newPrinting) {
                    mIsPrinting = newPrinting;
                    //这里是打印完毕了吗
                    if (!newPrinting && mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }

                    }
                }
            }
            //版本号
            if (ykMsgTypeInfo.isIfVersion()) {
                String version = printerInfo.getFirmwareVersion();
                if (version != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(version);
                    }
                }
            }
            //设备序列号
            if (ykMsgTypeInfo.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    // The serial number is passed on even when null, unlike the version, which is
                    // skipped when null.
                    String deviceID = printerInfo.getDeviceID();
                    mGetSnListener.onGetSn(deviceID);
                }
            }

            //数据接收处理
            if (ykMsgTypeInfo.isIfTaskReqEvent()) {
                //打印任务申请事件
                int taskReqEvent = printerInfo.getTaskReqEvent();
                logD("taskReqEvent=" + taskReqEvent);
                // Only success and TASK_FINISH are matched by value; every other event code,
                // including the failure codes in TASK_REQ_EVENT, takes the retry branch.
                if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                    logD("发送打印任务");
                    sendBitmapData();
                } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                    //打印任务结束
                    mStep = STEP.READY;
                    logD("任务结束");
                } else {
                    //发起打印申请次数不够了
                    //先进行发送 发送失败再重新发送 三秒后重新发起打印申请命令
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        // The count starts at 1, and refusals move it to 2 and then to 3, each
                        // followed by a resent request. At most three requests go out, and the
                        // third refusal falls into the give-up branch.
                        currentRequestTaskCount++;
                        logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                        // The resend runs on a new Timer's background thread after 3000 ms, so the
                        // command listener is called from that thread rather than from the one
                        // that called handleData.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //回调 打印请求
                                callbackPrintRequestNoBlockP800Command();
                            }
                        }, 3000);
                    } else {
                        logD("超过最大申请任务次数");
                        // Giving up resets to READY and drops the parked payload so that a later
                        // print can start, then reports P800_REASON_REQUEST_TASK_COUNT_OVER_MAX.
                        mStep = STEP.READY;
                        //发起打印申请次数 超过 3次 直接走了回调
                        clearBitmapData();
                        printInterrupt(PrintInterruptP800Constant.P800_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                    }
                }
            }

            if (ykMsgTypeInfo.isIfAutoOffTime()) {
                if (mGetAutoOffTimeListener != null) {
                    int time = printerInfo.getAutoOffTime();
                    mGetAutoOffTimeListener.onGetAutoOffTime(time);
                }
            }

            //升级状态
            if (ykMsgTypeInfo.isIfFirmwareUpgradeState()) {
                int updateState = printerInfo.getUpdateStatus();
                logD("升级状态=" + updateState);
                // Upgrade state and progress reach a listener only after startFirmwareUpgrade has
                // read its file and stored that listener.
                if (callbackFirmwareUpgradeListener != null)
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateState);
            }
            //升级进度
            if (ykMsgTypeInfo.isIfOtaProgress()) {
                int updateProgress = printerInfo.getUpdatePercentage();
                logD("升级进度=" + updateProgress);
                if (callbackFirmwareUpgradeListener != null)
                    callbackFirmwareUpgradeListener.onUpgradeProgress(updateProgress);
            }

            //检验开关状态
            if (ykMsgTypeInfo.isIfCalibSwitch()) {
                boolean status = printerInfo.isCalibSwitchStatus();
                if (mGetCalibSwitchStateListener != null) {
                    mGetCalibSwitchStateListener.onGetCalibSwitchState(status);
                }
            }

        }
    }


    /**
     * Codes of a task-request reply. TASK_FINISH ends the job and frees mStep for the next print.
     */
    private interface TASK_REQ_EVENT {
        //发起打印申请回调状态
        //请求打印任务申请打印任务处理成功
        int REQUEST_TASK_SUCCESS = 0;
        //请求打印任务申请打印任务处理失败（一般是超过最大重复申请次数）
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        //请求打印任务申请打印任务处理失败（前一打印任务没处理完）
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        //请求打印任务申请打印任务处理失败（打印机的数据空间满）
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        //其他失败
        int OTHER_FAIL = 0xFF;

        int TASK_FINISH = 0xFE;
    }

    /**
     * 请求打印申请
     */
    private void callbackPrintRequestNoBlockP800Command() {
        // The request packet comes ready-made from YkDataPacket and is the same for the first
        // request and each timed retry.
        byte[] data = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(data);
        logD("发送getPrintRequestNoBlockP800Command");
    }


    /**
     * 设置正在打印任务标志
     */
    private void setStartPrint(boolean start) {
        mStartPrint = start;
    }

    /**
     * 打印被中断
     */
    private void printInterrupt(int reason) {
        // Interrupts go to the listener stored by the latest print call; with none set, the reason
        // is not delivered.
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        // Returns the printer info that YkDataPacket holds, the same object handleData reads its
        // values from.
        return YkDataPacket.getPrinterInfoV2();
    }

    /**
     * 是否使能打印机的log日志.
     */
    public static void setLog(boolean use) {
        // The flag is static, so it applies to every helper instance; logging stays off until it
        // is enabled.
        mLog = use;
    }

    private static boolean mLog;

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    public boolean isPrinting() {
        return mStartPrint;
    }

    public void release() {
        // Delegates to YkDataPacket.release. Nothing this helper holds itself, such as queued
        // data, mStep or listeners, is cleared here.
        YkDataPacket.release();
    }

    /**
     * 开始固件升级.
     * 注意,升级是很容易受到外部干扰的，比如，断开蓝牙就无法升级了。
     * 在使用该接口之前，请让打印机处于空闲状态 {@link #isPrinting()}返回false
     *
     * @param filePath                   固件的路径
     * @param callbackFirmwareUpgradeListener 固件数据的回调，固件升级状态的回调，固件升级进度的回调
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener) {
        // Null arguments throw; a file that cannot be read is reported to the listener as
        // UPDATE_STATE.ERROR.
        if (null == filePath) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (null == callbackFirmwareUpgradeListener) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] buffer = null;
        try {
            // The whole firmware file is read into memory at once.
            buffer = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("P800升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }

        // A read failure leaves buffer null. The error is reported and the listener is not stored,
        // so later upgrade replies in handleData are not forwarded to it.
        if (buffer == null) {
            callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }

        this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;

        // The entire file goes into one packet built by YkDataPacket. The caller must send it and
        // feed the printer's state and progress replies back through handleData.
        byte[] upgradePkg = YkDataPacket.
                getFirmwareDataUpdateWithoutACK(buffer, buffer.length);

        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(upgradePkg);
    }

    public interface IGetCalibSwitchStateListener {
        /**
         * @param open true 校准开关已打开，否则false
         */
        void onGetCalibSwitchState(boolean open);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener mGetCalibSwitchStateListener) {
        this.mGetCalibSwitchStateListener = mGetCalibSwitchStateListener;
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 printerInfoV2);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /**
     * Outgoing bytes and interrupt reasons both go through this listener; the helper never writes
     * to the connection itself.
     */
    public interface ICallbackCommandListener {
        /**
         * 发送的回调数据
         */
        void onCallbackCommand(byte[] data);

        /**
         * 发送打印请求超过最大次数或者任务中断，建议重新发送一次打印命令
         * {@link PrintInterruptP800Constant  }
         */
        void onPrintInterrupt(int reason);
    }

    /**
     * Reasons passed to onPrintInterrupt by print and handleData.
     */
    public interface PrintInterruptP800Constant {
        //原因：请求打印超过最大次数
        int P800_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0x00;
        //原因: 上一个打印任务未结束
        int P800_REASON_LAST_TASK_NOT_FINISH = 0x01;
    }


    /**
     * Values passed to onAcceptUpgradeState. ERROR is also sent locally when the firmware file
     * cannot be read.
     */
    public interface UPDATE_STATE {
        //开始接收固件信息
        int START_ACCEPT = 0x00;
        //接收固件信息完毕，开始把数据写入Fliash
        int ACCEPT_FLASH = 0X01;
        //校验成功，开始升级
        int VERIFY_SUCCESS_START_UPGRADE = 0x02;
        //开始从URL下载固件文件
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 0x03;
        //错误信息
        int ERROR = 0xFF;

    }
}
