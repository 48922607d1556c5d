/*
 * Keeps one classic Bluetooth socket link to a printer and moves all connect and send work onto a
 * two-thread pool. connectDevice opens the socket, marks the state connected, posts the device to
 * connectDeviceLiveData and then stays in a read loop that hands incoming bytes to the accept
 * listener; any error ends the loop and disconnects. disconnectDevice closes the streams and
 * socket, clears the device and posts null, and sendCommand writes bytes only while a device is
 * set. The print density is held here as well and is cleared on every connect and disconnect.
 */
package com.fentevia.tattoogo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.hjq.toast.Toaster;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.fentevia.tattoogo.manager.DeviceManager;
import com.fentevia.tattoogo.model.PrintDensityModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PrinterManager {

    /**
     * Created lazily by getInstance and dropped by release; the next getInstance then makes a new
     * one with a fresh pool and LiveData.
     */
    private static PrinterManager printerManager;
    /**
     * The current socket; a read loop compares its own socket against this to tell whether it is
     * still current.
     */
    private BluetoothSocket mBluetoothSocket;
    private BluetoothDevice mBluetoothDevice;
    /**
     * Service UUID passed to createInsecureRfcommSocketToServiceRecord.
     */
    private final UUID BLE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private IAcceptDataListener mAcceptDataListener;
    private static final String TAG = "PrinterManager";
    /**
     * Two core and two max threads with an unbounded queue, so a third task waits; a connect task
     * keeps its thread for as long as its read loop runs.
     */
    private ThreadPoolExecutor mPrinterExecutor;
    private boolean isConnecting;
    private boolean isConnected;
    /**
     * Built with null allowed so that disconnectDevice can post null.
     */
    private UnPeekLiveData<BluetoothDevice> connectDeviceLiveData;
    private PrinterManager() {
        mPrinterExecutor = new ThreadPoolExecutor(2,2,3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        connectDeviceLiveData = new UnPeekLiveData.Builder<BluetoothDevice>()
                .setAllowNullValue(true)
                .create();

    }

    /**
     * Double-checked creation under the class lock, so two threads calling at once get one
     * instance.
     */
    public static PrinterManager getInstance(){
        if(printerManager == null){
            synchronized (PrinterManager.class){
                if(printerManager == null){
                    printerManager = new PrinterManager();
                }
            }
        }
        return printerManager;
    }
    /**
     * 客户端只能通过connect实例化BluetoothSocket的方式来创建BluetoothSocket，
     * 然后通过该BluetoothSocket对象的connect方法来进行请求连接；
     * 而服务端则使用accept来等待接收连接请求；
     * 再者服务端和客户端需要使用相同的UUID;
     * 只有在这两个条件都达到的情况下，服务端才会反馈连接成功，
     * 有一个条件不满足客户端都会连接失败或者抛出异常
     */

    public void connectDevice(String macAddress) {
        // Runs on the pool, so the call returns at once; the outcome arrives through
        // connectDeviceLiveData as the device, or as null on failure.
        mPrinterExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "开始连接");
                // A socket left from an earlier call is closed before a new one is opened.
                if(mBluetoothSocket != null){
                    disconnectDevice();
                }
                // Stays true until the connect succeeds or the finally block clears it.
                isConnecting = true;
                //连接时移除密度
                setPrintDensity(null);
                BluetoothSocket socket = null;
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(macAddress.toUpperCase()); //约定macAddress大写，getRemoteDevice只能大写，IOS小写
                    socket = mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(BLE_UUID);
                    // Stored before connect so that a disconnectDevice from another thread can
                    // close a socket that is still connecting.
                    mBluetoothSocket = socket;
                    mBluetoothSocket.connect();

                    isConnected = true;
                    isConnecting = false;
                    // Called after isConnected is set, so an observer reacting to the posted
                    // device already sees the flag as true.
                    handleConnect();

                    DeviceManager.INSTANCE.connected();

                    //循环读取设备返回的数据，读取失败时断开连接
                    byte[] bytes = new byte[100];
                    InputStream mInputStream = null;

                    // The loop ends only through an exception: a failed read, or an end of stream
                    // where read gives -1 and copyOfRange rejects the negative length. Each chunk
                    // is at most 100 bytes and is copied to its exact length, so the listener
                    // never sees leftover bytes from an earlier read.
                    while ((mInputStream = socket.getInputStream()) != null) {
                        int length = mInputStream.read(bytes);
                        byte[] acceptBytes = Arrays.copyOfRange(bytes, 0, length);
                        // The listener is read again for each chunk, so one set while the loop
                        // runs gets the later chunks.
                        if(mAcceptDataListener != null){
                            mAcceptDataListener.onAcceptData(acceptBytes, length);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "连接断开了"+e);
                    // Any failure of the current socket, including a failed connect, resets state
                    // and posts a null device. The check holds the lock that disconnectDevice takes, so
                    // a socket that a newer connect closes is seen as no longer current.
                    synchronized (PrinterManager.this){
                        if(mBluetoothSocket == socket){
                            disconnectDevice();
                        }
                    }
                } finally {
                    // Clears the flag on every exit, including when connect itself threw before
                    // reaching the success branch.
                    isConnecting = false;
                }
            }
        });
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Synchronized on the instance, matching the check in connectDevice's catch. With no socket it
     * still clears the density, tells DeviceManager and posts null.
     */
    public synchronized void disconnectDevice() {
        //断开连接时移除密度
        setPrintDensity(null);
        isConnected = false;
        if(mBluetoothSocket != null){
            try {
                // Each close is tried on its own, so a failure on one stream still lets the other
                // stream and the socket close.
                mBluetoothSocket.getInputStream().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mBluetoothSocket.getOutputStream().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mBluetoothSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //解除绑定
        DeviceManager.INSTANCE.disconnect();
        // Cleared after closing; the read loop that this close ends then finds a different socket
        // in its catch and skips a second disconnect.
        mBluetoothSocket = null;
        mBluetoothDevice = null;
        // The device is null here, so handleConnect posts null and the next successful connect can
        // post its device again.
        handleConnect();
    }

    public UnPeekLiveData<BluetoothDevice> getConnectDeviceLiveData() {
        return connectDeviceLiveData;
    }

    /**
     * With a device set, it posts the device only over a null value; with no device, it posts null
     * so that the next connection counts as new.
     */
    private void handleConnect(){
        if(mBluetoothDevice != null){
            //只进行一次连接成功的通知
            if(connectDeviceLiveData.getValue() == null){
                connectDeviceLiveData.postValue(mBluetoothDevice);
            }
        }else{
            connectDeviceLiveData.postValue(null);
        }
    }

    public void sendCommand(byte[] bytes){
        // Queued on the same pool as connect, so while a read loop holds one thread, sends run one
        // at a time on the other, in submit order.
        mPrinterExecutor.submit(new Runnable() {
            @Override
            public void run() {
               // With no device, the bytes are dropped and the user is told to connect first.
               if(mBluetoothDevice == null){
                   Log.e(TAG, "请先连接设备");
                   Toaster.showShort("请先连接设备");
               }else{
                   OutputStream mOutputStream = null;
                   try {
                       mOutputStream = mBluetoothSocket.getOutputStream();
                       if(mOutputStream == null){
                           Toaster.showShort("还未准备好，请稍后再试");
                           return;
                       }
                       mOutputStream.write(bytes);
                   } catch (IOException e) {
                       Log.e(TAG, "请重新连接设备");
                       Toaster.showShort("请重新连接设备");
                   }
               }
            }
        });
    }

    /**
     * Holds one listener; setting another replaces it, and null stops delivery.
     */
    public void setAcceptDataListener(IAcceptDataListener acceptDataListener) { this.mAcceptDataListener = acceptDataListener;}

    public interface IAcceptDataListener {
        void onAcceptData(byte[] bytes, int length);
    }

    /**
     * Drops only the singleton reference; the old instance's socket and pool are left as they are.
     */
    public static void release(){
        printerManager = null;
    }

    /**
     * Returns an empty string when no device is set; otherwise the device name, which Bluetooth
     * can report as null.
     */
    public String getConnectedBlueToothName(){
        if(mBluetoothDevice == null){
            return "";
        }
        return mBluetoothDevice.getName();
    }

    /**
     * Set by callers after connecting; connect and disconnect both reset it to null, so a density
     * never carries over to another printer.
     */
    private PrintDensityModel printDensity;

    public PrintDensityModel getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(PrintDensityModel printDensity) {
        this.printDensity = printDensity;
    }
}
