/*
 * Parses a colon-separated QR code for D81 Bluetooth setup into name, version, MAC, serial and a
 * TMall flag, and passes the result between Android components as a Parcelable. Unlike the D82
 * bean, the error flag is written to and read from the parcel, so a restored copy keeps it.
 */
package com.yk.blufi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * D81扫描二维码获得的蓝牙信息bean
 */
public class D81BlufiQrCode implements Parcelable {
    private String blueToothName;
    private String version;
    private String mac;
    private String sn;
    private boolean isTmall;
    private boolean isError;


    public static final Creator<D81BlufiQrCode> CREATOR = new Creator<D81BlufiQrCode>() {
        @Override
        public D81BlufiQrCode createFromParcel(Parcel in) {
            return new D81BlufiQrCode(in);
        }

        @Override
        public D81BlufiQrCode[] newArray(int size) {
            return new D81BlufiQrCode[size];
        }
    };

    protected D81BlufiQrCode(Parcel in) {
        blueToothName = in.readString();
        version = in.readString();
        mac = in.readString();
        sn = in.readString();
        // Booleans travel as single bytes, nonzero meaning true, in the same order writeToParcel
        // writes them.
        isTmall = in.readByte() != 0;
        isError = in.readByte() != 0;
    }

    public D81BlufiQrCode(String qrCode) {
        try {
            // Every "::" is removed before splitting, which joins the text on either side; e.g.
            // "ab::cd:ef" becomes "abcd:ef".
            qrCode=qrCode.replace("::", "");
            String[] split = qrCode.split(":");
            blueToothName = split[0];
            version = split[1];
            mac = split[2];
            sn = split[3];
            // At least five fields are needed; fewer throws ArrayIndexOutOfBoundsException, caught
            // below, leaving the fields after the failure null. Only exactly "1" sets the TMall
            // flag.
            isTmall = split[4].equals("1");
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        }
    }

    public String getBlueToothName() {
        return blueToothName;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public boolean isTmall() {
        return isTmall;
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(blueToothName);
        dest.writeString(version);
        dest.writeString(mac);
        dest.writeString(sn);
        dest.writeByte((byte) (isTmall ? 1 : 0));
        dest.writeByte((byte) (isError ? 1 : 0));
    }

    @Override
    public String toString() {
        return "D81BlufiQrCode{" +
                "blueToothName='" + blueToothName + '\'' +
                ", version='" + version + '\'' +
                ", mac='" + mac + '\'' +
                ", sn='" + sn + '\'' +
                ", isTmall=" + isTmall +
                ", isError=" + isError +
                '}';
    }
}
