// Stand-in for the app's REST server (BuildConfig.BASE_URL), written for this JVM build.
package com.fentevia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Answers the endpoints of network/ApiService.kt on 127.0.0.1 from the data files beside this
 * class (data/density.json, fonts.json, materials.json, help.json), filtering by the query
 * parameters and paging by pageNumber/pageSize, and serves the files those lists name
 * (data/files/**). A string value starting with "files/" is answered as a URL on this server.
 * start() points the app at it through the system property tattoogo.baseUrl (read in
 * network/NetworkApiKt.kt); a restart after stop() binds the same port again.
 */
public final class RestServer {

    public static final String BASE_URL_PROPERTY = "tattoogo.baseUrl";

    private static HttpServer http;
    private static ExecutorService executor;
    private static int port;

    public static synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "rest-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.createContext("/", RestServer::handle);
            http.start();
            port = http.getAddress().getPort();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    static File dataDir() {
        return new File(System.getProperty("tattoogo.serverData", "stubs/com/fentevia/server/data"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(1));
                return;
            }
            JsonObject body;
            switch (path) {
                case "/api/density/getDensityList": {
                    String firmware = required(q, "firmware");
                    body = answer("list", filter(read("density.json").getAsJsonArray(),
                            o -> firmware.equals(string(o, "firmware"))));
                    break;
                }
                case "/api/font/locale":
                    body = answer("data", read("fonts.json").getAsJsonObject().getAsJsonArray("locales"));
                    break;
                case "/api/font/list": {
                    String locale = required(q, "locale");
                    JsonArray fonts = read("fonts.json").getAsJsonObject().getAsJsonArray("fonts");
                    body = answer("data", page(filter(fonts, o -> locale.equals(string(o, "fontLocale"))), q));
                    break;
                }
                case "/api/material/getGroupsByModel": {
                    String model = required(q, "adaptModel");
                    JsonArray groups = read("materials.json").getAsJsonObject().getAsJsonArray("groups");
                    body = answer("list", filter(groups, o -> o.getAsJsonArray("models").contains(new JsonPrimitive(model))));
                    break;
                }
                case "/api/material/list": {
                    int groupId = Integer.parseInt(required(q, "groupId"));
                    int parentId = Integer.parseInt(required(q, "parentId"));
                    JsonObject all = read("materials.json").getAsJsonObject();
                    JsonArray groups = filter(all.getAsJsonArray("groups"),
                            o -> o.get("id").getAsInt() == groupId && o.get("parentId").getAsInt() == parentId);
                    JsonArray materials = groups.isEmpty() ? new JsonArray()
                            : filter(all.getAsJsonArray("materials"), o -> o.get("groupId").getAsInt() == groupId);
                    body = answer("data", page(materials, q));
                    break;
                }
                case "/api/help/listByGuide": {
                    String machine = required(q, "machine");
                    body = answer("data", page(filter(read("help.json").getAsJsonArray(),
                            o -> o.getAsJsonArray("machines").contains(new JsonPrimitive(machine))), q));
                    break;
                }
                default:
                    send(ex, 404, "text/plain", ("no such endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            sendJson(ex, expand(body, baseUrl()));
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("msg", e.getMessage());
            error.addProperty("success", false);
            sendJson(ex, error);
        } finally {
            ex.close();
        }
    }

    private static JsonElement read(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dataDir(), name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing parameter " + name);
        return value;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) kept.add(e.getAsJsonObject());
        }
        kept.sort(Comparator.comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0));
        JsonArray out = new JsonArray();
        kept.forEach(out::add);
        return out;
    }

    /** One page (pageNumber from 1, pageSize 20 unless given) in the envelope of ApiPagerResponse. */
    private static JsonObject page(JsonArray items, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        int number = Integer.parseInt(q.getOrDefault("pageNumber", "1"));
        if (size < 1 || number < 1) throw new IllegalArgumentException("pageSize and pageNumber start at 1");
        int totalPage = (items.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) list.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("totalRow", items.size());
        page.addProperty("lastPage", number >= totalPage);
        page.addProperty("firstPage", number == 1);
        page.addProperty("pageNumber", number);
        page.addProperty("totalPage", totalPage);
        page.addProperty("pageSize", size);
        page.add("list", list);
        return page;
    }

    private static JsonObject answer(String field, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.addProperty("success", true);
        o.add(field, payload);
        return o;
    }

    private static <T extends JsonElement> T expand(T e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("files/")) {
                    entry.setValue(new JsonPrimitive(base + v.getAsString()));
                } else {
                    expand(v, base);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("files/")) {
                    a.set(i, new JsonPrimitive(base + v.getAsString()));
                } else {
                    expand(v, base);
                }
            }
        }
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        File root = new File(dataDir(), "files").getCanonicalFile();
        File file = new File(dataDir(), path).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            send(ex, 404, "text/plain", ("no such file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "font/ttf"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, file.length());
        try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = ex.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
