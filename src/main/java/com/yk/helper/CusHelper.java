/*
 * Decodes printer replies into listener callbacks and hands outgoing bytes to listeners for the
 * caller to send. There is no request handshake: print emits the bitmap bytes at once and marks
 * printing as started, and completion is inferred when a status-81 message shows the printer no
 * longer printing. handleData also forwards status, firmware version, paper type and serial
 * number, and drives the firmware upgrade. startFirmwareUpgrade begins the upgrade, and each
 * upgrade-state reply advances it one packet at a time. Print and upgrade progress are kept in
 * instance fields shared by these calls.
 */
package com.yk.helper;

import com.yk.YkMsgTypeInfo;
import com.yk.YkPaperType;
import com.yk.YkPrinterInfo;
import com.yk.YkUtil;
import com.yk.common.YkDataPacket;

import java.io.IOException;
import java.util.ArrayList;

public class CusHelper {

    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;

    private IPrintCompletedListener mPrintCompletedListener;

    private IGetFirmwareVersionListener mGetFirmwareVersionListener;

    private IGetPaperTypeListener mGetPaperTypeListener;

    private ICallbackCommandListener mCallbackCommandListener;

    private IGetSnListener mGetSnListener;

    private IFirmwareUpgradeListener mFirmwareUpgradeListener;

    /**
     * Set by print or startPrint and cleared when completion is detected; it gates
     * onPrintCompleted so that it fires once per started print.
     */
    private boolean mStartPrint;

    /**
     * Read only when the printer reports upgrade state 0.
     */
    private String mFirmwarePath;

    /**
     * Packets from YkDataPacket.getFirmwareData; the printer's packet count is used directly as
     * the next index.
     */
    private ArrayList<byte[]> mFirmwareData = new ArrayList<>();

    /**
     * Last packet index emitted; it is only advanced by a higher count in upgrade state 1, and
     * reset to 0 on reload.
     */
    private int mPackPosition = 0; //固件包下发位置;


    public void setGetPaperTypeListener(IGetPaperTypeListener listener) {
        mGetPaperTypeListener = listener;
    }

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
     * 回调bitmap bytes发送
     */
    public void print(byte[] printBitmapBytes, ICallbackCommandListener listener) {

        // Null input is ignored without any callback or state change.
        if (printBitmapBytes == null || listener == null)
            return;

        // The flag is set before the bytes go out, so any later status-81 reply showing the
        // printer idle reports completion.
        setStartPrint(true);
        setCallbackCommandListener(listener);
        listener.onCallbackCommand(printBitmapBytes);
    }


    /**
     * 根据协议获取相应的信息
     * 处理接下来的数据 根据接下来的类型 记忆打印机当前的状态
     */
    public void handleData(byte[] msgSrc, int dataLen) {
        // Only null or empty buffers and negative lengths are rejected. Each message flag is
        // checked separately, so one buffer may fire several callbacks, in the order below.
        if (msgSrc != null && msgSrc.length > 0 && dataLen >= 0) {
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

                // Completion is inferred from a status-81 message with printing false while
                // mStartPrint is set. Clearing the flag first means repeated idle statuses do not
                // report completion again, and a plain status message never ends a print.
                boolean printing = printerInfo.isPrinting();
                if (isIfPrinterStatus81 && !printing) {
                    //打印完成
                    if (mStartPrint) {
                        setStartPrint(false);

                        if (mPrintCompletedListener != null) {
                            mPrintCompletedListener.onPrintCompleted();
                        }
                    }
                }
            }

            if (ykMsgTypeInfo.isIfFirmwareVersion()) {
                String firmwareVersion = printerInfo.getFirmwareVersion();
                if (firmwareVersion != null) {
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersion);
                    }
                }
            }

            //纸张类型
            if (ykMsgTypeInfo.isIfPaperType()) {
                // Paper type is fetched from YkDataPacket only when a listener is set.
                if (mGetPaperTypeListener != null) {
                    YkPaperType ykPaperType = YkDataPacket.getPaperType();
                    mGetPaperTypeListener.onGetPaperType(ykPaperType);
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
        }
    }


    /**
     * State 0 loads and splits the file and sends packet 0. State 1 sends the packet the printer's
     * count points at, or the verify command once the count reaches the total. State 2 reports
     * success and 255 a verify error, and other states do nothing. With 2 packets, count 1 sends
     * packet 1 at 100%, and count 2 sends VERIFY.
     */
    private void handleUpgrade(YkPrinterInfo printerInfo) {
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
                    }
                    // 固件全部发送完成后 告诉打印机升级
                    else {
                        callbackFirmwareUpgradeListener(CusUpgradeCode.VERIFY, YkDataPacket.getVerifyAndUpgradeCommand());
                    }

                }
                break;
            case 0:
                mFirmwareData.clear();

                byte[] bytes = new byte[0];
                // A read failure is only printed; the list stays cleared, so ERROR_FILE is
                // reported below, as it is for a null result from getFirmwareData.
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
     * (position + 1) / total * 100, truncated; for example, position 1 of 3 packets gives 66.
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

    /**
     * Stores the path and listener, then emits START with the enter-upgrade command for the caller
     * to send; the file is read when the printer later answers with upgrade state 0.
     */
    public void startFirmwareUpgrade(String filePath, IFirmwareUpgradeListener listener) {
        if (filePath == null)
            throw new IllegalArgumentException("filePath can't be null");

        if (listener == null)
            throw new IllegalArgumentException("IFirmwareUpgradeListener can't be null");

        mFirmwarePath = filePath;
        mFirmwareUpgradeListener = listener;
        //回调进入固件升级模式命令
        callbackFirmwareUpgradeListener(CusUpgradeCode.START, YkDataPacket.getStartUpgradeFirmwareCommand());
    }

    /**
     * 固件升级状态码
     */
    public interface CusUpgradeCode {
        /**
         * First argument of onFirmwareUpgrade; START, SEND and VERIFY carry bytes to send, while
         * SUCCESS and the errors carry an empty array.
         */
        int START = 0; //开始升级
        int SEND = 1; //正常下发
        int VERIFY = 2; //校验
        int SUCCESS = 3; //升级完成
        int ERROR_FILE = -2; //文件异常
        int ERROR_VERIFY = -3; //校验失败
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }


    /**
     * Marks a print as started for bytes sent without print, so the next idle status-81 message
     * still reports completion.
     */
    public void startPrint() {
        setStartPrint(true);
    }


    /**
     * Returns this helper's flag, not the decoded printer state.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }


    /**
     * Reads from YkDataPacket, which handleData updates on each decoded reply.
     */
    public YkPrinterInfo getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfo();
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

    //回调命令 监听
    public interface ICallbackCommandListener {
        /**
         * Receives the raw bitmap bytes from print; unlike a command-typed callback, it has no
         * type argument.
         */
        void onCallbackCommand(byte[] callbackCommand);
    }

    //获取sn监听
    public interface IGetSnListener {
        void onGetSn(String sn);
    }

    //固件升级通知监听
    public interface IFirmwareUpgradeListener {
        void onFirmwareUpgrade(int state, byte[] data);

        //进度监听
        void onUpgradeProgress(int progress);
    }

    //获取纸张类型监听
    public interface IGetPaperTypeListener {
        void onGetPaperType(YkPaperType paperType);
    }
    //------------------------------------------------------------------
}
