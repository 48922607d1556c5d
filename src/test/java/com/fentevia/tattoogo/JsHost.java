/*
 * Stands in for the JS bundle in tests. call() invokes a native module's @ReactMethod by
 * reflection with JSON-encoded arguments, and onEvent() records every device event and answers
 * callJSFunction requests. Answers are posted to the main looper and return through call() to
 * XYBridgeModule.sendResponse, so they arrive only when a test idles that looper. Tests read
 * events and savedDrafts and set cachedMaterials and saveError. A host listens from construction
 * until close() or until a newer host closes it.
 */
package com.fentevia.tattoogo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.RecordingPromise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The JS side of the app on the JVM: calls the @ReactMethods of the modules that the app's own
 * packages created, as the bundle would, and answers the app's callJSFunction requests as the
 * bundle's storage would (saveDrafts: a new id; getCachedMaterials: the materials it holds).
 */
public final class JsHost implements DeviceEventRegistry.Listener {
    /**
     * Every event sent to JS, stored as the name, a space, then the data's text; tests search it
     * by prefix.
     */
    public final List<String> events = new ArrayList<>();
    /** Materials the JS storage holds, answered to getCachedMaterials. */
    public JSONArray cachedMaterials = new JSONArray();
    /** When set, the next saveDrafts is answered with this error instead of an id. */
    public String saveError;
    /**
     * The args of each saveDrafts that was answered with an id, in order.
     */
    public final List<ReadableArray> savedDrafts = new ArrayList<>();
    private final ReactInstanceManager manager;
    /**
     * Draft ids count up from 1 for each host.
     */
    private int nextId = 1;

    /** The app runs one JS bundle: a host left open by an earlier test must not answer this app's requests too. */
    private static JsHost running;

    /**
     * Starts the React context so the app's modules exist for call(). Any earlier host is closed
     * before this one registers, so each event is answered once.
     */
    public JsHost(Application app) {
        manager = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        manager.createReactContextInBackground();
        if (running != null) running.close();
        running = this;
        DeviceEventRegistry.addListener(this);
    }

    /**
     * Only removes the listener; the instance manager and the recorded lists stay as they are.
     */
    public void close() {
        DeviceEventRegistry.removeListener(this);
    }

    /** Calls "Module.method" with a JSON array of arguments; a Promise parameter gets a RecordingPromise, returned. */
    public RecordingPromise call(String moduleMethod, String jsonArgs) throws Exception {
        String[] mm = moduleMethod.split("\\.");
        NativeModule module = manager.getNativeModule(mm[0]);
        if (module == null) throw new IllegalArgumentException("no module " + mm[0]);
        // A null or empty argument string means no arguments.
        JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.isEmpty() ? "[]" : jsonArgs);
        for (Method m : module.getClass().getMethods()) {
            if (!m.getName().equals(mm[1]) || !m.isAnnotationPresent(ReactMethod.class)) continue;
            Class<?>[] types = m.getParameterTypes();
            Object[] values = new Object[types.length];
            RecordingPromise promise = null;
            for (int i = 0, a = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    values[i] = promise = new RecordingPromise();
                } else {
                    values[i] = convert(args.get(a++), types[i]);
                }
            }
            m.invoke(module, values);
            return promise;
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleMethod);
    }

    /**
     * Numbers are read through Number, so a JSON integer also fills a double or float parameter.
     * Booleans pass as they are, and a String parameter takes the text of any value, so 5 becomes
     * "5". A value of the wrong kind for a map or array fails the cast.
     */
    private static Object convert(Object v, Class<?> type) throws Exception {
        if (type == int.class || type == Integer.class) return ((Number) v).intValue();
        if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) v).floatValue();
        if (type == boolean.class || type == Boolean.class) return v;
        if (type == String.class) return String.valueOf(v);
        if (type == ReadableMap.class) return toMap((JSONObject) v);
        if (type == ReadableArray.class) return toArray((JSONArray) v);
        throw new IllegalArgumentException("unsupported parameter " + type);
    }

    /**
     * Integers stay ints, while other numbers (longs or fractions) become doubles. JSON null
     * becomes a null entry, and nested objects and arrays convert recursively.
     */
    public static WritableMap toMap(JSONObject o) throws Exception {
        WritableMap map = Arguments.createMap();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = o.get(k);
            if (v instanceof JSONObject) map.putMap(k, toMap((JSONObject) v));
            else if (v instanceof JSONArray) map.putArray(k, toArray((JSONArray) v));
            else if (v instanceof Boolean) map.putBoolean(k, (Boolean) v);
            else if (v instanceof Integer) map.putInt(k, (Integer) v);
            else if (v instanceof Number) map.putDouble(k, ((Number) v).doubleValue());
            else if (v == JSONObject.NULL) map.putNull(k);
            else map.putString(k, String.valueOf(v));
        }
        return map;
    }

    /**
     * Follows the same rules as toMap but has no null branch, so JSONObject.NULL is pushed as the
     * string "null".
     */
    public static WritableArray toArray(JSONArray a) throws Exception {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < a.length(); i++) {
            Object v = a.get(i);
            if (v instanceof JSONObject) array.pushMap(toMap((JSONObject) v));
            else if (v instanceof JSONArray) array.pushArray(toArray((JSONArray) v));
            else if (v instanceof Boolean) array.pushBoolean((Boolean) v);
            else if (v instanceof Integer) array.pushInt((Integer) v);
            else if (v instanceof Number) array.pushDouble(((Number) v).doubleValue());
            else array.pushString(String.valueOf(v));
        }
        return array;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        events.add(eventName + " " + data);
        System.out.println("event to JS: " + eventName + " " + data);
        if (!"callJSFunction".equals(eventName)) return;
        ReadableMap request = (ReadableMap) data;
        String requestId = request.getString("requestId");
        String function = request.getString("functionName");
        // the bundle answers later, on the main thread, through XYBridgeModule.sendResponse
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject response = new JSONObject();
                if ("saveDrafts".equals(function)) {
                    if (saveError != null) {
                        response.put("error", saveError);
                        saveError = null;
                    } else {
                        savedDrafts.add(request.getArray("args"));
                        response.put("data", new JSONObject().put("id", nextId++));
                    }
                } else if ("getCachedMaterials".equals(function)) {
                    response.put("data", cachedMaterials);
                } else {
                    response.put("error", "unknown function " + function);
                }
                call("XYBridgeModule.sendResponse", new JSONArray().put(requestId).put(response).toString());
            } catch (Exception e) {
                // Wrapping lets a failed answer surface as an exception from the main looper that
                // the test is idling.
                throw new RuntimeException(e);
            }
        });
    }
}
