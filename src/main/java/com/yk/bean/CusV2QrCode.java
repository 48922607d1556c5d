/*
 * Turns a semicolon-separated QR string of key:value pairs into model, serial and Bluetooth-name
 * fields, read by position rather than by key; a malformed string sets the error flag and leaves
 * the unparsed fields null.
 */
package com.yk.bean;

public class CusV2QrCode {
    private String model;
    private String sn;
    private String ble;
    private boolean isError;

    public interface MODEL {
        String   D82="D82";
        String   P82="P82";
        String   P83="P83";
        String  P83D="P83D";
        String   P83CD="P83CD";
        String   PB821D="PB821D";
    }

    public CusV2QrCode(String qrCodeStr ) {
        try {
            String[] split = qrCodeStr.split(";");

            //"Model:D82;sn:48655D002801B13C005E;name:mhp_P83_A2AB"
            model = split[0].split(":")[1];
            String[] snSplit = split[1].split(":");
            // An "sn:" entry with an empty value splits to just ["sn"], since split drops trailing
            // empty strings, so sn falls back to "" instead of throwing.
            if (snSplit.length > 1) {
                sn = snSplit[1];
            } else {
                sn="";
            }

            ble = split[2].split(":")[1];
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }

    }

    public String getModel() {
        return model;
    }

    public String getSn() {
        return sn;
    }

    public String getBle() {
        return ble;
    }

    public boolean isError() {
        return isError;
    }

}
