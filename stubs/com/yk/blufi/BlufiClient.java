/*
 * Stand-in for the Espressif BluFi SDK (Wi-Fi provisioning over BLE GATT), whose sources are not
 * in this project. Only what com.yk.helper.D81BlufiHelper uses is here: frames go out unencrypted
 * and without checksum (no security negotiation), as the BluFi protocol allows.
 */
package com.yk.blufi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yk.blufi.callback.BlufiCallbackMain;
import com.yk.blufi.params.BlufiConfigureParams;
import com.yk.blufi.response.BlufiStatusResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

public class BlufiClient {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 512;

    private static final int TYPE_CTRL = 0;
    private static final int TYPE_DATA = 1;
    private static final int CTRL_SET_OP_MODE = 2;
    private static final int CTRL_CONNECT_WIFI = 3;
    private static final int CTRL_GET_WIFI_STATUS = 5;
    private static final int DATA_STA_BSSID = 1;
    private static final int DATA_STA_SSID = 2;
    private static final int DATA_STA_PASSWORD = 3;
    private static final int DATA_SOFTAP_CHANNEL = 8;
    private static final int DATA_WIFI_CONNECTION_STATE = 15;
    private static final int DATA_ERROR = 18;
    private static final int FRAME_CTRL_ENCRYPTED = 0x01;
    private static final int FRAME_CTRL_FRAG = 0x10;

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback mUserGattCallback;
    private BlufiCallbackMain mUserBlufiCallback;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteChar;
    // ATT payload per write: MTU minus the 3-byte ATT header; 20 until the MTU exchange.
    private int mPacketSize = 20;
    private int mSendSequence;
    private final LinkedList<byte[]> mWriteQueue = new LinkedList<>();
    private boolean mWriting;
    private final ByteArrayOutputStream mNotifyData = new ByteArrayOutputStream();

    public BlufiClient(Context context, BluetoothDevice device) {
        mContext = context;
        mDevice = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        mUserGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallbackMain callback) {
        mUserBlufiCallback = callback;
    }

    /**
     * Connects over LE, then discovers the BluFi service, enables its notifications and asks for a
     * larger MTU; the app's onMtuChanged marks the link ready.
     */
    public synchronized void connect() {
        close();
        mSendSequence = 0;
        mPacketSize = 20;
        mGatt = mDevice.connectGatt(mContext, false, new GattCallback(), BluetoothDevice.TRANSPORT_LE);
    }

