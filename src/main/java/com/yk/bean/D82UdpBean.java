/*
 * Holds a D82 device description parsed from a JSON string (IP, port, model, versions, Bluetooth
 * MAC, status, device id, connectability) and carries it between Android components as a
 * Parcelable. The JSON constructor fills fields through private setters in a fixed order, and the
 * first missing key or wrong type stops parsing, sets isError and leaves the remaining fields at
 * their defaults. writeToParcel and the Parcel constructor must keep the same field order. isError
 * is not written to the parcel, so a restored copy reports false.
 */
package com.yk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONObject;

public class D82UdpBean implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<D82UdpBean> CREATOR = new Creator<D82UdpBean>() {
        @Override
        public D82UdpBean createFromParcel(Parcel in) {
            return new D82UdpBean(in);
        }

        @Override
        public D82UdpBean[] newArray(int size) {
            return new D82UdpBean[size];
        }
    };
    private String ip;
    private int port;
    private String productModel;
    private String softwareVersion;
    private String hardwareVersion;
    private String btMac;
    private String printerStatus;
    private String devId;
    private int isConnectable;
    private boolean isError = false;

    /**
     * Reads in exactly the write order of writeToParcel; reordering either side shifts every later
     * value. isError is never read here, so it stays false.
     */
    protected D82UdpBean(Parcel in) {
        ip = in.readString();
        port = in.readInt();
        productModel = in.readString();
        softwareVersion = in.readString();
        hardwareVersion = in.readString();
        btMac = in.readString();
        printerStatus = in.readString();
        devId = in.readString();
        isConnectable = in.readInt();
    }

    public D82UdpBean(String jsonStr){
        try{
            // getString and getInt throw JSONException on a missing key or an unconvertible value,
            // which the catch turns into isError; with Android's JSONObject, getInt also accepts a
            // numeric string such as "8080".
            JSONObject jsonObject=new JSONObject(jsonStr);
            setIp(jsonObject.getString("ip"));
            setPort(jsonObject.getInt("port"));
            setProductModel(jsonObject.getString("productModel"));
            setSoftwareVersion(jsonObject.getString("softwareVersion"));
            setHardwareVersion(jsonObject.getString("hardwareVersion"));
            setBtMac(jsonObject.getString("btMac"));
            setPrinterStatus(jsonObject.getString("printerStatus"));
            setDevId(jsonObject.getString("devId"));
            setIsConnectable(jsonObject.getInt("isConnectable"));
        }catch (Exception e){
            isError = true;
            e.printStackTrace();
        }

    }

    public String getIp() {
        return ip;
    }

    private void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    private void setPort(int port) {
        this.port = port;
    }

    public String getProductModel() {
        return productModel;
    }

    private void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    private void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    private void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getBtMac() {
        return btMac;
    }

    private void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public String getPrinterStatus() {
        return printerStatus;
    }

    private void setPrinterStatus(String printerStatus) {
        this.printerStatus = printerStatus;
    }

    public String getDevId() {
        return devId;
    }

    private void setDevId(String devId) {
        this.devId = devId;
    }

    public int getIsConnectable() {
        return isConnectable;
    }

    private void setIsConnectable(int isConnectable) {
        this.isConnectable = isConnectable;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(productModel);
        dest.writeString(softwareVersion);
        dest.writeString(hardwareVersion);
        dest.writeString(btMac);
        dest.writeString(printerStatus);
        dest.writeString(devId);
        dest.writeInt(isConnectable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        D82UdpBean that = (D82UdpBean) o;
        // isError is left out of both equals and hashCode, so beans with the same parsed fields
        // compare equal whatever their error flags.
        return port == that.port &&
                Objects.equals(printerStatus, that.printerStatus) &&
                isConnectable == that.isConnectable &&
                ip.equals(that.ip) &&
                productModel.equals(that.productModel) &&
                softwareVersion.equals(that.softwareVersion) &&
                hardwareVersion.equals(that.hardwareVersion) &&
                btMac.equals(that.btMac) &&
                devId.equals(that.devId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, port, productModel, softwareVersion, hardwareVersion, btMac, printerStatus, devId, isConnectable);
    }

    public boolean isError() {
        return isError;
    }

    /**
     * The raw JSON integer is kept; only 1 counts as connectable, so 0, 2 or -1 all return false.
     */
    public boolean isConnectable() {
        return isConnectable==1;
    }
}
