/*
 * Drives a print job by exchanging byte commands through a caller-supplied listener, querying
 * paper info before each bitmap. print queues the bitmap and, when no query is pending, sends the
 * paper-info query and starts a timeout timer. handleData parses each reply, reports status,
 * paper-loaded, completion and firmware version, and on a paper-info reply stores the remaining
 * points and calls tryPrintBitmap. That method cancels the timer, returns the step to READY and
 * sends the oldest queued bitmap only if one whole 29.7 cm page fits; otherwise it clears the
 * queue and reports reason 0. A timeout resets the step and reports reason 10001.
 */
package com.yk.helper;

import com.yk.YkMsgTypeInfo;
import com.yk.YkPrinterInfo;
import com.yk.common.YkDataPacket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T81打印-帮助类
 */
public class T81Helper {

    /***打印服务的查询纸张信息的超时时间*/
    private long mQueryPaperOverTime = 3000;

    /**
     * Bitmap payloads waiting for a paper-info reply; print appends to the tail and sendBitmapData
     * takes from the head, while getFirstCmd and printInterrupt remove entries when a job is
     * refused or aborted.
     */
    private List<byte[]> mSendData   = new ArrayList<>();
    /**
     * Written by print, by the reply handler and by the timeout timer's thread; GET_PAPER_INFO_END
     * means a query is out, and print calls are refused until a reply or a timeout returns it to
     * READY.
     */
    private int mStep = STEP.READY;
    //查询纸张信息定时器的同步锁
    private final Object QUERY_PAPER_TYPE_LOCK = new Object();

    /**
     * A new Timer is created for every query and set to null once tryPrintBitmap handles the
     * reply; access is guarded by QUERY_PAPER_TYPE_LOCK.
     */
    private Timer mQueryPaperTypeTimer;
    //查询到纸张详情的回调接口
    private IGetPaperInfoListener mGetPaperInfoListener;
    //打印机连接-状态变更的回调接口
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    //打印完成的回调接口
    private IPrintCompletedListener mPrintCompletedListener;
    //获取固件版本的回调接口
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    //指令回调接口
    protected ICallbackCommandListener mCallbackCommandListener;
    //纸张装载完成的回调接口
    private IPaperLoadedListener mPaperLoadedListener;
    //是否正在打印
    private boolean mIsPrinting;
    //纸张是否已装入
    private boolean mIsPaperLoaded;
    //是否开始打印
    private boolean mStartPrint;

    //剩余纸张点数
    private int remainingPoints;

    private interface STEP {
        /***就绪*/
        int READY              = 0;
        /***已发送纸张信息查询，等待返回*/
        int GET_PAPER_INFO_END = 1;
    }

    public interface PrintInterruptT81Constant {
        /*** 碳带不足*/
        int T81_REASON_INSUFFICIENT_CARBON_BELT = 0;
        /*** 上一任务未结束*/
        int T81_REASON_10000 = 10000;
        /*** 查询纸张信息超时*/
        int T81_REASON_10001 = 10001;
    }

