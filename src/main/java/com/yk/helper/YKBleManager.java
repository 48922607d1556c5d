/*
 * Drives one BLE GATT connection whose service, write characteristic and notify characteristic
 * come from the constructor's three UUID strings. connect opens the link, and the callback then
 * discovers services, writes the notify descriptor and reports onPrepare; after that, incoming
 * notifications reach onAcceptData. Outgoing data goes into two parallel queues of bytes and
 * delays, which tryDoWriteData drains one entry at a time: a Timer runs each write after its
 * delay, and only a successful onCharacteristicWrite releases the next one. Failures from the GATT
 * callbacks or a refused write go through callbackError, which disconnects, and the disconnect
 * callback then calls close to reset the queues, the timer and the gatt.
 */
package com.yk.helper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.yk.YkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class YKBleManager {

    /**
     * Preset UUID triples for the constructor, each ordered as service, write characteristic,
     * notify characteristic.
     */
    public static final String[] UUID_H702 = {UUID_H702_DEFINE.UUID_SERVICE, UUID_H702_DEFINE.UUID_WRITE_CHARACTERISTIC, UUID_H702_DEFINE.UUID_NOTIFICATION_CHARACTERISTIC};
    public static final String[] UUID_CUS = {UUID_CUS_DEFINE.UUID_SERVICE, UUID_CUS_DEFINE.UUID_WRITE_CHARACTERISTIC, UUID_CUS_DEFINE.UUID_NOTIFICATION_CHARACTERISTIC};

    private final String TAG = "YKBleManager";
    private String UUID_SERVICE;
    private String UUID_WRITE_CHARACTERISTIC;
    private String UUID_NOTIFICATION_CHARACTERISTIC;
    /**
     * Standard Client Characteristic Configuration Descriptor (0x2902); writing it makes the
     * device send notifications, and its write result decides between onPrepare and the notify
     * error.
     */
    private final String UUID_NOTIFICATION_DESCRIPTOR = "00002902-0000-1000-8000-00805F9B34FB";

    private boolean isLog;
    private BluetoothGatt bluetoothGatt;
    /**
     * Requested ATT MTU; 0 means none has been set, and setMtu(BluetoothGatt) sends no request
     * while it is 0.
     */
    private int mtu = 0;
    private Timer sendCmdTimer;
    /**
     * dataList and delayTimeList are parallel FIFO queues: entry i of one pairs with entry i of
     * the other, so both are appended and removed together.
     */
    private List<byte[]> dataList = new ArrayList<>();
    private List<Integer> delayTimeList = new ArrayList<>();
    /**
     * True when no write is in flight; tryDoWriteData clears it before scheduling a write, and
     * only a GATT_SUCCESS write callback or close sets it again, so after a failed write the queue
     * stays blocked until close.
     */
    private boolean canWrite = true;
    private ICallbackListener mCallbackListener;

    /**
     * Rejects anything but exactly three strings; their order must match UUID_H702 and UUID_CUS.
     */
    public YKBleManager(String[] strings) {
        if (strings == null || strings.length != 3) {
            throw new IllegalArgumentException("uuid数组的长度必须为3！");
        }
        UUID_SERVICE = strings[0];
        UUID_WRITE_CHARACTERISTIC = strings[1];
        UUID_NOTIFICATION_CHARACTERISTIC = strings[2];
    }

    /**
     * 连接设备
     *
     * @param context 上下文
     * @param device  设备
     */
    public void connect(Context context, BluetoothDevice device) {
        // Replaces bluetoothGatt with the new connection, with autoConnect false and the LE
        // transport forced; every result comes back through this anonymous callback.
        bluetoothGatt =
                device.connectGatt(context, false, new BluetoothGattCallback() {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                        logD("onConnectionStateChange...status=" + status + " newState=" + newState);
                        // Discovery starts only after onConnected is reported; onPrepare comes
                        // later, once the notify descriptor write succeeds.
                        if (newState == BluetoothProfile.STATE_CONNECTED) {
                            if (mCallbackListener != null)
                                mCallbackListener.onConnected();
                            gatt.discoverServices();
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            close();
                            if (mCallbackListener != null)
                                mCallbackListener.onDisConnected();
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                        logD("onServicesDiscovered...status=" + status);
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // A false result is only logged, and then neither onPrepare nor
                            // onError is called for this connection.
                            boolean b = enableNotification(gatt, true);
                            logD("enableNotification=" + b);
                        } else {
                            callbackError(BleErrorCode.BLE_ERROR_DISCOVERY_SERVER_FAIL);
                        }
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        logD("onCharacteristicWrite...status=" + status);
                        onCharacteristicWriteCallback(status);
                    }

                    @Override
                    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        logD("onCharacteristicRead...status=" + status);
                    }

                    @Override
                    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                        byte[] acceptData = characteristic.getValue();
                        if (isLog)
                            logD("收到消息=" + YkUtil.bytesToHexString(acceptData));
                        // Notifications from any other characteristic are dropped.
                        if (characteristic.getUuid().equals(UUID.fromString(UUID_NOTIFICATION_CHARACTERISTIC))) {
                            if (mCallbackListener != null)
                                mCallbackListener.onAcceptData(acceptData);
                        }
                    }

                    @Override
                    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                        logD("onDescriptorWrite...status=" + status);

                        UUID uuid1 = UUID.fromString(UUID_NOTIFICATION_DESCRIPTOR);
                        UUID uuid2 = UUID.fromString(UUID_NOTIFICATION_CHARACTERISTIC);
                        // Only the descriptor of the notify characteristic decides readiness;
                        // other descriptor writes are ignored.
                        if (descriptor.getUuid().equals(uuid1)) {
                            if (descriptor.getCharacteristic().getUuid().equals(uuid2)) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    if (mCallbackListener != null)
                                        mCallbackListener.onPrepare();
                                } else {
                                    callbackError(BleErrorCode.BLE_ERROR_OPEN_NOTIFY_FAIL);
                                }
                            }
                        }

                    }

                    @Override
                    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                        logD("onDescriptorRead...status=" + status);
                    }

                    @Override
                    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                        logD("onMtuChanged...status=" + status);
                        // mtu here is the size the stack negotiated, which can be smaller than the
                        // requested value.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (mCallbackListener != null)
                                mCallbackListener.onMtuChange(mtu);
                        } else {
                            callbackError(BleErrorCode.BLE_SET_MTU_FAIL);
                        }
                    }
                }, BluetoothDevice.TRANSPORT_LE);


    }

    /**
     * 断开
     */
    public void disconnect() {
        // Only asks the stack to disconnect; the cleanup happens later, when
        // onConnectionStateChange sees STATE_DISCONNECTED and calls close.
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    /**
     * 回收
     */
    public void close() {
        // Drops every queued write and unblocks canWrite so a later connection starts with an
        // empty queue.
        clearData();
        canWrite = true;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }

        if (sendCmdTimer != null) {
            // A cancelled Timer accepts no new tasks, so the field is nulled and getSendCmdTimer
            // builds a fresh one on the next write; a write still waiting out its delay is
            // discarded.
            sendCmdTimer.cancel();
            sendCmdTimer = null;
        }

    }

    /**
     * 设置mtu
     */
    private void setMtu(BluetoothGatt bluetoothGatt) {
        // Sends nothing before connect or after close, because bluetoothGatt is then null; this is
        // the only place a request is made from the stored value.
        if (mtu != 0 && bluetoothGatt != null) {
            boolean b = bluetoothGatt.requestMtu(mtu);
            logD("设置mtu 成功? = " + b);
        }
    }


    /**
     * 打开设备通知
     *
     * @param enable        true打开，false关闭
     */
    public boolean enableNotification(BluetoothGatt bluetoothGatt, boolean enable) {
        if (bluetoothGatt == null) {
            logD("enableNotification bluetoothGatt为null");
            return false;
        }
        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(UUID.fromString(UUID_SERVICE));
        BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService == null ? null : bluetoothGattService.getCharacteristic(UUID.fromString(UUID_NOTIFICATION_CHARACTERISTIC));

        if (bluetoothGattCharacteristic == null) {
            logD("enableNotification characteristic为null");
            return false;
        }
        // This enables delivery on the phone side only; the device also needs the descriptor value
        // written below.
        if (!bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, enable)) {
            logD("enableNotification bluetoothGatt.setCharacteristicNotification为false");
            return false;
        }
        BluetoothGattDescriptor clientConfig = bluetoothGattCharacteristic.getDescriptor(UUID.fromString(UUID_NOTIFICATION_DESCRIPTOR));
        if (clientConfig == null) {
            logD("enableNotification clientConfig为null");
            return false;
        }

        if (enable) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }

        // True only means the descriptor write was started; its outcome arrives in
        // onDescriptorWrite.
        return bluetoothGatt.writeDescriptor(clientConfig);
    }

    /**
     * 设置是否打印日志
     */
    public void setLog(boolean b) {
        this.isLog = b;
    }


    private void logD(String s) {
        if (isLog)
            Log.d(TAG, s);
    }

    private void logE(String s) {
        if (isLog)
            Log.e(TAG, s);
    }

    /**
     * 清除数据
     */
    private void clearData() {
        dataList.clear();
        delayTimeList.clear();
    }

    /**
     * 写数据
     *
     * @param delayTime 写数据的延迟时间
     */
    public void writeData(byte[] bytes, int delayTime) {
        // The bytes and their delay are queued as a pair and sent only when no earlier write is in
        // flight.
        dataList.add(bytes);
        delayTimeList.add(delayTime);
        tryDoWriteData();
    }

    /**
     * 写数据回调
     */
    private synchronized void onCharacteristicWriteCallback(int status) {
        // Success releases the block and starts the next entry, so writes stay strictly one at a
        // time; a failure disconnects and sends nothing more.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            canWrite = true;
            tryDoWriteData();
        }else{
            callbackError(BleErrorCode.BLE_WRITE_DATA_FAIL);
        }
    }

    private synchronized void tryDoWriteData() {
        // The check and the flag change happen under the object lock, so a write callback and a
        // new writeData cannot start two writes at once.
        if (canWrite && dataList.size() > 0) {
            canWrite = false;
            final byte[] bytes = dataList.remove(0);
            // Example: writeData(a, 0) then writeData(b, 50) sends a at once and b 50 ms after a's
            // write callback succeeds, because b waits here while canWrite is false.
            int writeDataDelayTime = delayTimeList.remove(0);

            sendCmdTimer = getSendCmdTimer();
            sendCmdTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread; a write the stack refuses is handled like a failed
                    // write callback.
                    if (!doWriteData(bytes)) {
                        callbackError(BleErrorCode.BLE_WRITE_DATA_FAIL);
                    }
                }
            }, writeDataDelayTime);
        }
    }


    /**
     * Creates the Timer lazily; all writes share its single background thread.
     */
    private Timer getSendCmdTimer() {
        if (sendCmdTimer == null) {
            sendCmdTimer = new Timer();
        }
        return sendCmdTimer;
    }


    /**
     * 写数据
     */
    private boolean doWriteData(byte[] bytes) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic;
        BluetoothGattService gattService = bluetoothGatt.getService(UUID.fromString(UUID_SERVICE));
        if (gattService == null) {
            logD("writeData 失败, gattService为null");
            return false;
        }
        // A missing write characteristic makes setValue throw, and the catch below turns that into
        // false.
        bluetoothGattCharacteristic = gattService.getCharacteristic(UUID.fromString(UUID_WRITE_CHARACTERISTIC));
        try {
            bluetoothGattCharacteristic.setValue(bytes);
        } catch (Exception e) {
            logE("writeData 失败, e=" + e);
            e.printStackTrace();
            return false;
        }
        if (isLog) {
            String s = YkUtil.bytesToHexString(bytes);
            logD("发送 长度=" + s.length() / 2 + " hex=" + s);
        }
        // A false return is reported as a write error by the timer task. Otherwise completion is
        // tracked only through onCharacteristicWrite.
        return bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
    }

    /**
     * 设置mtu的值
     */
    public void setMtu(int mtu) {
        // The field is stored first because setMtu(BluetoothGatt) reads it; the outcome comes back
        // through onMtuChanged.
        this.mtu = mtu;
        setMtu(bluetoothGatt);
    }

    /**
     * Disconnects first, so onError is followed by onDisConnected once the stack reports the
     * disconnection.
     */
    private void callbackError(int errorCode) {
        disconnect();
        if (mCallbackListener != null)
            mCallbackListener.onError(errorCode);
    }


    /**
     * Codes passed to onError, one for each failing stage.
     */
    public interface BleErrorCode {
        //发现服务
        int BLE_ERROR_DISCOVERY_SERVER_FAIL = -777;
        //开启通知
        int BLE_ERROR_OPEN_NOTIFY_FAIL = -778;
        //设置MTU
        int BLE_SET_MTU_FAIL = -779;
        //写数据
        int BLE_WRITE_DATA_FAIL = -780;


    }

    public void setCallbackListener(ICallbackListener listener) {
        this.mCallbackListener = listener;
    }

    /**
     * In connection order: onConnected, then onPrepare once notifications work, then onAcceptData
     * for each notification.
     */
    public interface ICallbackListener {
        void onPrepare();

        void onConnected();

        void onDisConnected();

        void onError(int code);

        void onMtuChange(int size);

        void onAcceptData(byte[] bytes);

    }


    private interface UUID_H702_DEFINE {
        String UUID_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
        String UUID_WRITE_CHARACTERISTIC = "0000fff5-0000-1000-8000-00805f9b34fb";
        String UUID_NOTIFICATION_CHARACTERISTIC = "0000fff6-0000-1000-8000-00805f9b34fb";

    }

    private interface UUID_CUS_DEFINE {
        String UUID_SERVICE = "0000ff00-0000-1000-8000-00805f9b34fb";
        String UUID_WRITE_CHARACTERISTIC = "0000ff02-0000-1000-8000-00805f9b34fb";
        String UUID_NOTIFICATION_CHARACTERISTIC = "0000ff01-0000-1000-8000-00805f9b34fb";

    }

    /**
     * Null before connect and after close.
     */
    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }
}
