/*
 * Drives a Q2 printer through a byte channel owned by the caller. print passes the bitmap bytes
 * straight to the command listener with no task handshake, and handleData unpacks each received
 * packet through YkDataPacket and notifies whichever listeners are set. Besides status, the
 * printer reports flow-control tokens and disconnect requests, which are forwarded through
 * IPrinterStatusNotifyListener. Firmware upgrade is paced by the printer: startFirmwareUpgrade
 * splits the file into packets and sends the first, then each accepted upgrade-state reply in
 * handleData releases the next. mPackPosition and mFirmwareData are shared between those two
 * paths.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YkMsgTypeInfo;
import com.yk.YkPrinterInfo;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Q2的操作类
 */
public class Q2Helper {
    private String TAG = "Q2Helper";
    /**
     * Static, so it switches logging for every Q2Helper instance.
     */
    private static boolean mLog; //是否输出日志
    /**
     * Set by print and cleared when a status packet flagged by isifPrinterStatus81 reports not
     * printing; isPrinting returns it.
     */
    private boolean mStartPrint;//是否发送了开始打印指令

    private IGetSnListener mGetSnListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;

    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;
    private ICallbackCommandQ2Listener mCallbackCommandListener;
    private IFirmwareUpgradeListener mFirmwareUpgradeListener;

    /**
     * Index of the next firmware packet to hand out. It is also passed to the listener as
     * currentProgress, so it counts from 0.
     */
    private int mPackPosition = 0;
    private ArrayList<byte[]> mFirmwareData = new ArrayList<>();


    /**
     * 获取固件升级的步骤code
     */
    public interface IFirmwareUpgradeCode {
        int PREPARE_UPGRADE = 0;//升级准备
        int SEND = 1;//发送中
        int UPGRADE = 2;//升级
        /**
         * Reported once, with an empty array and both progress values 0, when the firmware file
         * cannot be read.
         */
        int ERROR_FILE = -2;//文件异常
    }