    private byte[] getFirstCmd() {
        // One paper query at a time: only the READY step may send a new query. A second print
        // during the wait is refused with reason 10000, and only the data just added is dropped
        // from the queue.
        if (mStep == STEP.READY) {
            mStep = STEP.GET_PAPER_INFO_END;
            startQueryPaperTypeTimerTask();
            // print sends these query bytes through onCallbackCommand; the queued bitmap waits
            // until handleData sees the paper-info reply.
            return getPaperTypeCommand();
        }
        mSendData.remove(mSendData.size() - 1);
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(PrintInterruptT81Constant.T81_REASON_10000);
        }
        // Null tells print that this job was refused and nothing is to be sent.
        return null;
    }

    /***收到纸张信息后，尝试发送位图数据*/
    private void tryPrintBitmap() {
        // Locking on the class object makes the step check and reset below run as one unit, so a
        // paper-info reply handled twice sends only one bitmap.
        synchronized (T81Helper.class) {
            // A paper-info reply that arrives while no query is pending, for example after a
            // timeout, only updates remainingPoints and sends nothing.
            if (mStep == STEP.GET_PAPER_INFO_END) {
                stopQueryPaperTypeTimerTask();
                mStep = STEP.READY;
                // Uses the remainingPoints value just stored by handleData; for example 3000
                // points gives 25.42 cm, under one 29.7 cm page, so the job is dropped with reason
                // 0.
                if (!isCanPrintPageLessThanOne()) {
                    sendBitmapData();
                }else {
                    printInterrupt(PrintInterruptT81Constant.T81_REASON_INSUFFICIENT_CARBON_BELT);
                }
            }
        }
    }

    /***打印内容数据*/
    private void sendBitmapData() {
        if (mSendData.size() > 0) {
            byte[] data = mSendData.remove(0);
            // mStartPrint is set even for a null entry, which arms the completion report in
            // handleData.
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

    /***获取查询纸张信息的指令，每次打印都要先查询纸张信息，再发送位图打印指令*/
    public byte[] getPaperTypeCommand(){
        return YkDataPacket.getPaperTypeCommand();
    }

    /***设置- 打印机状态通知 监听器*/
    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener printerStatusNotifyListener) {
        mPrinterStatusNotifyListener = printerStatusNotifyListener;
    }

    /***设置- 打印完成 监听器*/
    public void setPrintCompletedListener(IPrintCompletedListener printCompletedListener) {
        mPrintCompletedListener = printCompletedListener;
    }

    /***设置- 获取固件版本 监听器*/
    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener getfirmwareVersionListener) {
        mGetFirmwareVersionListener = getfirmwareVersionListener;
    }

    /***设置- 指令回调 监听器*/
    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    /***设置- 纸张装载成功事件监听器*/
    public void setPaperLoadedListener(IPaperLoadedListener paperLoadedListener) {
        mPaperLoadedListener = paperLoadedListener;
    }

    /***获取纸张有效打印长度完成后-的监听器*/
    public void setGetPaperInfoListener(IGetPaperInfoListener getPaperInfoListener) {
        mGetPaperInfoListener = getPaperInfoListener;
    }

    /**
     * Only outlet for outgoing bytes; when no command listener has been set, commands are
     * discarded.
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
     * 获取碳带的-剩余有效长度（单位cm，精确到0.01cm）
     */
    public float getSuppliesRemainLength() {
        //1. 将碳带的-剩余有效点数换算为cm
        float canPrintCm = remainingPoints / 11.8f / 10;
        //2. 获取碳带的-剩余有效长度（单位cm，精确到0.01cm）
        BigDecimal suppliesRemainCm = new BigDecimal(canPrintCm);
        // Worked example: 4000 / 11.8 / 10 = 33.898..., which rounds half up to 33.90.
        return suppliesRemainCm.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取- 剩余碳带-是否够打1页A4纸的长度，true-长度不够打1页A4纸，false-长度够打1页A4纸
     */
    public boolean isCanPrintPageLessThanOne() {
        //当-剩余碳带的可打印页数<1，返回true
        if (getCanPrintPage() < 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取- 剩余碳带的-可打印页数
     */
    public int getCanPrintPage() {
        //1. 获取碳带的-剩余有效长度（单位cm，精确到0.01cm）
        float supplies = getSuppliesRemainLength();
        //2. 计算碳带的-可打印页数，向下取整
        float paperHeight = 29.7F;
        // The int cast truncates, so 33.90 / 29.7 = 1.14 gives 1 page and 25.42 / 29.7 = 0.86
        // gives 0 pages.
        return (int) (supplies / paperHeight);
    }

    /**
     * 获取- 碳带是否用尽，true-用尽，false-未用尽
     */
    public boolean isSuppliesExhaust() {
        // remainingPoints starts at 0, so supplies count as exhausted until the first paper-info
        // reply.
        if (remainingPoints <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 手动打印-发送位图数据
     *
     * @param bitmapData 位图-字节数据
     */
    public void print(byte[] bitmapData, ICallbackCommandListener callbackCommandListener) {
        // The listener is replaced on every call, so a refusal or any later interrupt goes to the
        // latest caller's listener.
        setCallbackCommandListener(callbackCommandListener);
        mSendData.add(bitmapData);
        // cmd is non-null only when this call moved the step out of READY.
        byte[] cmd = getFirstCmd();
        if (cmd != null) {
            callbackByte(cmd);
        }
    }

    /***处理打印机的回应数据		*/
    public void handleData(byte[] data, int length) {
        if (null == data || data.length <= 0 || length < 0) {
            return;
        }
        // The branches below test the flags of this reply independently, so one reply can trigger
        // several of them.
        YkMsgTypeInfo ykMsgTypeInfo = new YkMsgTypeInfo();
        YkDataPacket.unPkgMsg2(data, length, ykMsgTypeInfo);
        YkPrinterInfo printerInfo = YkDataPacket.getPrinterInfo();

        boolean ifPrinterStatus = ykMsgTypeInfo.isIfPrinterStatus();
        boolean isifPrinterStatus81 = ykMsgTypeInfo.isifPrinterStatus81();


        //1. 更新打印机状态-》通知状态事件变更
        if (ifPrinterStatus || isifPrinterStatus81) {
            if (mPrinterStatusNotifyListener != null) {
                mPrinterStatusNotifyListener.onPrinterStatusNotify(printerInfo, isifPrinterStatus81);
            }
            //1.1. 通知纸张装入完成
            boolean paperLoaded = printerInfo.isPaperLoaded();
            // The event fires only on a false-to-true change carried by an 81-type status, though
            // the stored flag follows every status reply.
            if (mIsPaperLoaded != paperLoaded) {
                mIsPaperLoaded = paperLoaded;
                if (mIsPaperLoaded && isifPrinterStatus81) {
                    if (mPaperLoadedListener != null) {
                        mPaperLoadedListener.onPaperLoaded();
                    }
                }
            }

            //1.2. 通知打印完成
            boolean printing = printerInfo.isPrinting();
            // mIsPrinting follows both status kinds; completion is reported only on a
            // true-to-false change in an 81-type status after a bitmap was sent, and clearing
            // mStartPrint prevents a second report.
            if (mIsPrinting != printing) {
                mIsPrinting = printing;
                if (!mIsPrinting && mStartPrint && ykMsgTypeInfo.isifPrinterStatus81()) {
                    setStartPrint(false);
                    if (mPrintCompletedListener != null) {
                        mPrintCompletedListener.onPrintCompleted();
                    }
                }
            }
        }

        //2. 处理固件版本的返回数据
        if (ykMsgTypeInfo.isIfFirmwareVersion()) {
            String firmwareVersion = printerInfo.getFirmwareVersion();
            if (firmwareVersion != null) {
                // Every CRLF pair is removed from the version text before it is reported.
                String firmwareVersionReplaceN = firmwareVersion.replace("\r\n", "");
                if (mGetFirmwareVersionListener != null) {
                    mGetFirmwareVersionListener.onGetFirmwareVersion(firmwareVersionReplaceN);
                }
            }
        }

        //3. 处理纸张类型请求的返回数据
        if (ykMsgTypeInfo.isIfPaperType()) {
            // The listener is told before tryPrintBitmap runs, so its callback can already read
            // the new remaining length.
            remainingPoints = YkDataPacket.getPaperTypeA4().getValidLength();
            if (mGetPaperInfoListener != null) {
                mGetPaperInfoListener.onGetPaperInfo();
            }
            tryPrintBitmap();
        }
    }

    private void setStartPrint(boolean startPrint) {
        mStartPrint = startPrint;
    }

    /***打印机连接上之后，是否正在打印*/
    public boolean isPrinting() {
        // Reports mStartPrint, which is true from the moment a bitmap is sent until completion is
        // reported, not the printer's own printing flag.
        return mStartPrint;
    }

    private void startQueryPaperTypeTimerTask() {
        synchronized (QUERY_PAPER_TYPE_LOCK) {
            // The delay uses mQueryPaperOverTime as it stands at this moment.
            mQueryPaperTypeTimer = new Timer();
            mQueryPaperTypeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread; resetting the step lets the next print send a
                    // fresh query, and printInterrupt empties the queue.
                    mStep = STEP.READY;
                    //回调打印端口-查询纸张打印的有效打印长度-请求超时
                    printInterrupt(PrintInterruptT81Constant.T81_REASON_10001);
                }
            }, mQueryPaperOverTime);
        }
    }

    /***取消查询纸张信息定时器的任务*/
    private void stopQueryPaperTypeTimerTask() {
        synchronized (QUERY_PAPER_TYPE_LOCK) {
            if (mQueryPaperTypeTimer != null) {
                // Cancelling drops the pending timeout task; nulling the field makes a repeated
                // stop do nothing.
                mQueryPaperTypeTimer.cancel();
                mQueryPaperTypeTimer = null;
            }
        }
    }

    /***打印错误的接口*/
    private void printInterrupt(int reason) {
        // Every interrupt drops all queued bitmaps, not only the current job.
        clearBitmapData();
        if (mCallbackCommandListener != null) {
            mCallbackCommandListener.onPrintInterrupt(reason);
        }
    }

    /***查询纸张信息的超时时间*/
    public void setQueryPaperOverTime(long overTime) {
        // The default is 3000 ms; a new value applies from the next query, not to a query already
        // waiting.
        mQueryPaperOverTime = overTime;
    }

    /***获取到收到的打印机内容信息*/
    public YkPrinterInfo getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfo();
    }

    //---------------------------------YK Interface For Public------------------------------------------

    /***查询到纸张详情的回调接口*/
    public interface IGetPaperInfoListener {
        /***查询到纸张详情*/
        void onGetPaperInfo();
    }

    /*** 打印机连接-状态变更的回调接口*/
    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YkPrinterInfo printerInfo, boolean isifPrinterStatus81);
    }

    /*** 打印完成的回调接口*/
    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    /***获取固件版本的回调接口*/
    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String firmwareVersion);
    }

    /*** 打印指令回调接口，在此方法获取指令，并发送给打印端口*/
    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] bytes);

        /**
         * reason is one of the PrintInterruptT81Constant values.
         */
        void onPrintInterrupt(int reason);
    }

    /*** 纸张装入完成的回调接口*/
    public interface IPaperLoadedListener {
        void onPaperLoaded();
    }

}
