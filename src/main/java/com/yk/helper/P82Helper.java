/*
 * Drives a printer print job and firmware upgrade over a byte channel the caller owns. Outgoing
 * bytes go out through listener callbacks, and incoming packets come back through handleData.
 * print queues the image data and emits a task request. handleData unpacks each reply and hands
 * the parsed fields to the registered listeners. A granted request releases the queued data, a
 * refused one is retried on a timer, and a finish event frees the helper for the next print.
 * startFirmwareUpgrade packages a firmware file into one command, and the printer's later upgrade
 * state and progress replies reach the same listener through handleData.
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

public class P82Helper {

    private String TAG = "P82Helper";
    /**
     * Static, so setLog turns debug logging on or off for every instance at once.
     */
    private static boolean mLog;

    /**
     * Print data waiting for the printer to grant a task; print adds one entry per accepted call
     * and sendBitmapData takes them from the front.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    private int mStep = STEP.READY;
    /**
     * True from the moment print data is handed out until a status packet reports the printer
     * stopped; isPrinting returns this flag.
     */
    private boolean mStartPrint;
    /**
     * Last printing flag seen in a status packet, kept so that only a change of that flag is acted
     * on.
     */
    private boolean mIsPrinting;
    private IPrintCompletedListener mPrintCompletedListener;
    /**
     * Total task requests per print, the first one included; after this many refusals the print is
     * abandoned.
     */
    private final int MAX_REQUEST_TASK_COUNT = 3;
    private int currentRequestTaskCount;
    /**
     * Set only by a successful startFirmwareUpgrade; handleData sends upgrade state and progress
     * replies to it.
     */
    private IFirmwareUpgradeListener callbackFirmwareUpgradeListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IGetSnListener mGetSnListener;
    private IGetAutoOffTimeListener mGetAutoOffTimeListener;
    private IGetCalibSwitchStateListener mGetCalibSwitchStateListener;

    public interface IGetCalibSwitchStateListener {
        void onGetCalibSwitchState(boolean open);
    }

    public interface IGetAutoOffTimeListener {
        void onGetAutoOffTime(int time);
    }

    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /**
     * onCallbackCommand receives every byte array this class emits for printing, both the task
     * request and the image data, and the caller must deliver them to the printer.
     * onPrintInterrupt receives a PrintInterruptP82Constant value.
     */
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] command);

        void onPrintInterrupt(int reason);
    }

    public interface IFirmwareUpgradeListener {
        void onAcceptUpgradeState(int state);

        void onCallbackUpgradeData(byte[] data);

        void onUpgradeProgress(int progress);
    }

    /**
     * ERROR is the only value this class sends by itself; other states reach onAcceptUpgradeState
     * unchanged, as read from the printer info.
     */
    public interface UPDATE_STATE {
        int START_ACCEPT = 0;
        int ACCEPT_FLASH = 1;
        int VERIFY_SUCCESS_START_UPGRADE = 2;
        int START_DOWNLOAD_FIRMWARE_FILE_BY_URL = 3;
        int ERROR = 255;
    }

    /**
     * READY accepts a new print; WAIT_SEND_BITMAP lasts from print until a TASK_FINISH event or
     * the last refused request.
     */
    private interface STEP {
        int READY = 0;
        int WAIT_SEND_BITMAP = 1;
    }

    /**
     * 设置打印状态监听器
     *
     * @param listener {@link IPrinterStatusNotifyListener }
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        this.mPrinterStatusNotifyListener = listener;
    }

    /**
     * 设置固件信息获取监听器
     *
     * @param listener {@link IGetFirmwareVersionListener}
     */
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        this.mGetFirmwareVersionListener = listener;
    }

    /**
     * 设置打印完成监听器
     *
     * @param listener {@link IPrintCompletedListener}
     */
    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        this.mPrintCompletedListener = listener;
    }

    public void setGetCalibSwitchStateListener(IGetCalibSwitchStateListener listener) {
        this.mGetCalibSwitchStateListener = listener;
    }

    public void setGetSnListener(IGetSnListener listener) {
        this.mGetSnListener = listener;
    }

    public void setGetAutoOffTimeListener(IGetAutoOffTimeListener listener) {
        this.mGetAutoOffTimeListener = listener;
    }

    public interface PrintInterruptP82Constant {
        /**
         * 之前的任务没有结束，打印机接受任务失败
         */
        int P82_REASON_REQUEST_TASK_COUNT_OVER_MAX = 0;
        /**
         * 之前的任务没有结束
         */
        int P82_REASON_LAST_TASK_NOT_FINISH = 1;
    }


    // P82打印任务指令交互状态
    private interface TASK_REQ_EVENT {
        /** 请求打印任务成功*/
        int REQUEST_TASK_SUCCESS = 0;
        /**索要打印任务的次数大于三次*/
        int REQUEST_TASK_FAIL_OVER_MAX = 1;
        /** 因为之前有别的打印任务*/
        int REQUEST_TASK_FAIL_OTHER_TASK = 2;
        /** 因为打印机缓存满*/
        int REQUEST_TASK_FAIL_CACHE_FULL = 3;
        /**因为其他原因*/
        int OTHER_FAIL = 0xff;
        /**打印结束*/
        int TASK_FINISH = 0xFE;
    }

    /**
     * 发送打印图片数据给打印机
     */
    private void sendBitmapData() {
        // Takes one entry per granted request. The start flag is set even when the entry is null,
        // so completion can still be reported.
        if (mSendData != null && mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            setStartPrint(true);
            if (data != null) {
                callbackByte(data);
            }
        }
    }

    /**
     * 清空打印图片数据
     */
    private void clearBitmapData() {
        mSendData.clear();
    }

    /**
     * 将数据分发给调用者
     */
    private void callbackByte(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(buffer);
        }
    }

    protected ICallbackCommandListener mCallbackCommandListener;

    /**
     * print calls this on every call, even a rejected one, so the interrupt for a rejected print
     * goes to the listener passed with that call.
     */
    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    public void print(byte[] data, ICallbackCommandListener callbackCommandListener) {
        setCallbackCommandListener(callbackCommandListener);
        // A second print while a task is pending is refused and its data dropped; the step returns
        // to READY only on a finish event or after the retries run out.
        if (mStep == STEP.READY) {
            mStep = STEP.WAIT_SEND_BITMAP;
            mSendData.add(data);
            // Counts the request sent just below as the first of MAX_REQUEST_TASK_COUNT attempts.
            currentRequestTaskCount = 1;
            callbackPrintRequestNoBlockP82Command();
        } else {
            printInterrupt(PrintInterruptP82Constant.P82_REASON_LAST_TASK_NOT_FINISH);
        }
    }

    public void handleData(byte[] pkgBuffer, int size) {
        // A packet may carry several message types at once, so each block below is checked on its
        // own and one packet can trigger several listeners in this order.
        if (pkgBuffer != null && pkgBuffer.length > 0 && size >= 0) {
            YKMsgTypeInfoV2 msgType = new YKMsgTypeInfoV2();
            // Fills msgType with the flags of the types found; the fields are then read from the
            // printer info YkDataPacket returns.
            YkDataPacket.unPkgMsgD82(pkgBuffer, size, msgType);
            YKPrinterInfoV2 printerInfo = YkDataPacket.getPrinterInfoV2();
            if (msgType.isIfPrinterStatus()) {
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
                }
                boolean isPrinting = printerInfo.isPrinting();
                // Example: status packets reporting printing, then printing, then stopped call
                // onPrintCompleted once, at the third packet, and only if image data was sent
                // since the last completion.
                if (mIsPrinting != isPrinting) {
                    mIsPrinting = isPrinting;
                    if (!isPrinting && mStartPrint) {
                        setStartPrint(false);
                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }
            }

            if (msgType.isIfVersion()) {
                String firmwareVersion = printerInfo.getFirmwareVersion();
                if (firmwareVersion != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                    }
                }
            }

            if (msgType.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(printerInfo.getDeviceID());
                }
            }

            if (msgType.isIfTaskReqEvent()) {
                int taskReqEvent = printerInfo.getTaskReqEvent();
                logD("taskReqEvent=" + taskReqEvent);
                // Event 0 sends the queued data, 0xFE frees the helper, and any other value (1, 2,
                // 3, 0xff or unknown) counts as a refusal.
                if (taskReqEvent == TASK_REQ_EVENT.REQUEST_TASK_SUCCESS) {
                    logD("发送打印任务");
                    sendBitmapData();
                } else if (taskReqEvent == TASK_REQ_EVENT.TASK_FINISH) {
                    // The queue is not cleared here; a granted request already removed its entry.
                    mStep = STEP.READY;
                    logD("任务结束");
                } else {
                    // Trace: a refusal with the count at 1 raises it to 2 and retries, a refusal
                    // at 2 raises it to 3 and retries, and a refusal at 3 gives up, so at most
                    // three requests go out.
                    if (currentRequestTaskCount < MAX_REQUEST_TASK_COUNT) {
                        currentRequestTaskCount++;
                        logD("小于最大尝试次数，延迟3秒后发送，当前count为" + currentRequestTaskCount);
                        // The retried request reaches onCallbackCommand after 3000 ms on the
                        // Timer's own thread, not on the thread that called handleData.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                callbackPrintRequestNoBlockP82Command();
                            }
                        }, 3000);
                    } else {
                        // 失败，超过请求次数后
                        // 与SDK使用方约定
                        // 请求任务结束
                        // 告诉SDK使用方请求任务
                        logD("超过最大申请任务次数");
                        mStep = STEP.READY;
                        clearBitmapData();
                        // 0 is P82_REASON_REQUEST_TASK_COUNT_OVER_MAX; the queue is cleared and
                        // the step reset first, so a new print is accepted at once.
                        printInterrupt(0);
                    }
                }
            }

            if (msgType.isIfAutoOffTime()) {
                if (mGetAutoOffTimeListener != null) {
                    mGetAutoOffTimeListener.onGetAutoOffTime(printerInfo.getAutoOffTime());
                }
            }

            // Upgrade state and progress are dropped until a startFirmwareUpgrade call has read
            // its file and stored a listener.
            if (msgType.isIfFirmwareUpgradeState()) {
                int upgradeState = printerInfo.getUpdateStatus();
                logD("升级状态=" + upgradeState);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onAcceptUpgradeState(upgradeState);
                }
            }

            if (msgType.isIfOtaProgress()) {
                int upgradeProgress = printerInfo.getUpdatePercentage();
                logD("升级进度=" + upgradeProgress);
                if (callbackFirmwareUpgradeListener != null) {
                    callbackFirmwareUpgradeListener.onUpgradeProgress(upgradeProgress);
                }
            }

            if (msgType.isIfCalibSwitch()) {
                boolean calibSwitchStatus = printerInfo.isCalibSwitchStatus();
                if (mGetCalibSwitchStateListener != null) {
                    mGetCalibSwitchStateListener.onGetCalibSwitchState(calibSwitchStatus);
                }
            }

        }
    }

    /**
     * 发送获取P82打印任务指令
     */
    private void callbackPrintRequestNoBlockP82Command() {
        // Emits a request asking the printer to accept a task; the answer arrives later through
        // handleData as a task request event.
        byte[] cmdBuffer = YkDataPacket.getPrintRequestNoBlockP82Command();
        callbackByte(cmdBuffer);
        logD("发送getPrintRequestNoBlockP82Command");
    }

    private void setStartPrint(boolean isStartPrint) {
        this.mStartPrint = isStartPrint;
    }


    private void printInterrupt(int reason) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /**
     * Returns what YkDataPacket.getPrinterInfoV2 gives, the same source handleData reads every
     * field from.
     */
    public YKPrinterInfoV2 getYkPrinterInfoV2() {
        return YkDataPacket.getPrinterInfoV2();
    }

    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String msg) {
        if (mLog) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Follows the start flag, not the printer's own printing flag: it is true from the first data
     * handed out until a status packet reports the printer stopped.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    /**
     * Only forwards to YkDataPacket.release; the queue, step and listeners held here stay as they
     * are.
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 开始固件升级
     *
     * @param filePath                      固件路径
     * @param callbackFirmwareUpgradeListener 升级回调（参考{@link IFirmwareUpgradeListener}）
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener callbackFirmwareUpgradeListener) {
        // Both arguments are checked before the file is read, so a null argument throws instead of
        // reporting UPDATE_STATE.ERROR.
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't be null");
        }
        if (callbackFirmwareUpgradeListener == null) {
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");
        }
        byte[] data = null;
        try {
            data = YkUtil.readFileByBytes(filePath);
        } catch (IOException e) {
            logD("P82升级，读取固件文件失败:" + e.getMessage());
            e.printStackTrace();
        }
        // On a read error or a null result, nothing is sent, the listener is told
        // UPDATE_STATE.ERROR and the earlier upgrade listener is kept.
        if (data == null) {
            callbackFirmwareUpgradeListener.onAcceptUpgradeState(UPDATE_STATE.ERROR);
            return;
        }

        this.callbackFirmwareUpgradeListener = callbackFirmwareUpgradeListener;
        // The whole file goes into one command, which goes to the upgrade listener, not to the
        // print command listener; the caller must send it to the printer.
        byte[] cmd = YkDataPacket.getFirmwareDataUpdateWithoutACK(data, data.length);
        this.callbackFirmwareUpgradeListener.onCallbackUpgradeData(cmd);
    }

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YKPrinterInfoV2 printerStatus);
    }
}