    public synchronized void close() {
        mWriteQueue.clear();
        mWriting = false;
        mWriteChar = null;
        mNotifyData.reset();
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * Sends the op mode, the station (and soft AP channel) settings and, in station mode, the
     * connect command; the device answers with its Wi-Fi state (onDeviceStatusResponse).
     */
    public void configure(BlufiConfigureParams params) {
        // No callback reports that the settings have been posted, unlike Espressif's BlufiClient,
        // which reports the outcome of configure through onPostConfigureParams; here only a failed
        // write reaches the app, as onError.
        int opMode = params.getOpMode();
        boolean sta = opMode == 1 || opMode == 3;
        boolean softAP = opMode == 2 || opMode == 3;
        post(TYPE_CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) opMode});
        if (sta) {
            if (!TextUtils.isEmpty(params.getStaBSSID())) {
                post(TYPE_DATA, DATA_STA_BSSID, macToBytes(params.getStaBSSID()));
            }
            post(TYPE_DATA, DATA_STA_SSID, params.getStaSSIDBytes() != null ? params.getStaSSIDBytes() : new byte[0]);
            if (params.getStaPassword() != null) {
                post(TYPE_DATA, DATA_STA_PASSWORD, params.getStaPassword().getBytes(StandardCharsets.UTF_8));
            }
        }
        // For a soft AP only the channel is sent, whereas Espressif's client also sends the soft
        // AP SSID, password, security mode and connection limit from the same params.
        if (softAP && params.getSoftAPChannel() > 0) {
            post(TYPE_DATA, DATA_SOFTAP_CHANNEL, new byte[]{(byte) params.getSoftAPChannel()});
        }
        if (sta) {
            post(TYPE_CTRL, CTRL_CONNECT_WIFI, new byte[0]);
        }
    }

    public void requestDeviceStatus() {
        post(TYPE_CTRL, CTRL_GET_WIFI_STATUS, new byte[0]);
    }

    /**
     * Queues one BluFi frame (split into fragments when it exceeds the packet size):
     * type|subtype, frame control, sequence, length, data. Frames are written one at a time.
     */
    private synchronized void post(int type, int subtype, byte[] data) {
        int max = mPacketSize - 4;
        int offset = 0;
        do {
            int remain = data.length - offset;
            boolean frag = remain > max;
            int chunk = frag ? max - 2 : remain;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write((subtype << 2) | type);
            frame.write(frag ? FRAME_CTRL_FRAG : 0);
            frame.write(mSendSequence++ & 0xFF);
            frame.write(frag ? chunk + 2 : chunk);
            if (frag) {
                // A fragment starts with the total length still to come, little endian.
                frame.write(remain & 0xFF);
                frame.write((remain >> 8) & 0xFF);
            }
            frame.write(data, offset, chunk);
            offset += chunk;
            mWriteQueue.add(frame.toByteArray());
        } while (offset < data.length);
        if (!mWriting) writeNext();
    }

    @SuppressWarnings("deprecation")
    private synchronized void writeNext() {
        byte[] frame = mWriteQueue.poll();
        mWriting = frame != null;
        if (frame == null) return;
        if (mGatt == null || mWriteChar == null) {
            failWrite();
            return;
        }
        mWriteChar.setValue(frame);
        if (!mGatt.writeCharacteristic(mWriteChar)) failWrite();
    }

    private synchronized void failWrite() {
        mWriteQueue.clear();
        mWriting = false;
        notifyError(BlufiCallbackMain.CODE_WRITE_DATA_FAILED);
    }

    private void onNotification(byte[] value) {
        if (value == null || value.length < 4) {
            notifyError(BlufiCallbackMain.CODE_INVALID_NOTIFICATION);
            return;
        }
        // The sequence byte of a received frame is never read, unlike Espressif's client, which
        // rejects a frame whose sequence does not follow the previous one.
        int type = value[0] & 0x03;
        int subtype = (value[0] & 0xFF) >> 2;
        int frameCtrl = value[1] & 0xFF;
        int length = value[3] & 0xFF;
        boolean frag = (frameCtrl & FRAME_CTRL_FRAG) != 0;
        // Encrypted frames are rejected as invalid because no key is negotiated here; Espressif's
        // client decrypts them once security has been negotiated. The checksum bit of the frame
        // control is never tested, so a CRC the device appends after the data is neither read nor
        // verified, unlike the real client, which checks it.
        if ((frameCtrl & FRAME_CTRL_ENCRYPTED) != 0 || value.length < 4 + length || (frag && length < 2)) {
            mNotifyData.reset();
            notifyError(BlufiCallbackMain.CODE_INVALID_NOTIFICATION);
            return;
        }
        int start = frag ? 6 : 4;
        mNotifyData.write(value, start, 4 + length - start);
        if (frag) return;
        byte[] data = mNotifyData.toByteArray();
        mNotifyData.reset();
        // Only Wi-Fi state and error frames reach the callback, and every other data subtype is
        // dropped, such as custom data, which Espressif's client passes on through
        // onReceiveCustomData.
        if (type != TYPE_DATA) return;
        if (subtype == DATA_WIFI_CONNECTION_STATE) {
            parseStatus(data);
        } else if (subtype == DATA_ERROR) {
            notifyError(data.length > 0 ? data[0] & 0xFF : BlufiCallbackMain.CODE_INVALID_NOTIFICATION);
        }
    }

    /**
     * op mode, station state (0 = connected), soft AP client count, then type-length-value fields.
     */
    private void parseStatus(byte[] data) {
        BlufiStatusResponse response = new BlufiStatusResponse();
        if (data.length < 3) {
            notifyStatus(BlufiCallbackMain.CODE_INVALID_NOTIFICATION, response);
            return;
        }
        response.setOpMode(data[0] & 0xFF);
        response.setStaConnectionStatus(data[1] & 0xFF);
        response.setSoftAPConnectionCount(data[2] & 0xFF);
        int i = 3;
        while (i + 2 <= data.length) {
            int fieldType = data[i] & 0xFF;
            int fieldLength = data[i + 1] & 0xFF;
            if (i + 2 + fieldLength > data.length) break;
            byte[] field = Arrays.copyOfRange(data, i + 2, i + 2 + fieldLength);
            if (fieldType == DATA_STA_BSSID) {
                response.setStaBSSID(bytesToMac(field));
            } else if (fieldType == DATA_STA_SSID) {
                response.setStaSSID(new String(field, StandardCharsets.UTF_8));
            }
            i += 2 + fieldLength;
        }
        notifyStatus(BlufiCallbackMain.STATUS_SUCCESS, response);
    }

    private void notifyStatus(int status, BlufiStatusResponse response) {
        mUiHandler.post(() -> {
            if (mUserBlufiCallback != null) mUserBlufiCallback.onDeviceStatusResponse(this, status, response);
        });
    }

    private void notifyError(int code) {
        mUiHandler.post(() -> {
            if (mUserBlufiCallback != null) mUserBlufiCallback.onError(this, code);
        });
    }

    private static byte[] macToBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }

    private static String bytesToMac(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(':');
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                synchronized (BlufiClient.this) {
                    mWriteQueue.clear();
                    mWriting = false;
                }
            }
            if (mUserGattCallback != null) mUserGattCallback.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? gatt.getService(SERVICE_UUID) : null;
            BluetoothGattCharacteristic write = service != null ? service.getCharacteristic(WRITE_UUID) : null;
            BluetoothGattCharacteristic notify = service != null ? service.getCharacteristic(NOTIFY_UUID) : null;
            if (write == null || notify == null) {
                notifyError(BlufiCallbackMain.CODE_GATT_PREPARE_FAILED);
                gatt.disconnect();
            } else {
                synchronized (BlufiClient.this) {
                    mWriteChar = write;
                }
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
                if (cccd != null) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(cccd);
                } else {
                    gatt.requestMtu(DEFAULT_MTU);
                }
            }
            if (mUserGattCallback != null) mUserGattCallback.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD_UUID.equals(descriptor.getUuid())) gatt.requestMtu(DEFAULT_MTU);
            if (mUserGattCallback != null) mUserGattCallback.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                synchronized (BlufiClient.this) {
                    mPacketSize = mtu - 3;
                }
            }
            if (mUserGattCallback != null) mUserGattCallback.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (WRITE_UUID.equals(characteristic.getUuid())) {
                if (status == BluetoothGatt.GATT_SUCCESS) writeNext();
                else failWrite();
            }
            if (mUserGattCallback != null) mUserGattCallback.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (NOTIFY_UUID.equals(characteristic.getUuid())) {
                synchronized (BlufiClient.this) {
                    onNotification(characteristic.getValue());
                }
            }
            if (mUserGattCallback != null) mUserGattCallback.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
