/*
 * Decodes printer replies into listener callbacks and hands outgoing command bytes to listeners;
 * the helper does not talk to the printer itself. A print is a handshake: print caches the bitmap
 * and emits a print-request command, the printer answers with task events through handleData, and
 * the paper-loaded event releases the cached bitmap as a PICTURE command. Firmware upgrade works
 * the same way: startFirmwareUpgrade emits the enter-upgrade command, and each upgrade-state reply
 * from the printer drives the next packet. Print and upgrade progress live in instance fields
 * shared between the public calls and handleData.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YkMsgTypeInfo;
import com.yk.YkPrinterInfo;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class A01Helper {

    //------------------------------------------------------------------------------------------
    //打印机状态通知监听
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;

    //打印完成通知监听
    private IPrintCompletedListener mPrintCompletedListener;

    //获取固件版本号监听
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;

    //回调命令监听
    private ICallbackCommandListener mCallbackCommandListener;

    //获取sn监听
    private IGetSnListener mGetSnListener;

    //打开任务成功监听
    private ITaskOpenedListener mTaskOpenedListener;

    //装纸成功监听
    private IPaperLoadedListener mPaperLoadedListener;

    //固件升级通知监听
    private IFirmwareUpgradeListener mFirmwareUpgradeListener;
    //------------------------------------------------------------------------------------------

    private String TAG = "A01Helper";
    /**
     * Static, so setLog switches logging for every instance at once; logD checks it before writing
     * to the Android log.
     */
    private static boolean mLog;
    //开始打印
    private boolean mStartPrint;
    /**
     * Read only when the printer reports upgrade state 0, so startFirmwareUpgrade must have set it
     * before that reply arrives.
     */
    private String mFirmwarePath;
    /**
     * Firmware file split into packets by YkDataPacket.getFirmwareData; packet i is sent once the
     * printer has acknowledged i packets.
     */
    private ArrayList<byte[]> mFirmwareData = new ArrayList<>();
    /**
     * Index of the last packet emitted; it only moves forward on upgrade state 1 and is reset to 0
     * when the file is reloaded.
     */
    private int mPackPosition = 0; //固件包下发位置;
    /**
     * Bitmap waiting for the paper-loaded event; print clears the list before adding, so it holds
     * at most one entry.
     */
    private List<byte[]> mSendData = new ArrayList<>();
    /**
     * Single Timer whose background thread runs the delayed print-complete task, so
     * onPrintCompleted is not called on the thread that fed handleData.
     */
    private Timer mTimer = new Timer();


    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener listener) {
        mPrinterStatusNotifyListener = listener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener listener) {
        mPrintCompletedListener = listener;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener listener) {
        mGetFirmwareVersionListener = listener;
    }

    private void setCallbackCommandListener(ICallbackCommandListener listener) {
        this.mCallbackCommandListener = listener;
    }

    public void setGetSnListener(IGetSnListener getSnListener) {
        this.mGetSnListener = getSnListener;
    }

    /**
     * 缓存bitmap bytes，并回调打印任务请求命令
     */
    public void print(byte[] printBitmapBytes, ICallbackCommandListener listener) {
        // A null bitmap or listener is ignored silently, leaving the previous listener and cached
        // bitmap in place.
        if (printBitmapBytes == null || listener == null)
            return;
        // Set before the permission check so that the not-allowed interrupt below reaches this
        // caller's listener.
        setCallbackCommandListener(listener);
        // Uses the printer info last decoded by handleData; a refused task returns before the
        // cached bitmap is replaced.
        if (!getYkPrinterInfo().isNewTaskAllowed()) {
            callbackPrintInterrupt(A01Helper.PrintInterruptA01Constant.A01_NEW_TASK_NOT_ALLOWED);
            return;
        }
        mSendData.clear();
        mSendData.add(printBitmapBytes);

        //回调请求a01协议
        listener.onCallbackCommand(getPrintRequestA01Command(), CommandType.OTHER);
    }

    /**
     * Releases the cached bitmap once: it is removed from the list, so a repeated paper-loaded
     * event finds the list empty and sends nothing. mStartPrint is set here so that a later
     * PRINT_COMPLETE event yields the completion notice.
     */
    private void sendBitmapData() {
        if (mSendData != null && mSendData.size() > 0) {
            byte[] sendDataSingle = mSendData.remove(0);
            setStartPrint(true);
            if (sendDataSingle != null) {
                callbackByte(sendDataSingle, CommandType.PICTURE);
            }
        }
    }

    private void callbackByte(byte[] command, int commandType) {
        if (command == null) return;
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(command, commandType);
        }
    }

    /**
     * Public so callers can report an interruption through the same listener; it does nothing
     * until a print call has registered one.
     */
    public void callbackPrintInterrupt(int taskInterrupt) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(taskInterrupt);
        }

    }

    /**
     * 根据协议获取相应的信息
     * 处理接下来的数据 根据接下来的类型 记忆打印机当前的状态
     */
    public void handleData(byte[] msgSrc, int dataLen) {
        if (msgSrc != null && msgSrc.length > 0 && dataLen >= 0) {
            // Fresh flag object per call: unPkgMsg2 marks which message kinds were present, while
            // decoded values land in the printer info kept by YkDataPacket. Each flag is tested on
            // its own, so one buffer can fire several callbacks, in the order below.
            YkMsgTypeInfo ykMsgTypeInfo = new YkMsgTypeInfo();
            YkDataPacket.unPkgMsg2(msgSrc, dataLen, ykMsgTypeInfo);
            YkPrinterInfo printerInfo = YkDataPacket.getPrinterInfo();

            boolean hasPrinterStatusNotify = ykMsgTypeInfo.isIfPrinterStatus();
            boolean isIfPrinterStatus81 = ykMsgTypeInfo.isifPrinterStatus81();

            if (hasPrinterStatusNotify || isIfPrinterStatus81) {
                //通知外部当前状态
                if (mPrinterStatusNotifyListener != null) {
                    mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo, isIfPrinterStatus81);
                }
            }

            if (ykMsgTypeInfo.isIfFirmwareVersion()) {
                String firmwareVersion = printerInfo.getFirmwareVersion();
                // A version flag with no decoded version string sends no callback.
                if (firmwareVersion != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                    }
                }
            }

            if (ykMsgTypeInfo.isIfFirmwareUpgradeState()) {
                handleUpgrade(printerInfo);
            }

            if (ykMsgTypeInfo.isIfSerialNumber()) {
                if (mGetSnListener != null) {
                    mGetSnListener.onGetSn(printerInfo.getDeviceID());
                }
            }

            //打印任务状态通知
            if (ykMsgTypeInfo.isIfPrintTaskEvent()) {
                int status = printerInfo.getPrintTaskEvent();

                // Completion is reported only for a print this helper marked as started, after a
                // 200 ms delay on mTimer; the flag is cleared when that task runs, not here.
                if (status == PrintStateTaskEvent.PRINT_COMPLETE) {
                    //延迟200ms通知打印完成
                    if (mStartPrint) {
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                setStartPrint(false);
                                if (mPrintCompletedListener != null) {
                                    mPrintCompletedListener.onPrintCompleted();
                                }
                            }
                        }, 200);
                    }
                }

                if (status == PrintStateTaskEvent.OPEN_TASK_SUCCESS) {
                    if (mTaskOpenedListener != null) {
                        mTaskOpenedListener.onTaskOpened();
                    }
                }

                // Paper-loaded is the signal to send image data: the listener is told first, then
                // the cached bitmap is emitted as a PICTURE command.
                if (status == PrintStateTaskEvent.TASK_OPENED_AND_PAPER_LOADED) {
                    if (mPaperLoadedListener != null) {
                        mPaperLoadedListener.onPaperLoaded();
                    }
                    sendBitmapData();
                }

                if (status == PrintStateTaskEvent.OPEN_TASK_FAILURE) {
                    callbackPrintInterrupt(PrintInterruptA01Constant.A01_OPEN_TASK_FAILURE);
                }

                if (status == PrintStateTaskEvent.TASK_CANCELED_IN_PAPER_LOADING) {
                    callbackPrintInterrupt(PrintInterruptA01Constant.A01_TASK_CANCEL_IN_PAPER_LOADING);
                }
            }
        }
    }

    /**
     * Maps the printer's upgrade state to the next step. State 0 loads and splits the file and
     * sends packet 0. State 1 carries the printer's packet count and sends that packet, or the
     * verify command once the count reaches the total. States 2 and 255 end the upgrade, and other
     * values are ignored. Example with 3 packets: count 1 sends packet 1 at 66%, count 2 sends
     * packet 2 at 100%, count 3 sends VERIFY.
     */
    private void handleUpgrade(YkPrinterInfo printerInfo){
        int updateStatus = printerInfo.getUpdateStatus();
        switch (updateStatus) {
            case 255:
                callbackFirmwareUpgradeListener(CusUpgradeCode.ERROR_VERIFY, new byte[0]);
                break;
            case 2:
                callbackFirmwareUpgradeListener(CusUpgradeCode.SUCCESS, new byte[0]);
                break;
            case 1:

                int updatePkgCount = printerInfo.getUpdatePkgCount();

                //如果大于已有的，才更新
                if (updatePkgCount > mPackPosition) {
                    mPackPosition = updatePkgCount;

                    //正常升级流程
                    if (updatePkgCount < mFirmwareData.size()) {
                        callbackFirmwareUpgradeListener(CusUpgradeCode.SEND, mFirmwareData.get(mPackPosition));
                        callbackFirmwareUpgradeProgressListener(getUpgradeProgress());
                    } else {
                        // 固件全部发送完成后 告诉打印机升级
                        callbackFirmwareUpgradeListener(CusUpgradeCode.VERIFY, YkDataPacket.getVerifyAndUpgradeCommand());
                    }

                }
                break;
            case 0:
                mFirmwareData.clear();

                byte[] bytes = new byte[0];
                // A read failure is only printed; the list stays cleared, so the check below
                // reports ERROR_FILE, as it also does for a null result from getFirmwareData.
                try {
                    bytes = YkUtil.readFileByBytes(mFirmwarePath);
                    mFirmwareData = YkDataPacket.getFirmwareData(bytes, bytes.length);
                } catch (final IOException e) {
                    e.printStackTrace();
                }

                //- 正常读取到数据文件
                if (mFirmwareData != null && mFirmwareData.size() > 0) {
                    mPackPosition = 0;
                    callbackFirmwareUpgradeListener(CusUpgradeCode.SEND, mFirmwareData.get(0));
                    callbackFirmwareUpgradeProgressListener(getUpgradeProgress());
                }
                //- 固件异常情况
                else {
                    callbackFirmwareUpgradeListener(CusUpgradeCode.ERROR_FILE, new byte[0]);
                }
                break;
        }
    }

    /**
     * Percentage of packets sent, counting the current one: (position + 1) / total * 100,
     * truncated. With 4 packets and position 0 this gives 25. Both callers invoke it only after
     * taking a packet from a non-empty list.
     */
    private int getUpgradeProgress() {
        return (int) ((mPackPosition + 1) * 1f / mFirmwareData.size() * 1f * 100.f);
    }

    /**
     * 固件升级 监听通知
     */
    private void callbackFirmwareUpgradeListener(int status, byte[] data) {
        if (mFirmwareUpgradeListener != null) {
            mFirmwareUpgradeListener.onFirmwareUpgrade(status, data);
        }
    }

    /**
     * 固件升级进度 监听通知
     */
    private void callbackFirmwareUpgradeProgressListener(int progress) {
        if (mFirmwareUpgradeListener != null) {
            mFirmwareUpgradeListener.onUpgradeProgress(progress);
        }
    }

    public void setTaskOpenedListener(ITaskOpenedListener listener) {
        this.mTaskOpenedListener = listener;
    }

    public void setPaperLoadedListener(IPaperLoadedListener listener) {
        this.mPaperLoadedListener = listener;
    }

    /**
     * Only stores the path and listener and emits START with the enter-upgrade command; the caller
     * must send those bytes, and the file is read later, when the printer replies with upgrade
     * state 0.
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener listener) {
        if (filePath == null)
            throw new IllegalArgumentException("filePath can't be null");

        if (listener == null)
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");

        mFirmwarePath = filePath;
        mFirmwareUpgradeListener = listener;
        //往外部a01发送进入固件模式
        callbackFirmwareUpgradeListener(CusUpgradeCode.START, YkDataPacket.getStartUpgradeFirmwareCommand());
    }

    /**
     * Values of printerInfo.getPrintTaskEvent() that handleData acts on.
     */
    public interface PrintStateTaskEvent {
        /**
         * 打开任务成功
         */
        int OPEN_TASK_SUCCESS = 0x00;
        /**
         * 打开任务失败
         */
        int OPEN_TASK_FAILURE = 0x01;
        /**
         * 打印机装纸成功后上报，收到后下发打印图片数据
         */
        int TASK_OPENED_AND_PAPER_LOADED = 0x02;
        /**
         * 装纸过程中任务被取消
         */
        int TASK_CANCELED_IN_PAPER_LOADING = 0x03;
        /**
         * 走纸完成，打印机回复此事件
         */
        int PRINT_COMPLETE = 0x04;
    }


    /**
     * 固件升级状态码
     */
    public interface CusUpgradeCode {
        /**
         * First argument of onFirmwareUpgrade. START, SEND and VERIFY come with command bytes the
         * caller must send to the printer; SUCCESS and both errors come with an empty array.
         */
        int START = 0; //开始升级
        int SEND = 1; //正常下发
        int VERIFY = 2; //校验
        int SUCCESS = 3; //升级完成
        int ERROR_FILE = -2; //文件异常
        int ERROR_VERIFY = -3; //校验失败
    }

    /**
     * 打印机状态任务中断状态码
     */
    public interface PrintInterruptA01Constant {
        /**
         * Passed to onPrintInterrupt.
         */
        int A01_NEW_TASK_NOT_ALLOWED = 0;//新任务不允许
        int A01_OPEN_TASK_FAILURE = 1; //打开任务失败
        int A01_TASK_CANCEL_IN_PAPER_LOADING = 2; //装入页面时任务被取消
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /**
     * Marks a print as started without going through print, so a later PRINT_COMPLETE event still
     * yields onPrintCompleted.
     */
    public void startPrint() {
        setStartPrint(true);
    }

    /**
     * Reports this helper's own flag, not the printer's decoded state; after completion it stays
     * true until the delayed task runs.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    /**
     * Reads from YkDataPacket, the same source handleData updates, so values reflect the last
     * decoded reply.
     */
    public YkPrinterInfo getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfo();
    }

    private byte[] getPrintRequestA01Command() {
        return YkDataPacket.getPrintRequestA01Command();
    }

    private void logD(String log) {
        if (mLog) {
            Log.d(TAG, log);
        }
    }

    /**
     * 是否打开log
     */
    public static void setLog(boolean flag) {
        mLog = flag;
    }

    //------------------------------------------------------------------
    //打印机状态通知监听
    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YkPrinterInfo printerInfo, boolean ifPrinterStatus81);
    }

    //打印完成通知监听
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    //获取固件版本号监听
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    //A01回调命令 监听
    public interface ICallbackCommandListener {
        /**
         * @param commandType     见CommandType
         */
        void onCallbackCommand(byte[] callbackCommand, int commandType);

        /**
         * @param taskInterruptState 见PrintInterruptA01Constant
         */
        void onPrintInterrupt(int taskInterruptState);
    }

    //获取sn监听
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    /**
     * Second argument of onCallbackCommand: PICTURE marks bitmap data, and OTHER marks protocol
     * commands such as the print request.
     */
    public interface CommandType {
        int OTHER = 0;
        int PICTURE = 1;
    }

    //打开任务成功监听
    public interface ITaskOpenedListener {
        void onTaskOpened();
    }

    //装纸成功监听
    public interface IPaperLoadedListener {
        void onPaperLoaded();
    }

    //固件升级通知监听
    public interface IFirmwareUpgradeListener {
        void onFirmwareUpgrade(int state, byte[] data);

        //进度监听
        void onUpgradeProgress(int progress);
    }
    //------------------------------------------------------------------
}
