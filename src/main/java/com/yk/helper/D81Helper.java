/*
 * Runs print jobs through a step machine, READY, BEGIN, PRINT_BITMAP, END, driven by printer
 * messages passed to handleData. print queues the bitmap, moves to BEGIN and emits the start
 * command. An idle print status then sends the joined bitmap, a good receive status sends the end
 * command, and a final idle status returns to READY, starts the next queued entry with a new start
 * command and reports completion. Any non-zero status clears the queue and reports an interrupt
 * reason. Commands leave only through ICallbackCommandListener, and the step and the queue are
 * guarded by the D81Helper class lock, which all instances share.
 */
package com.yk.helper;

import android.util.Log;

import com.yk.YkTcpMsgTypeInfo;
import com.yk.YkTcpPrinterInfo;
import com.yk.common.YkDataPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备D81实现UDP和TCP打印时状态
 */
public class D81Helper {
    private String TAG = "D81Helper";

    public D81Helper() {
        mStep = STEP.READY;
        sendData = new ArrayList<>();
    }

    private interface STEP {
        int READY = 0;
        int BEGIN = 1;
        int PRINT_BITMAP = 2;
        int END = 3;
    }

    private int mStep;

    /**
     * A queue of entries, each a list of chunks that are joined into one payload when the entry is
     * sent; print and addCutData each add a one-chunk entry.
     */
    private List<List<byte[]>> sendData;

    /**
     * Last print and receive statuses parsed from the printer; doNext treats 0 as idle or received
     * and anything else as a fault.
     */
    private int mPrintCurrentState;
    private int mReceiverState;
    private ICallbackCommandListener mCallbackCommandListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IQueryPrintInfoListener mQueryPrintInfoListener;
    private boolean mStartPrint;

    /**
     * 打印中断原因类型
     */
    public interface PrintInterruptD81Constant {
        /**
         * 刚开始 begin
         */
        int D81_REASON_DISABLE_BEGIN = 0;
        /**
         * 接收数据状态异常
         */
        int D81_REASON_RECEIVER_ERROR = 1;
        /**
         * 结束打印 end
         */
        int D81_REASON_DISABLE_END = 2;
    }

    /**
     * 回调处理的命令
     */
    public interface ICallbackCommandListener {
        /**
         * cmd
         *
         * @param cmd 指令
         */
        void onCallbackCommand(byte[] cmd);

        /**
         * 打印过程有异常
         *
         * @param errType type {@link PrintInterruptD81Constant}
         */
        void onPrintInterrupt(int errType);
    }

    /**
     * 监听打印机状态信息
     */
    public interface IPrinterStatusNotifyListener {
        /**
         * 回调
         *
         * @param bean {@link YkTcpPrinterInfo}
         */
        void onPrinterStatusNotify(YkTcpPrinterInfo bean);
    }

    /**
     * 监听设置或获取打印机信息
     */
    public interface IQueryPrintInfoListener {
        /**
         * 回调
         *
         * @param bean {@link YkTcpPrinterInfo}
         */
        void onQueryPrintInfo(YkTcpPrinterInfo bean);
    }

    /**
     * 监听打印完毕
     */
    public interface IPrintCompletedListener {
        /**
         * 打印完成
         */
        void onPrintCompleted();
    }

    /**
     * 打印
     *
     * @param bitmapCommands 打印内容
     */
    public void print(byte[] bitmapCommands, ICallbackCommandListener callbackCommandListener) {
        // reset clears the whole queue, including any cut entry added earlier, so addCutData must
        // be called after print and not before it.
        synchronized (D81Helper.class) {
            mCallbackCommandListener = callbackCommandListener;
            reset();
            List<byte[]> temp = new ArrayList<>();
            temp.add(bitmapCommands);
            sendData.add(temp);
        }
        // Because reset left the step at READY, getFirstCmd moves it to BEGIN and returns the
        // start command.
        byte[] cmd = getFirstCmd();
        callbackByte(cmd);
    }

    /**
     * 接受数据
     *
     * @param buf buf
     * @param len len
     */
    public void handleData(byte[] buf, int len) {
        // Null or empty buffers and negative lengths are dropped; a length of 0 still gets parsed.
        if (buf == null || buf.length <= 0 || len < 0) return;
        YkTcpMsgTypeInfo ykTcpMsgTypeInfo = new YkTcpMsgTypeInfo();

        YkDataPacket.unPkgTcpMsg(buf, len, ykTcpMsgTypeInfo);
        // Read from YkDataPacket's static getter after parsing, so it holds whatever that class
        // last parsed.
        YkTcpPrinterInfo ykTcpPrinterInfo = YkDataPacket.getTcpPrinterInfo();
        if (ykTcpMsgTypeInfo.isIfPrintStatus()) {
            mPrintCurrentState = ykTcpPrinterInfo.getPrintStatus();
            logD("打印机空闲状态=" + mPrintCurrentState);
            synchronized (D81Helper.class) {
                // A print status drives the BEGIN and END steps; in READY doNext does nothing.
                if (mStep != STEP.PRINT_BITMAP) doNext();
            }
        }
        if (ykTcpMsgTypeInfo.isIfDataSendStatus()) {
            mReceiverState = ykTcpPrinterInfo.getReceiveStatus();
            logD("打印机接收数据状态=" + mReceiverState);
            synchronized (D81Helper.class) {
                // A receive status moves the job on only while the bitmap is outstanding.
                if (mStep == STEP.PRINT_BITMAP) doNext();
            }

        }
        // Each flag is checked on its own, so one message can trigger several of these branches;
        // heartbeats and info are forwarded at any step.
        if (ykTcpMsgTypeInfo.isIfHeartbeat()) {
            // 可做心跳检测
            if (mPrinterStatusNotifyListener != null)
                mPrinterStatusNotifyListener.onPrinterStatusNotify(ykTcpPrinterInfo);
        }
        if (ykTcpMsgTypeInfo.isIfPrinterInfo()) {
            if (mQueryPrintInfoListener != null)
                mQueryPrintInfoListener.onQueryPrintInfo(ykTcpPrinterInfo);
        }
    }

