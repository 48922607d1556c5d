/*
 * Runs a one-job-at-a-time print handshake with a Bluetooth printer and turns the printer's
 * replies into listener callbacks. print queues a payload and sends a non-blocking task request.
 * handleData parses each incoming packet through YkDataPacket, sends the queued payload when the
 * task is granted, and dispatches status, version, serial number, auto-off time, upgrade, paper
 * and calibration results to whichever listeners are set. mStep keeps a second job out until a
 * task-finish event arrives or three requests have failed. Outgoing bytes are never written to a
 * transport here: print commands go to ICallbackCommandListener and firmware data goes to
 * IFirmwareUpgradeListener.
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

public class P84Helper {
    private String TAG = "P84Helper";
    /**
     * Static, so setLog switches debug logging for every instance at once.
     */
    private static boolean mLog;
    /**
     * Pending payloads: print adds at most one, and only while mStep is READY; sendBitmapData
     * takes them from the head.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * True from the moment a payload is handed to the command listener until completion is
     * reported; isPrinting exposes this flag.
     */
    private boolean mStartPrint;
    private IPrintCompletedListener mPrintCompletedListener;
    /**
     * Counts task requests sent for the current job, the first one included, and is checked
     * against MAX_REQUEST_TASK_COUNT before each retry.
     */
    private int currentRequestTaskCount;
    private final int MAX_REQUEST_TASK_COUNT = 3;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private int mStep = STEP.READY;
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    /**
     * Last printing flag seen in a status packet, kept only to detect changes.
     */
    private boolean mIsPrinting;
    /**
     * Last paper-out flag seen; it starts false, so a first packet reporting paper out just
     * records it without a callback.
     */
    private boolean mIsPaperOut;
    private IPaperLoadedListener mPaperLoadedListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        this.mGetFirmwareVersionListener = listener;
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        this.mPrinterStatusNotifyListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        this.mPrintCompletedListener = listener;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener listener) {
        this.mCallbackCommandListener = listener;
    }

    public void setGetSnListener(IGetSnListener listener) {
        this.mGetSnListener = listener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        this.mGetAutoOffTimeListener = listener;
    }

    /**
     * Null commands are dropped, and nothing is sent while no command listener is set.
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
     * The payload is removed before it is sent, so a repeated grant event sends the next queued
     * payload or nothing. mStartPrint is set before the handoff so the following status packets
     * can report completion.
     */
    private void sendBitmapData() {
        if (mSendData == null || mSendData.size() <= 0) {
            return;
        }
        byte[] data = mSendData.remove(0);
        setStartPrint(true);
        if (data != null) {
            callbackByte(data);
        }
    }

    private void clearBitmapData() {
        mSendData.clear();
    }

    /**
     * The listener becomes the command listener even when the job is rejected, and it must not be
     * null because the paper-out path calls it directly. The paper check reads the printer info
     * cached from the last parsed packet.
     */
    public void print(final byte[] data, ICallbackCommandListener callbackListener) {
        setCallbackCommandListener(callbackListener);
        YKPrinterInfoV2 infoV2 = getYkPrinterInfoV2();
        if (infoV2.isPaperOut()) {
            callbackListener.onPrintInterrupt(PrintInterruptP84Constant.P84_REASON_PAPER_OUT);
            return;
        }
        // Example: from READY the step becomes WAIT_SEND_BITMAP and request 1 goes out; a second
        // print before TASK_FINISH is rejected with P84_REASON_LAST_TASK_NOT_FINISH.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(data);
            currentRequestTaskCount = 1;
            // 请求申请打印任务
            callbackPrintRequestNoBlockP84Command();
        } else {
            printInterrupt(PrintInterruptP84Constant.P84_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    /**
     * 关于处理蓝牙接收到的数据包
     *
     * @param dataBuf       接收到蓝牙返回的数据包
     * @param receiveDataCa 实际接收到的数据包大小
     */
    public void handleData(byte[] dataBuf, int receiveDataCa) {
        // A received size of zero is not rejected here; only null or empty buffers and negative
        // sizes return early.
        if (dataBuf == null || dataBuf.length <= 0 || receiveDataCa < 0) {
            return;
        }
        // 类型信息
        YKMsgTypeInfoV2 ykMsgTypeInfo = new YKMsgTypeInfoV2();
        // Fills the type flags for this packet, while the printer values are read from the info
        // object held by YkDataPacket.
        YkDataPacket.unPkgMsgD82(dataBuf, receiveDataCa, ykMsgTypeInfo);
        // 打印机信息
        YKPrinterInfoV2 info = YkDataPacket.getPrinterInfoV2();
        if (ykMsgTypeInfo.isIfPrinterStatus()) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(info);
            }
            // 判断挂起状态
            if (info.isSuspent()) {
                // 是否发送过打印
                if (mStartPrint) {
                    // Whichever of the two completion checks runs first clears mStartPrint, so
                    // each payload is reported complete at most once.
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        logD("P84 根据挂起状态变化，回调打印完成");
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
            boolean state = info.isPrinting();
            // 打印状态
            if (mIsPrinting != state) {
                mIsPrinting = state;
                if (!mIsPrinting) {
                    if (mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            logD("P84 根据打印中状态变化，回调打印完成");
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }

            }
        }
        if (ykMsgTypeInfo.isIfVersion()) {
            String version = info.getFirmwareVersion();
            if (version != null) {
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(version);
                }
            }
        }
        if (ykMsgTypeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) {
                mGetSnListener.onGetSn(info.getDeviceID());
            }
        }
        // 是否有任务申请事件
        if (ykMsgTypeInfo.isIfTaskReqEvent()) {
            // Only a grant (0) and task finish (0xfe) have their own branches; every other value
            // takes the retry path.
            int taskReqEvent = info.getTaskReqEvent();
            logD("taskReqEvent=" + taskReqEvent);
            if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                logD("发送打印任务");
                sendBitmapData();
            } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                // Only this event or an exhausted retry count returns mStep to READY, which lets
                // the next print through.
                mStep = STEP.READY;
                logD("任务结束");
            } else {
                // 其他任务申请失败情况
                if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                    currentRequestTaskCount++;
                    logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                    Timer timer = new Timer();
                    // Each retry creates a new Timer, so the request is sent on that timer's
                    // thread after 3000 ms, not on the thread that called handleData.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callbackPrintRequestNoBlockP84Command();
                        }
                    }, 3000);
                } else {
                    logD("超过最大申请任务次数");
                    mStep = STEP.READY;
                    // The queued payload is dropped with the job, so the next print starts with an
                    // empty queue.
                    clearBitmapData();
                    printInterrupt(PrintInterruptP84Constant.P84_REASON_REQUEST_TASK_COUNT_OVER_MAX);
                }
            }
        }
        if (ykMsgTypeInfo.isIfAutoOffTime()) {
            if (mGetAutoOffTimeListener != null) {
                mGetAutoOffTimeListener.onGetAutoOffTime(info.getAutoOffTime());
            }
        }
        if (ykMsgTypeInfo.isIfFirmwareUpgradeState()) {
            int updateStatus = info.getUpdateStatus();
            logD("升级状态=" + updateStatus);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onAcceptUpgradeState(updateStatus);
            }
        }
        if (ykMsgTypeInfo.isIfOtaProgress()) {
            int percentage = info.getUpdatePercentage();
            logD("升级进度=" + percentage);
            if (callbackFirmwareUpgradeListener != null) {
                callbackFirmwareUpgradeListener.onUpgradeProgress(percentage);
            }
        }
        // This check runs on every packet, whatever its type flags; only the change from paper out
        // to paper present fires onPaperLoaded.
        boolean isPaperOut = info.isPaperOut();
        if (mIsPaperOut != isPaperOut) {
            mIsPaperOut = isPaperOut;
            if (!mIsPaperOut) {
                if (mPaperLoadedListener != null) {
                    mPaperLoadedListener.onPaperLoaded();
                }
            }
        }
        if (ykMsgTypeInfo.isIfCalibSwitch()) {
            boolean status = info.isCalibSwitchStatus();
            if (mGetCalibSwitchStateListener != null) {
                mGetCalibSwitchStateListener.onGetCalibSwitchState(status);
            }
        }
    }

    public void setPaperLoadedListener(IPaperLoadedListener listener) {
        this.mPaperLoadedListener = listener;
    }

    /**
     * The command bytes come from YkDataPacket and go out through callbackByte like any other
     * command.
     */
    private void callbackPrintRequestNoBlockP84Command() {
        callbackByte(YkDataPacket.getPrintRequestNoBlockP82Command());
        logD("发送getPrintRequestNoBlockP84Command");
    }

    private void setStartPrint(boolean start) {
        this.mStartPrint = start;
    }

    /**
     * With no command listener set, the reason is dropped.
     */
    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * Returns the info object held by YkDataPacket, which handleData updates through unPkgMsgD82.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String str) {
        if (mLog) {
            Log.d(TAG, str);
        }
    }

    /**
     * Reports the handoff flag, not the printer's own printing state in mIsPrinting: true from
     * sending a payload until completion is reported.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    public void release() {
        YkDataPacket.release();
    }

    /**
     * Job states kept in mStep.
     */
    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * Event codes read from the printer's task-request reply in handleData.
     */
    private interface TASK_REQ_EVENT {
        int REQUEST_TASK_SUCCESS = 0;
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        int TASK_FINISH = 0xfe;
        int OTHER_FAIL = 0xff;
    }

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 infoV2);
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

    public interface ICallbackCommandListener {
        void onPrintInterrupt(int reason);

        void onCallbackCommand(byte[] data);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int minute);
    }

    /**
     * Reasons passed to onPrintInterrupt.
     */
    public interface PrintInterruptP84Constant {
        int P84_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        int P84_REASON_LAST_TASK_NOT_FINISH = 1;
        int P84_REASON_PAPER_OUT = 2;
    }

    public interface IFirmwareUpgradeListener {
        void onUpgradeProgress(int percentage);

        void onAcceptUpgradeState(int state);

        void onCallbackUpgradeData(byte[] data);
    }

    /**
     * Values that may arrive through onAcceptUpgradeState; ERROR is also sent locally when the
     * firmware file cannot be read.
     */
    public interface UPDATE_STATE {
        int START_ACCEPT = 0x00;
        int ACCEPT_FLASH = 0x01;
        int VERIFY_SUCCESS_START_UPGRADE = 0x02;
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 0x03;
        int ERROR = 0xff;
    }

    public interface IPaperLoadedListener {
        void onPaperLoaded();
    }

    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean status);
    }

    /**
     * 读取固件文件，打包后通过监听回调升级数据
     */
    public void startFirmwareUpgrade(String file, final IFirmwareUpgradeListener listener) {
        // A file that cannot be read is reported to the listener as UPDATE_STATE.ERROR, while
        // null arguments throw.
        if (file == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] bytes = null;
        try {
            bytes = YkUtil.readFileByBytes(file);
        } catch (IOException e) {
            logD("P84升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        if (bytes == null) {
            listener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }
        // The listener is stored only after the file is read, so later upgrade state and progress
        // packets parsed in handleData reach it. The whole file is packed into one command and
        // handed to this listener rather than to the command listener.
        this.callbackFirmwareUpgradeListener = listener;
        byte[] cmd = YkDataPacket.getFirmwareDataUpdateWithoutACK(bytes, bytes.length);
        callbackFirmwareUpgradeListener.onCallbackUpgradeData(cmd);
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        this.mGetCalibSwitchStateListener = listener;
    }
}
