/*
 * Bridges native device state and React Native. The get methods build small JSON payloads from the
 * Bluetooth connection and the bind record saved in DeviceConnectionRecordsSP. The send methods
 * emit those payloads, or plain values, as named events through RCTDeviceEventEmitter on the
 * application's ReactContext. callJSFunction emits a call request tagged with a fresh id. A static
 * listener map lets native code register one handler per event name and dispatch data to it with
 * sendEvent.
 */
package com.fentevia.tattoogo.util;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jalvemex.base.util.LogUtils;
import com.fentevia.tattoogo.MainApplication;
import com.fentevia.tattoogo.entity.BluetoothDevicesBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONObject;

public class RCTDeviceEventEmitterUtil {
    /**
     * Holds one consumer per event name; static, so registrations last for the process.
     */
    private static final Map<String, Consumer<Object>> listeners = new HashMap<>();

    public static JSONObject getConnectStatusJson(BluetoothDevice connectedDevice){
        JSONObject result = null;
        try {
            // With no device, the payload says not connected and carries an empty name.
            if (connectedDevice == null) {
                result = new JSONObject();
                result.put("isConnect", false);
                result.put("connectedDeviceName", "");
            }else {
                DeviceConnectionRecordsSP recordsSP = new DeviceConnectionRecordsSP();
                BluetoothDevicesBean bindDevice = recordsSP.getBindDevice();
                // When a device is connected but no bind record is saved, the result stays null.
                // sendConnectState cannot take that value, because it calls toString on its
                // argument.
                if (bindDevice != null) {
                    result = new JSONObject();
                    result.put("isConnect", true);
                    // The name comes from the saved bind record, not from connectedDevice.
                    result.put("connectedDeviceName", bindDevice.getName());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getBindDeviceInfo(){
        String deviceRemark = "";
        String deviceName = "";
        JSONObject result = null;
        try {
            DeviceConnectionRecordsSP recordsSP = new DeviceConnectionRecordsSP();
            BluetoothDevicesBean bindDevice = recordsSP.getBindDevice();
            if (bindDevice != null) {
                if (!TextUtils.isEmpty(bindDevice.getRemark())) {
                    deviceRemark = bindDevice.getRemark();
                }
                if (!TextUtils.isEmpty(bindDevice.getName())) {
                    deviceName = bindDevice.getName();
                }
            }
            result = new JSONObject();
            // deviceName carries the remark and deviceModel carries the device name. Each is ""
            // when no bind record exists or the field is empty.
            result.put("deviceName", deviceRemark);
            result.put("deviceModel", deviceName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject getPagerInfo(int paperType){
        JSONObject result = null;
        try {
            // The result is null only if put throws.
            result = new JSONObject();
            result.put("paperType", paperType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void sendAutoConnectDeviceState(boolean isAutoConnectDevice) {
        LogUtils.INSTANCE.debugInfo("sendAutoConnectDeviceState connect == " + isAutoConnectDevice);
        // Requires a live ReactContext, since it is used without a null check, as in every send
        // method here.
        ReactContext reactContext = MainApplication.getReactContext();
        // The boolean travels as the string "1" or "0".
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("auto_connect_device_state", isAutoConnectDevice ? "1" : "0");
    }

    /**
     * 发送连接设备状态给RN
     * 对应RN中事件名称: connect_status
     * @param connectState
     */
    public static void sendConnectState(JSONObject connectState) {
        ReactContext reactContext = MainApplication.getReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("connect_status", connectState.toString());
    }

    /**
     * 发送绑定设备备注给RN
     * 对应RN中事件名称: bind_device_info
     * @param bindDeviceInfoJSON
     */
    public static void sendBindDeviceRemark(JSONObject bindDeviceInfoJSON) {
        ReactContext reactContext = MainApplication.getReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("bind_device_info", bindDeviceInfoJSON.toString());
    }

    /**
     * 发送取消绑定设备时的类型给RN
     * 对应RN中事件名称: change_paper_type
     * @param pagerTypeJSON
     */
    public static void sendUnbindDevice(JSONObject pagerTypeJSON) {
        ReactContext reactContext = MainApplication.getReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("change_paper_type", pagerTypeJSON.toString());
    }

    /**
     * 通知RN点击了跳过强制连接按钮
     */
    public static void sendClickedSkipBtnEvent() {
        ReactContext reactContext = MainApplication.getReactContext();
        // The payload is the boolean true, not a string.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("skip_Force_connection", true);
    }

    /**
     * 调用 RN 中的方法
     * @param functionName  JS方法名称
     * @param params 方法参数
     * @return 本次调用的请求ID
     */
    public static String callJSFunction(String functionName, ReadableArray params) {
        // A random UUID, returned so the caller can identify this call.
        String requestId = UUID.randomUUID().toString();
        WritableMap jsMap = Arguments.createMap();
        jsMap.putString("functionName", functionName);
        jsMap.putArray("args", params);
        jsMap.putString("requestId", requestId);

        ReactContext reactContext = MainApplication.getReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("callJSFunction", jsMap);

        return requestId;
    }

    /**
     * 添加原生传递消息监听器
     * @param event 事件名称
     * @param callback 事件回调
     */
    public static void addListener(String event, Consumer<Object> callback) {
        // Registering the same event name again replaces the earlier callback.
        listeners.put(event, callback);
    }

    // 移除原生传递消息监听器器
    public static void removeListener(String event) {
        listeners.remove(event);
    }

    // 发送原生传递消息事件
    public static void sendEvent(String event, Object data) {
        // Events with no registered listener are dropped. The callback runs synchronously on the
        // caller's thread.
        Consumer<Object> callback = listeners.get(event);
        if (callback != null) {
            callback.accept(data);
        }
    }
}