    /**
     * 获取序列号例 {@link #setGetSnListener(IGetSnListener)}
     */
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    /**
     * 获取固件版本号
     */
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmware);
    }

    /**
     * 命令回调
     */
    public interface ICallbackCommandQ2Listener {
        /**
         * 回调输出命令集
         *
         * @param command 输出命令集
         */
        void onCallbackCommand(byte[] command);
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
        void onPrinterStatusNotify(YkPrinterInfo state);

        /**
         * 打印器输出token同步
         *
         * @param token 打印器输出token
         */
        void onTokenSet(int token);

        /**
         * 打印器输出token更新
         *
         * @param token 打印器输出token
         */
        void onTokenUpdate(int token);

        /**
         * 打印机主动断连通知
         */
        void onPrinterDisconnect();
    }

    /**
     * 打印完成回调
     */
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /**
     * 固件升级回调接口
     */
    public interface IFirmwareUpgradeListener {
        void onFirmwareUpgrade(int code, byte[] data, int currentProgress, int totalProgress);
    }

    /**
     * 发送打印数据
     *
     * @param bitmap               准备打印的数据
     * @param callbackCommandQ2Listener {@link ICallbackCommandQ2Listener}命令回调监听
     */
    public void print(byte[] bitmap, ICallbackCommandQ2Listener callbackCommandQ2Listener) {
        // If the bitmap or the listener is null the call does nothing and mStartPrint is
        // unchanged; otherwise the data is emitted at once.
        if (bitmap != null && callbackCommandQ2Listener != null) {
            setStartPrint(true);
            this.setCallbackCommandListener(callbackCommandQ2Listener);
            callbackCommandQ2Listener.onCallbackCommand(bitmap);
        }
    }

    /**
     * 通过蓝牙接收到的数据，直接调用当前方法处理数据，类型监听回调参考{@link #setPrinterStatusNotifyListener(IPrinterStatusNotifyListener)}、{@link #setGetFirmwareVersionListener(IGetFirmwareVersionListener)}、{@link #setGetSnListener(IGetSnListener)}
     */
    public void handleData(byte[] recvbuf) {
        YkMsgTypeInfo typeInfo = new YkMsgTypeInfo();
        // The type info is filled by the unpack call and the printer info is read after it. The
        // flags captured below are independent, so one packet can trigger several callbacks.
        YkDataPacket.unPkgMsg2(recvbuf, recvbuf.length, typeInfo);
        YkPrinterInfo printerInfo = YkDataPacket.getPrinterInfo();
        boolean isIfPrinterStatus1 = typeInfo.isIfPrinterStatus();
        boolean isIfPrinterStatus2 = typeInfo.isifPrinterStatus81();
        boolean isIfBleFlowCtrlInit = typeInfo.isIfBleFlowCtrlInit();
        boolean isIfBleDisconnectReq = typeInfo.isIfBleDisconnectReq();
        boolean isIfBleFlowCtrlEvent = typeInfo.isIfBleFlowCtrlEvent();
        if (isIfPrinterStatus1 || isIfPrinterStatus2) {
            if (mPrinterStatusNotifyListener != null)
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo);
            boolean printing = printerInfo.isPrinting();
            // Both status kinds are forwarded, but completion is checked only on the
            // isifPrinterStatus81 kind. The first such idle report after print fires completion
            // once, because mStartPrint is then cleared.
            if (isIfPrinterStatus2 && !printing && mStartPrint) {
                setStartPrint(false);
                if (mPrintCompletedListener != null) {
                    mPrintCompletedListener.onPrintCompleted();
                }
            }
        }
        logD("\u72b6\u6001 [isIfBleDisconnectReq]=" + isIfBleDisconnectReq + " [isIfBleFlowCtrlInit]=" + isIfBleFlowCtrlInit + " [isIfBleFlowCtrlEvent]=" + isIfBleFlowCtrlEvent);
        if (isIfBleDisconnectReq) {
            if (mPrinterStatusNotifyListener != null)
                mPrinterStatusNotifyListener.onPrinterDisconnect();
        }
        // If a packet carries both the token-init and token-event flags, only onTokenSet is
        // called.
        if (isIfBleFlowCtrlInit) {
            logD("\u521d\u59cb\u503c\uff1a" + printerInfo.getBleTokenBytes());
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onTokenSet(printerInfo.getBleTokenBytes());
            }
        } else if (isIfBleFlowCtrlEvent) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onTokenUpdate(printerInfo.getBleTokenBytes());
            }
        }
        if (typeInfo.isIfFirmwareVersion()) {
            if (mGetFirmwareVersionListener != null)
                mGetFirmwareVersionListener.onGetFirmwareVersion(printerInfo.getFirmwareVersion());
        }
        if (typeInfo.isIfSerialNumber()) {
            if (mGetSnListener != null) mGetSnListener.onGetSn(printerInfo.getDeviceID());
        }
        if (typeInfo.isIfFirmwareUpgradeState()) {
            int firmwareUpgrade = printerInfo.getUpdateStatus();
            int firmwareUpgradePkgCount = printerInfo.getUpdatePkgCount();
            // The next packet is released only for updateStatus 1 with a packet count of 0 or
            // more; any other reply stops the sequence without a callback.
            boolean upgradeStart = firmwareUpgrade == 1;
            boolean ok = firmwareUpgradePkgCount >= 0;
            logD("\u6536\u5230\u56fa\u4ef6\u5347\u7ea7\u6d88\u606f...updateStatus=" + firmwareUpgrade + " updatePkgCount=" + firmwareUpgradePkgCount);
            if (upgradeStart && ok) {
                logD("\u56de\u8c03\u5347\u7ea7\u6307\u4ee4...");
                callbackFirmwareUpgrade();
            }
        }
    }

    /**
     * 设置获取获取序列号监听
     */
    public void setGetSnListener(IGetSnListener getSnListener) {
        mGetSnListener = getSnListener;
    }

    /**
     * 设置打印完成监听（常驻）
     */
    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        mPrintCompletedListener = printCompletedListener;
    }

    /**
     * 获取固件版本号监听
     */
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener firmwareVersionListener) {
        mGetFirmwareVersionListener = firmwareVersionListener;
    }

    /**
     * 打印机状态通知（常驻回调）
     *
     * @param printerStatusNotifyListener 此回调常驻，建议连接后立即设置
     */
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        this.mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    /**
     * 设置打印指令回调命令监听
     *
     * @param listener {@link ICallbackCommandQ2Listener}回调相关命令监听
     */
    private void setCallbackCommandListener(ICallbackCommandQ2Listener listener) {
        this.mCallbackCommandListener = listener;
    }

    /**
     * 获取当前通过{@link #handleData(byte[])}获取打印机相关信息
     */
    public YkPrinterInfo getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfo();
    }

    /**
     * 开始固件升级
     *
     * @param bytes    固件文件路径
     * @param listener 固件升级监听回调
     */
    public void startFirmwareUpgrade(String bytes, IFirmwareUpgradeListener listener) {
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
            e.printStackTrace();
        }
        if (data == null) {
            logD("\u8bfb\u53d6\u6587\u4ef6" + bytes + "\u5931\u8d25");
            listener.onFirmwareUpgrade(IFirmwareUpgradeCode.ERROR_FILE, new byte[0], 0, 0);
            return;
        }
        this.mFirmwareUpgradeListener = listener;
        // Any previous packet list is replaced and the position reset, so a new upgrade always
        // starts from the first packet.
        mFirmwareData.clear();
        ArrayList<byte[]> firmwareDataH702 = YkDataPacket.getFirmwareDataH702(data, data.length);
        mFirmwareData.addAll(firmwareDataH702);
        mPackPosition = 0;
        callbackFirmwareUpgrade();
    }

    /**
     * 回调升级包
     */
    private void callbackFirmwareUpgrade() {
        // Returns quietly once every packet has been handed out, and also when no upgrade has been
        // started in this instance, since the list is then empty and the listener is never
        // touched.
        if (mPackPosition >= mFirmwareData.size()) return;
        byte[] data = mFirmwareData.get(mPackPosition);
        // Example with 3 packets: index 0 goes out as PREPARE_UPGRADE, index 1 as SEND and index 2
        // as UPGRADE. With a single packet the first branch wins, so that packet is
        // PREPARE_UPGRADE and UPGRADE is never reported.
        if (mPackPosition == 0) {
            mFirmwareUpgradeListener.onFirmwareUpgrade(IFirmwareUpgradeCode.PREPARE_UPGRADE, data, mPackPosition, mFirmwareData.size());
        } else if (mPackPosition == (mFirmwareData.size() - 1)) {
            mFirmwareUpgradeListener.onFirmwareUpgrade(IFirmwareUpgradeCode.UPGRADE, data, mPackPosition, mFirmwareData.size());
        } else {
            mFirmwareUpgradeListener.onFirmwareUpgrade(IFirmwareUpgradeCode.SEND, data, mPackPosition, mFirmwareData.size());
        }
        mPackPosition++;
    }


    /**
     * 释放数据包相关资源，使用完此类后调用
     */
    public void release() {
        YkDataPacket.release();
    }

    /**
     * 是否输出日志
     *
     * @param log 是否输出 {@code true} 输出日志
     */
    public static void setLog(boolean log) {
        mLog = log;
    }

    private void logD(String info) {
        if (mLog) Log.d(TAG, info);
    }

    /**
     * @param startPrint 是否开始打印
     */
    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /**
     * 是否在打印中
     */
    public boolean isPrinting() {
        // Reflects this helper's own flag, not the printing state in the last status the printer
        // sent.
        return mStartPrint;
    }

}