    private void doNext() {
        synchronized (D81Helper.class) {
            switch (mStep) {
                case STEP.READY:
                    // 当前状态为空闲状态 可以打印
                    break;
                case STEP.BEGIN:
                    // Example: in BEGIN, status 0 moves the job to PRINT_BITMAP and sends the
                    // queued bitmap; status 1 clears the queue and reports
                    // D81_REASON_DISABLE_BEGIN.
                    if (mPrintCurrentState == 0) {
                        logD("begin 状态为空闲");
                        mStep = STEP.PRINT_BITMAP;
                        setStartPrint(true);
                        sendBitmapData();
                    } else {
                        logD("begin 状态异常：" + mPrintCurrentState);
                        reset();
                        printInterrupt(PrintInterruptD81Constant.D81_REASON_DISABLE_BEGIN);
                    }
                    break;
                case STEP.PRINT_BITMAP:
                    if (mReceiverState == 0) {
                        logD("接受数据包成功");
                        mStep = STEP.END;
                        sendQueryEndCmd();
                    } else {
                        logD("接收状态异常：" + mReceiverState);
                        reset();
                        printInterrupt(PrintInterruptD81Constant.D81_REASON_RECEIVER_ERROR);
                    }
                    break;
                case STEP.END:
                    if (mPrintCurrentState == 0) {
                        logD("end 状态为空闲");
                        mStep = STEP.READY;
                        // The step is set to READY first, so getFirstCmd can move to BEGIN if
                        // another entry is queued.
                        sendNextPrintDataIfNeed();
                        setStartPrint(false);
                        // Completion is reported for each finished entry, even when the next
                        // queued entry has just been started.
                        if (mPrintCompletedListener != null) mPrintCompletedListener.onPrintCompleted();
                    } else {
                        logD("end 状态异常：" + mPrintCurrentState);
                        reset();
                        printInterrupt(PrintInterruptD81Constant.D81_REASON_DISABLE_END);
                    }
                    break;

            }
        }
    }

    private void sendBitmapData() {
        // Takes the head entry; the queue must hold one here. Example: chunks of 3 and 5 bytes
        // become one 8-byte array in their queued order.
        List<byte[]> bitmapDatas = sendData.remove(0);
        int totalLen = 0;
        for (byte[] bitmapData : bitmapDatas) {
            totalLen += bitmapData.length;
        }
        byte[] data = new byte[totalLen];
        int pos = 0;
        for (byte[] arr : bitmapDatas) {
            System.arraycopy(arr, 0, data, pos, arr.length);
            pos += arr.length;
        }
        callbackByte(data);
    }

    /**
     * Leaves the listeners and the last status values unchanged.
     */
    private void reset() {
        mStep = STEP.READY;
        sendData.clear();
    }

    private byte[] getBeginCmd() {
        byte[] start = YkDataPacket.getTcpStartOfDataCommand();
        logD("获取start指令");
        return start;
    }


    /**
     * Returns null in any step other than READY, and callbackByte then sends nothing.
     */
    private byte[] getFirstCmd() {
        if (mStep == STEP.READY) {
            mStep = STEP.BEGIN;
            return getBeginCmd();
        }
        return null;
    }

    private void sendQueryEndCmd() {
        byte[] endCmd = YkDataPacket.getTcpEndOfDataCommand();
        logD("获取end指令");
        callbackByte(endCmd);
    }

    private void sendNextPrintDataIfNeed() {
        if (sendData.size() > 0) {
            byte[] cmd = getFirstCmd();
            callbackByte(cmd);
        }
    }

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        this.mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        this.mPrintCompletedListener = printCompletedListener;
    }

    private IPrintCompletedListener mPrintCompletedListener;

    public void setQueryPrintInfoListener(IQueryPrintInfoListener queryPrintInfoListener) {
        this.mQueryPrintInfoListener = queryPrintInfoListener;
    }

    private void callbackByte(byte[] cmd) {
        if (cmd == null) return;
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onCallbackCommand(cmd);
        }
    }

    /**
     * 获取最近解析到的打印机信息
     *
     * @return {@link YkTcpPrinterInfo}
     */
    public YkTcpPrinterInfo getYkTcpPrinterInfo() {
        // Reads YkDataPacket's static getter, so the result reflects the last message parsed by
        // that class.
        return YkDataPacket.getTcpPrinterInfo();
    }

    private boolean mLogEnable;

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    private void logE(String tag) {
        if (mLogEnable) Log.e(TAG, tag);
    }

    private void logD(String tag) {
        if (mLogEnable) Log.d(TAG, tag);
    }

    /**
     * 打印数据结束 添加切纸指令
     */
    public void addCutData(){
        // Example: print then addCutData gives the queue [bitmap, cut]; the bitmap is sent at
        // BEGIN, and at the idle END the cut entry starts again with a start command.
        synchronized (D81Helper.class) {
            List<byte[]> temp = new ArrayList<>();
            temp.add(setCut());
            sendData.add(temp);
        }
    }

    private byte[] setCut() {
        byte[] cmds = YkDataPacket.getCutCommand();
        return cmds;
    }

    private void printInterrupt(int errType) {
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(errType);
        }
    }

    private void setStartPrint(boolean start) {
        mStartPrint = start;
    }

    /**
     * True from the moment the bitmap is sent until the END step sees an idle printer.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }
}
