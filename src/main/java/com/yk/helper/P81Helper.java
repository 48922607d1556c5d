/*
 * Sends print data and interprets replies for a printer that needs no request handshake. print
 * hands the bytes straight to the caller's listener for sending and marks a job as started, and
 * handleData parses each reply to report status, completion and firmware version. Completion is
 * inferred only from the ifA6PrinterStatus kind of status, and only while a job started by print
 * is outstanding.
 */
package com.yk.helper;

import com.yk.YkMsgTypeInfo;
import com.yk.YkPrinterInfo;
import com.yk.common.YkDataPacket;

public class P81Helper {
    private boolean mStartPrint;
    protected ICallbackCommandListener mCallbackCommandListener;
    private IGetFirmwareVersionListener mGetFirmwareVersionListener;
    private IPrinterStatusNotifyListener mPrinterStatusNotifyListener;
    private IPrintCompletedListener mPrintCompletedListener;

    public void setPrinterStatusNotifyListener(IPrinterStatusNotifyListener l) {
        this.mPrinterStatusNotifyListener = l;
    }

    public void setPrintCompletedListener(IPrintCompletedListener l) {
        this.mPrintCompletedListener = l;
    }

    public void setGetFirmwareVersionListener(IGetFirmwareVersionListener l) {
        mGetFirmwareVersionListener = l;
    }

    protected void setCallbackCommandListener(ICallbackCommandListener callbackCommandListener) {
        mCallbackCommandListener = callbackCommandListener;
    }

    /**
     * 根据data字节打印
     */
    public void print(byte[] data, ICallbackCommandListener l) {
        // A call with null data or a null listener is ignored; the earlier listener and print flag
        // are kept.
        if (data == null || l == null) {
            return;
        }
        setStartPrint(true);
        setCallbackCommandListener(l);
        // There is no request step here; the data is sent as it is through the listener.
        l.onCallbackCommand(data);
    }

    public void handleData(byte[] data, int len) {
        // Replies with null or empty data or a negative length are ignored.
        if (data != null && data.length > 0 && len >= 0) {
            YkMsgTypeInfo msgTypeInfo = new YkMsgTypeInfo();
            //解包
            YkDataPacket.unPkgMsg2(data, len, msgTypeInfo);
            YkPrinterInfo ykPrinterInfo = YkDataPacket.getPrinterInfo();

            boolean ifPrinterStatus = msgTypeInfo.isIfPrinterStatus();
            boolean ifA6PrinterStatus = msgTypeInfo.isifPrinterStatus81();
            // Both status kinds notify the listener, which is told which kind arrived, but only
            // the ifA6PrinterStatus kind can end a print.
            if (ifPrinterStatus || ifA6PrinterStatus) {
                if (mPrinterStatusNotifyListener != null) {
                    //打印机状态回调
                    mPrinterStatusNotifyListener.
                            onPrinterStatusNotify(ykPrinterInfo, ifA6PrinterStatus);
                }

                boolean printing = ykPrinterInfo.isPrinting();
                if (ifA6PrinterStatus) {
                    // Completion is level-based here. The first such status showing not printing
                    // while mStartPrint is set fires onPrintCompleted once and clears the flag,
                    // and later ones find the flag false.
                    if (!printing) {
                        if (mStartPrint) {
                            setStartPrint(false);
                            if (mPrintCompletedListener != null) {
                                mPrintCompletedListener.onPrintCompleted();
                            }
                        }

                    }
                }
            }

            if (msgTypeInfo.isIfFirmwareVersion()) {
                String fwVersion = ykPrinterInfo.getFirmwareVersion();
                if (fwVersion != null) {
                    // replace removes every CRLF pair, so a version ending in \r\n is reported
                    // without it; a lone \r or \n stays.
                    String newFwVersionS = fwVersion.replace("\r\n", "");
                    //版本号
                    if (mGetFirmwareVersionListener != null) {
                        mGetFirmwareVersionListener.onGetFirmwareVersion(newFwVersionS);
                    }
                }
            }
        }
    }

    private void setStartPrint(boolean start) {
        mStartPrint = start;
    }


    /**
     * True from print until a completing status; this is not the printer's own printing flag.
     */
    public boolean isPrinting() {
        return mStartPrint;
    }

    public YkPrinterInfo getYkPrinterInfo() {
        return YkDataPacket.getPrinterInfo();
    }

    public interface IPrinterStatusNotifyListener {
        void onPrinterStatusNotify(YkPrinterInfo printerInfo, boolean ifA6PrinterStatus);
    }

    public interface IPrintCompletedListener {
        void onPrintCompleted();
    }

    public interface IGetFirmwareVersionListener {
        void onGetFirmwareVersion(String version);
    }

    public interface ICallbackCommandListener {
        void onCallbackCommand(byte[] data);

        void onPrintInterrupt(int reason);
    }
}
