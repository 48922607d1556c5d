/*
 * Holds five message-kind flags, each starting false and exposed only through a getter; the class
 * has no setters or constructor arguments, so a new instance reports false for all five.
 */
package com.yk;

public class YkTcpMsgTypeInfo {
    private boolean ifPrintStatus = false;
    private boolean ifDataSendStatus = false;
    private boolean ifPrinterInfo = false;
    private boolean ifUpdateDataSendStatus = false;
    private boolean ifHeartbeat = false;

    public boolean isIfPrintStatus() {
        return ifPrintStatus;
    }

    public boolean isIfDataSendStatus() {
        return ifDataSendStatus;
    }

    public boolean isIfPrinterInfo() {
        return ifPrinterInfo;
    }

    public boolean isIfUpdateDataSendStatus() {
        return ifUpdateDataSendStatus;
    }

    public boolean isIfHeartbeat() {
        return ifHeartbeat;
    }
}
