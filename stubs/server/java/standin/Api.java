// Part of the stand-in cloud server (not the real one): the endpoints that the app calls, answered
// from state kept in memory and seeded from stubs/server/seed.json. Answers are {code, msg, result}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {
    static class Reply {
        final int status; final String body;
        Reply(int status, String body) { this.status = status; this.body = body; }
    }

    static class Req {
        List<String> a = new ArrayList<>();
        Map<String, List<String>> q = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String userId;
        String phone; // the phone's id (header mobileDeviceId)
        String msg; // the answer's msg when not "success"
        String a(int i) { return a.get(i); }
        String q(String k) { List<String> v = q.get(k); return v == null ? null : v.get(0); }
        JsonObject obj() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    interface H { JsonElement on(Req r) throws Exception; }

    /** An answer with its own code and message instead of {code 0, success}. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final StandInServer server;
    private final JsonObject db;
    private final List<Object[]> routes = new ArrayList<>();
    private final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in device"); t.setDaemon(true); return t; });
    private long next = 1000;

    Api(StandInServer server, String seed) {
        this.server = server;
        this.db = JsonParser.parseString(seed).getAsJsonObject();
        routes();
        for (JsonElement u : col("users")) queues(u.getAsJsonObject(), true);
    }

    synchronized Reply answer(String method, URI uri, String userId, String phone, String body) {
        Req r = new Req();
        r.userId = userId;
        r.phone = phone;
        if (uri.getRawQuery() != null) for (String kv : uri.getRawQuery().split("&")) {
            String[] p = kv.split("=", 2);
            r.q.computeIfAbsent(dec(p[0]), k -> new ArrayList<>()).add(p.length > 1 ? dec(p[1]) : "");
        }
        if (!body.isEmpty()) r.body = JsonParser.parseString(body);
        String path = uri.getRawPath().replaceAll("/+$", "");
        for (Object[] route : routes) {
            if (!route[0].equals(method)) continue;
            Matcher m = ((Pattern) route[1]).matcher(path);
            if (!m.matches()) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.a.add(dec(m.group(i)));
            JsonObject out = new JsonObject();
            try {
                JsonElement result = ((H) route[2]).on(r);
                out.addProperty("code", 0);
                out.addProperty("msg", r.msg == null ? "success" : r.msg);
                out.add("result", result == null ? JsonNull.INSTANCE : result);
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return new Reply(500, "{\"code\":500,\"msg\":\"" + e + "\"}");
            }
            return new Reply(200, out.toString());
        }
        return new Reply(404, "{\"code\":404,\"msg\":\"no such endpoint\"}");
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** path: '*' stands for one segment; a leading '/' is optional in the request. */
    private void on(String method, String path, H h) {
        routes.add(new Object[]{method, Pattern.compile("/?" + path.replaceAll("^/", "").replace("*", "([^/]+)")), h});
    }

    // ---- state helpers ----

    JsonArray col(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The text of a value; numbers without a trailing ".0", so that 7, 7.0 and "7" are alike. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        return e.getAsJsonPrimitive().isNumber() ? norm(e.getAsString()) : e.getAsString();
    }

    static String text(JsonObject o, String path) {
        JsonElement e = o;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return text(e);
    }

    static boolean is(JsonObject o, String path, String value) {
        String t = text(o, path);
        return value != null && t != null && norm(value).equals(norm(t));
    }

    private static String norm(String v) {
        try { return new BigDecimal(v).stripTrailingZeros().toPlainString(); } catch (Exception e) { return v; }
    }

    static JsonPrimitive val(String v) {
        try { return new JsonPrimitive(new BigDecimal(v)); } catch (Exception e) { return new JsonPrimitive(v); }
    }

    List<JsonObject> where(String col, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col(col)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String col, String key, String value) {
        return value == null ? where(col, o -> true) : where(col, o -> is(o, key, value));
    }

    JsonObject find(String col, String key, String value) {
        List<JsonObject> l = where(col, o -> is(o, key, value));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String col, String key, String value) {
        JsonObject o = find(col, key, value);
        if (o == null) throw new Fail(1, "not found: " + col + " " + key + "=" + value);
        return o;
    }

    /** Stores o, giving it a new number under key when it has none. */
    JsonObject add(String col, String key, JsonObject o) {
        if (!o.has(key) || o.get(key).isJsonNull() || "0".equals(text(o.get(key)))) o.addProperty(key, newId(col, key));
        col(col).add(o);
        return o;
    }

    long newId(String col, String key) {
        long max = 0;
        for (JsonElement e : col(col)) {
            try { max = Math.max(max, Long.parseLong(text(e.getAsJsonObject(), key))); } catch (Exception ignored) { }
        }
        return max + 1;
    }

    int remove(String col, Predicate<JsonObject> p) {
        int n = 0;
        for (java.util.Iterator<JsonElement> it = col(col).iterator(); it.hasNext(); )
            if (p.test(it.next().getAsJsonObject())) { it.remove(); n++; }
        return n;
    }

    static JsonObject merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getValue().isJsonNull()) dst.add(e.getKey(), e.getValue());
        return dst;
    }

    /** Updates the stored item with the same key as the body, or stores the body as new. */
    JsonObject put(String col, String key, JsonObject body) {
        JsonObject o = body.has(key) ? find(col, key, text(body, key)) : null;
        return o == null ? add(col, key, body) : merge(o, body);
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonArray arr(JsonObject o) {
        JsonArray a = new JsonArray();
        if (o != null) a.add(o);
        return a;
    }

    static JsonObject page(List<JsonObject> l, Req r) {
        int size = r.q("pageSize") == null ? Math.max(l.size(), 1) : Integer.parseInt(r.q("pageSize"));
        int now = r.q("pageNow") == null ? 1 : Math.max(1, Integer.parseInt(r.q("pageNow")));
        JsonObject p = new JsonObject();
        p.addProperty("pageNum", now);
        p.addProperty("pageSize", size);
        p.addProperty("total", l.size());
        p.add("list", arr(l.subList(Math.min(l.size(), (now - 1) * size), Math.min(l.size(), now * size))));
        return p;
    }

    static boolean search(JsonObject o, String s) {
        return s == null || s.isEmpty() || String.valueOf(text(o, "deviceName")).contains(s) || String.valueOf(text(o, "imei")).contains(s);
    }

    /** the items of an array field holding an item whose key has the value */
    static boolean holds(JsonObject o, String field, String key, String value) {
        if (!o.has(field) || !o.get(field).isJsonArray()) return false;
        for (JsonElement e : o.getAsJsonArray(field)) if (e.isJsonObject() && is(e.getAsJsonObject(), key, value)) return true;
        return false;
    }

    static JsonArray ids(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    static void drop(JsonArray a, String key, String value) {
        for (java.util.Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && is(e.getAsJsonObject(), key, value)) it.remove();
        }
    }

    JsonObject user(String id) { return id == null ? null : find("users", "id", id); }

    /** A user as other records embed it (no password). */
    JsonObject brief(JsonObject u) {
        JsonObject b = u.deepCopy();
        b.remove("password");
        return b;
    }

    JsonObject ref(JsonObject o) {
        JsonObject b = new JsonObject();
        b.add("id", o.get("id"));
        b.add("name", o.get("name"));
        return b;
    }

    JsonObject family(String id) { return get("families", "id", id); }

    /** A family as a device record embeds it: with its master. */
    JsonObject home(JsonObject f) {
        JsonObject h = ref(f);
        h.add("master", f.get("master"));
        return h;
    }

    List<JsonObject> familiesOf(String userId) {
        return where("families", f -> is(f, "master.id", userId) || holds(f, "member", "id", userId));
    }

    // ---- devices and pushes ----

    List<String> products() {
        List<String> l = new ArrayList<>();
        JsonObject c = db.getAsJsonObject("appConfig");
        for (String k : new String[]{"productIdRc", "productIdBeta"})
            if (c.has(k)) for (JsonElement e : c.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    /** One queue per product for the user's phone, named mobileDevice + productId, as RabbitModel reads. */
    void queues(JsonObject u, boolean empty) {
        String m = phone(u);
        if (m != null) for (String p : products()) if (server.declare(m + p) && empty) server.purge(m + p);
    }

    /** The users who see a device: the masters and members of its family, and the QR records' owners. */
    Set<JsonObject> watchers(JsonObject dev) {
        Set<JsonObject> s = new LinkedHashSet<>();
        String fid = text(dev, "family.id");
        for (JsonObject f : where("families", "id", fid)) {
            if (fid == null) break;
            JsonObject m = user(text(f, "master.id"));
            if (m != null) s.add(m);
            if (f.has("member")) for (JsonElement e : f.getAsJsonArray("member")) {
                JsonObject u = user(text(e.getAsJsonObject(), "id"));
                if (u != null) s.add(u);
            }
        }
        for (JsonObject qr : qrsOf(text(dev, "deviceId"))) {
            JsonObject u = user(text(qr, "user.id"));
            if (u != null) s.add(u);
        }
        return s;
    }

    List<JsonObject> qrsOf(String deviceId) {
        return where("qr", qr -> {
            if (qr.has("closingPlateList")) for (JsonElement p : qr.getAsJsonArray("closingPlateList"))
                if (holds(p.getAsJsonObject(), "nbDeviceList", "deviceId", deviceId)) return true;
            return false;
        });
    }

    /** To the watchers of the device: over the WebSocket when ws, and to their RabbitMQ queues under kind. */
    void send(JsonObject dev, boolean ws, String kind, JsonObject msg) {
        for (JsonObject u : watchers(dev)) {
            if (ws && u.has("telephone")) server.push(text(u, "telephone"), msg);
            String m = phone(u);
            if (kind != null && m != null) server.publish(m + text(dev, "productId"), kind, msg);
        }
    }

    /**
     * A device's report as the platform forwards it. An eventData.* event is kept in events and each
     * watcher gets his own unread mark of it; an eventReport is kept in eventsRcd. Others go out as
     * given, also over the WebSocket when they carry a messageType.
     */
    synchronized void report(String kind, JsonObject msg) {
        JsonObject dev = get("devices", "deviceId", text(msg, "deviceId"));
        if (kind != null && kind.startsWith("eventData")) {
            add("events", "id", msg);
            for (JsonObject u : watchers(dev)) {
                JsonObject mark = new JsonObject();
                mark.add("eventId", msg.get("id"));
                mark.add("userId", u.get("id"));
                mark.addProperty("remindFlag", false);
                String m = phone(u);
                if (m != null) server.publish(m + text(dev, "productId"), kind, mark);
            }
            return;
        }
        if ("eventReport".equals(kind)) add("eventsRcd", "id", msg);
        send(dev, msg.has("messageType"), kind, msg);
    }

    /** A command's progress as the platform reports it to the watchers' queues (routing key commandDetail). */
    static JsonObject detail(JsonObject c) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"commandId", "productId", "deviceId", "createBy", "createTime", "resultCode"}) d.add(k, c.get(k));
        d.add("serviceIdentify", c.get("serviceIdentifier"));
        d.addProperty("command", c.get("command").toString());
        return d;
    }

    /** A command as the platform lists it: its content as JSON text, as the create answer gives it. */
    static JsonObject listed(JsonObject c) {
        JsonObject o = c.deepCopy();
        if (o.has("command") && o.get("command").isJsonObject()) o.addProperty("command", o.get("command").toString());
        return o;
    }

    JsonObject command(Req r) {
        JsonObject b = r.obj();
        JsonObject dev = get("devices", "deviceId", text(b, "deviceId"));
        JsonObject content = b.has("content") && b.get("content").isJsonObject() ? b.getAsJsonObject("content") : new JsonObject();
        String service = null;
        JsonObject params = new JsonObject();
        for (Map.Entry<String, JsonElement> e : content.entrySet()) {
            if (e.getValue().isJsonObject()) params = e.getValue().getAsJsonObject();
            else if (e.getValue().isJsonPrimitive()) service = e.getValue().getAsString();
        }
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("commandId", String.valueOf(++next));
        c.add("productId", dev.get("productId"));
        c.add("deviceId", dev.get("deviceId"));
        c.add("imei", dev.get("imei"));
        c.add("deviceSn", dev.get("deviceSn"));
        c.addProperty("serviceIdentifier", service);
        c.add("command", content);
        c.addProperty("createBy", b.has("operator") ? text(b, "operator") : r.userId);
        c.addProperty("createTime", now);
        c.addProperty("commandStatus", "SENT");
        c.addProperty("resultCode", "SENT");
        c.add("ttl", b.get("ttl"));
        col("commands").add(c);
        send(dev, false, "commandDetail", detail(c));
        JsonObject rsp = c.deepCopy();
        rsp.addProperty("command", content.toString());
        r.msg = b.toString(); // the request, from which the app reads back service and ch
        JsonObject p = params;
        // an online device answers a second later, as a device on the air does, after the app has this create answer;
        // an offline device takes nothing: the command waits out its ttl (seconds; without one, a second, so that it
        // too ends after the app has this create answer) and expires
        if (is(dev, "netStatus", "1")) device.schedule(() -> { synchronized (this) { execute(dev, c, p); } }, 1000, TimeUnit.MILLISECONDS);
        else device.schedule(() -> { synchronized (this) { expire(dev, c); } }, b.has("ttl") ? b.get("ttl").getAsLong() * 1000 : 1000, TimeUnit.MILLISECONDS);
        return rsp;
    }

    /**
     * The device's answer: the parameters with act_result 0 (done), and each one that a parameter setting of this service
     * names (appConfig paramSetting; serverIdentify indexes serviceIdentify) also under the item's
     * tableField, the name the app keeps the value by.
     */
    JsonObject answer(String service, JsonObject params) {
        JsonObject a = params.deepCopy();
        if (!a.has("act_result")) a.addProperty("act_result", 0);
        JsonObject c = db.getAsJsonObject("appConfig");
        if (!c.has("paramSetting") || !c.get("paramSetting").isJsonObject()) return a;
        JsonArray ids = c.getAsJsonArray("serviceIdentify");
        for (Map.Entry<String, JsonElement> s : c.getAsJsonObject("paramSetting").entrySet()) {
            JsonObject set = s.getValue().getAsJsonObject();
            int i = Integer.parseInt(text(set, "serverIdentify"));
            if (i >= ids.size() || !ids.get(i).getAsString().equals(service) || !set.has("item")) continue;
            for (Map.Entry<String, JsonElement> e : set.getAsJsonObject("item").entrySet()) {
                JsonObject item = e.getValue().getAsJsonObject();
                String f = text(item, "tableField");
                if (f != null && params.has(text(item, "property"))) a.add(f, params.get(text(item, "property")));
            }
        }
        return a;
    }

    /** A command still waiting when its ttl ends is EXPIRED, and the app is told so. */
    void expire(JsonObject dev, JsonObject c) {
        if (!"SENT".equals(text(c, "commandStatus"))) return;
        c.addProperty("commandStatus", "EXPIRED");
        c.addProperty("resultCode", "EXPIRED");
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "EXPIRED");
        result.add("resultDetail", new JsonObject());
        send(dev, true, "commandResponse", response(dev, c, result));
    }

    /**
     * The device's data under each property of the service's answer (serviceRspIdentify), as it reads them out;
     * a read (COMMAND_ISSUE_GET) answers with the device's readings under the answers of all the product's reads.
     */
    void reading(String product, String service, JsonObject rd, JsonObject answer) {
        JsonObject c = db.getAsJsonObject("appConfig");
        JsonArray ids = c.getAsJsonArray("serviceIdentify"), rsps = c.getAsJsonArray("serviceRspIdentify");
        Set<String> reads = new LinkedHashSet<>();
        for (JsonObject sv : where("services", x -> is(x, "productId", product) && is(x, "cmdIssueType", "COMMAND_ISSUE_GET"))) reads.add(text(sv, "serviceFlag"));
        if (!reads.contains(service)) reads = Set.of(service);
        for (int i = 0; ids != null && rsps != null && i < Math.min(ids.size(), rsps.size()); i++) {
            if (!reads.contains(ids.get(i).getAsString())) continue;
            String rsp = rsps.get(i).getAsString();
            for (JsonObject sv : where("services", x -> is(x, "productId", product) && is(x, "serviceFlag", rsp)))
                for (JsonElement e : sv.getAsJsonArray("properties")) {
                    String f = text(e.getAsJsonObject(), "propertyFlag");
                    if (!answer.has(f) && rd.has(f)) answer.add(f, rd.get(f));
                }
        }
    }

    /** A breaker's switch state for the action names that the app sends (0 closed, 1 open). */
    static final Map<String, Integer> SWITCH = Map.of("合闸", 0, "分闸", 1);

    /** The device carries out the command: its data takes the parameters, and it answers. */
    void execute(JsonObject dev, JsonObject c, JsonObject params) {
        if ("CANCEL".equals(text(c, "commandStatus"))) return;
        String act = text(params, "circuit_breaker_switch");
        if (act != null && SWITCH.containsKey(act)) {
            params = params.deepCopy();
            params.addProperty("circuit_breaker_switch", SWITCH.get(act));
        }
        String id = text(dev, "deviceId");
        JsonObject rd = find("realDataRcd", "deviceId", id);
        if (rd != null) {
            merge(rd, params);
            rd.add("commandId_pre", rd.get("commandId"));
            rd.add("commandId", c.get("commandId"));
            rd.addProperty("resultCode", "COMPLETED");
            rd.addProperty("fz_timestamp", System.currentTimeMillis());
        }
        JsonObject answer = answer(text(c, "serviceIdentifier"), params);
        if (rd != null) reading(text(dev, "productId"), text(c, "serviceIdentifier"), rd, answer);
        for (JsonObject qr : qrsOf(id))
            for (Map.Entry<String, JsonElement> e : answer.entrySet()) if (qr.has(e.getKey())) qr.add(e.getKey(), e.getValue());
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "COMPLETED");
        result.add("resultDetail", answer);
        c.addProperty("commandStatus", "COMPLETED");
        c.addProperty("resultCode", "COMPLETED");
        c.add("resultMessage", params);
        c.addProperty("finishTime", System.currentTimeMillis());
        JsonObject msg = response(dev, c, result);
        send(dev, true, "commandResponse", msg);
        if (rd == null) return;
        JsonObject data = new JsonObject();
        for (String k : new String[]{"tenantId", "productId", "deviceId", "imei"}) data.add(k, msg.has(k) ? msg.get(k) : dev.get(k));
        data.addProperty("messageType", "dataReport");
        data.addProperty("timestamp", System.currentTimeMillis());
        data.add("payload", params);
        send(dev, true, null, data);
        if (params.has("circuit_breaker_switch")) {
            rd.addProperty("switchTime", System.currentTimeMillis());
            send(dev, false, "stateReport", rd);
        }
    }

    JsonObject response(JsonObject dev, JsonObject c, JsonObject result) {
        JsonObject msg = new JsonObject();
        msg.add("tenantId", dev.get("tenantId"));
        msg.addProperty("productId", text(dev, "productId"));
        msg.add("deviceId", dev.get("deviceId"));
        msg.addProperty("messageType", "commandResponse");
        msg.addProperty("timestamp", System.currentTimeMillis());
        msg.add("serviceIdentifier", c.get("serviceIdentifier"));
        msg.add("taskId", c.get("commandId"));
        msg.addProperty("command", c.get("command").toString());
        msg.add("result", result);
        return msg;
    }

    // ---- routes ----

    private void routes() {
        // users (HTTPS client and retrofit)
        on("GET", "/v2/user/id/*", r -> get("users", "id", r.a(0)));
        on("GET", "/v2/user/phone/*", r -> signIn(r, userBy("telephone", r.a(0))));
        on("GET", "/v2/user/name/*", r -> signIn(r, userBy("userName", r.a(0))));
        on("GET", "/v2/user/queryByPhone/*", r -> userBy("telephone", r.a(0)));
        on("GET", "/v2/user/byChild/*", r -> arr(where("users", u -> holds(u, "children", "telephone", r.a(0)))));
        on("POST", "/v2/user", r -> {
            if (find("users", "telephone", text(r.obj(), "telephone")) != null) throw new Fail(1, "用户已存在");
            JsonObject u = add("users", "id", r.obj());
            queues(u, false);
            return u;
        });
        on("PUT", "/v2/user", r -> {
            JsonObject u = merge(get("users", "telephone", r.q("telephone")), r.obj());
            queues(u, false);
            return u;
        });
        on("PUT", "/v2/user2/member", r -> put("users", "id", r.obj()));
        // BLE meters kept on the server
        on("POST", "/v2/ble/device", r -> put("bleDevices", "id", r.obj()));
        on("GET", "/device/findByMac", r -> arr(where("bleDevices", "mac", r.q("mac"))));
        on("GET", "/device/findByUserId", r -> arr(where("bleDevices", "userId", r.q("userId"))));
        on("GET", "/device/updateAlias/*", r -> {
            JsonObject d = get("bleDevices", "id", r.q("id"));
            d.addProperty("alias", r.a(0));
            return d;
        });
        on("DELETE", "/v2/device/*", r -> new JsonPrimitive(remove("bleDevices", d -> is(d, "id", r.a(0)))));
        // NB devices
        on("POST", "/v2/nb/get/device", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonArray()) l.addAll(where("devices", "deviceId", text(id)));
            return arr(l);
        });
        on("PUT", "/v2/nb/device", r -> merge(get("devices", "deviceId", text(r.obj(), "deviceId")), r.obj()));
        on("POST", "/v2/nbCard", r -> put("nbCards", "deviceId", r.obj()));
        on("GET", "/v2/nbCard/*", r -> find("nbCards", "deviceId", r.a(0)));
        on("GET", "/v2/smsNotifyPhone/*", r -> arr(where("smsNotifyPhones", o -> holds(o, "nbDevices", "deviceId", r.a(0)))));
        on("PUT", "/v2/smsNotifyPhone", r -> put("smsNotifyPhones", "id", r.obj()));
        on("GET", "devices/*", r -> page(devices(r), r));
        on("GET", "v2/aep/devices/*", r -> page(devices(r), r));
        on("GET", "/v3/aep/devices/*", r -> page(where("qr", qr -> holdsProduct(qr, r.a(0)) && search(qr, r.q("searchValue"))), r));
        on("GET", "device/getProductInfoFormApiByImei/*", r -> {
            JsonObject d = get("devices", "imei", r.a(0));
            return merge(find("products", "productId", text(d, "productId")).deepCopy(), d);
        });
        on("GET", "device/*/*", r -> get("devices", "deviceId", r.a(1)));
        on("POST", "device", r -> newDevice(r));
        on("POST", "v2/aep/device", r -> newDevice(r));
        on("PUT", "device/*", r -> {
            merge(get("devices", "deviceId", r.a(0)), r.obj());
            return new JsonPrimitive("success");
        });
        on("DELETE", "device/*", r -> {
            List<String> ids = new ArrayList<>();
            for (String v : r.q.getOrDefault("deviceIds", List.of())) ids.addAll(Arrays.asList(v.split(",")));
            return new JsonPrimitive(remove("devices", d -> ids.contains(text(d, "deviceId"))));
        });
        on("POST", "bindDevice", r -> {
            JsonObject d = find("devices", "imei", text(r.obj(), "imei"));
            if (d == null) d = newDevice(r);
            d.addProperty("bindStatus", 1);
            return d;
        });
        on("POST", "unbindDevice", r -> {
            JsonObject d = get("devices", "deviceId", text(r.obj(), "deviceId"));
            remove("devices", o -> o == d);
            d.addProperty("bindStatus", 0);
            return d;
        });
        on("GET", "/v2/nb/bindHousehold/*/*/*", r -> {
            JsonObject d = get("devices", "deviceId", r.a(1));
            d.add("houseHoldId", val(r.a(2)));
            return d;
        });
        on("GET", "/v2/nb/unbindHousehold/*/*", r -> {
            JsonObject d = get("devices", "deviceId", r.a(1));
            d.remove("houseHoldId");
            return d;
        });
        on("POST", "/v2/nb/share/*/*", r -> share(r, true));
        on("POST", "/v2/nb/unShare/*/*", r -> share(r, false));
        // products and models
        on("GET", "v2/aep/product/queryList", r -> page(where("products", o -> true), r));
        on("GET", "dm/app/model/services/*", r -> page(where("services", "productId", r.a(0)), r));
        on("GET", "/v3/aep/model/services/*", r -> page(where("services", s -> is(s, "productId", r.a(0))
                && (r.q("serviceType") == null || is(s, "serviceType", r.q("serviceType")))), r));
        on("GET", "dm/app/model/properties/*", r -> page(where("properties", "productId", r.a(0)), r));
        on("GET", "/v2/aep/model/properties/*", r -> page(where("properties", "productId", r.a(0)), r));
        on("POST", "/v2/device/param/*", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement e : r.body.getAsJsonArray()) names.add(e.getAsString());
            return arr(where("deviceParams", p -> names.contains(text(p, "name"))));
        });
        on("GET", "/param/app", r -> db.get("appConfig"));
        on("GET", "/param/*/*", r -> param(r.a(0)).get(r.a(1)));
        on("GET", "/param/*", r -> param(r.a(0)));
        // commands
        on("POST", "command", this::command);
        on("GET", "command/*/*/*", r -> listed(get("commands", "commandId", r.a(2))));
        on("GET", "commands/*/*", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("commands", "deviceId", r.a(1))) l.add(listed(c));
            return page(l, r);
        });
        on("PUT", "cancelCommand", r -> {
            JsonObject c = get("commands", "commandId", text(r.obj(), "commandId"));
            if (!"COMPLETED".equals(text(c, "commandStatus"))) c.addProperty("commandStatus", "CANCEL");
            return c;
        });
        // events
        on("POST", "device/events", r -> events(r));
        on("POST", "v2/aep/event/list", r -> events(r));
        on("POST", "device/events/total", r -> new JsonPrimitive(eventsOf(r.obj()).size()));
        on("POST", "v2/aep/event/total", r -> new JsonPrimitive(eventsOf(r.obj()).size()));
        on("POST", "/v2/eventReport/rcd", r -> arr(eventsOf(r.obj())));
        on("GET", "/v2/eventReport/rcd/*", r -> arr(where("eventsRcd", "id", r.a(0))));
        on("GET", "/v2/eventReport/ids/*/*", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.q("ids")).split("[,:]"));
            return arr(where("events", e -> ids.contains(text(e, "id")) || ids.contains(text(e, "deviceId"))));
        });
        on("PUT", "/v2/eventReport", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : r.body.isJsonArray() ? r.body.getAsJsonArray() : arr(r.obj()))
                l.add(merge(get("events", "id", text(e.getAsJsonObject(), "id")), e.getAsJsonObject()));
            return arr(l);
        });
        on("GET", "/v2/eventData/*/*/*", r -> arr(where("eventData", e -> is(e, "deviceId", r.a(2))
                && (r.q("eventType") == null || is(e, "eventType", r.q("eventType"))))));
        // real data, reports, history, statistics
        on("GET", "/v2/realData/*/*/*", r -> arr(where("realData", "deviceId", r.a(2))));
        on("POST", "/v2/realdata_rcd/get", r -> {
            JsonObject b = r.obj();
            List<String> ids = new ArrayList<>();
            if (b.has("deviceIds")) for (JsonElement e : b.getAsJsonArray("deviceIds")) ids.add(text(e));
            return arr(where("realDataRcd", d -> ids.isEmpty() ? is(d, "productId", text(b, "productId")) : ids.contains(text(d, "deviceId"))));
        });
        on("POST", "/v2/realdata_rcd/update", r -> arr(put("realDataRcd", "deviceId", r.obj())));
        on("GET", "/v2/dataReport", r -> arr(where("dataReports", "deviceId", r.q("deviceId"))));
        on("POST", "/v2/dataReport/queryByIMEIArray", r -> {
            Set<String> imeis = new LinkedHashSet<>();
            for (JsonElement e : r.body.getAsJsonArray()) imeis.add(text(e));
            return arr(where("dataReports", d -> imeis.contains(text(d, "imei"))));
        });
        on("GET", "/v2/historyData/*/*", r -> arr(where("historyData", h -> is(h, "deviceId", r.q("deviceId"))
                && (r.q("serviceFlag") == null || is(h, "serviceFlag", r.q("serviceFlag")))
                && inSpan(millis(text(h, "createDate")), r.q("beginTime"), r.q("endTime")))));
        // frozen records and curves of a device whose fztime lies in the asked day, or in begin..end
        for (String kind : new String[]{"electricEnergy", "leakageCurrent", "currentStat", "voltageStat", "resetStat"}) {
            on("GET", kind + "/day/*/*/*", r -> arr(where(kind, f -> is(f, "deviceId", r.a(1)) && inDay(f, r.a(2)))));
            on("GET", kind + "/day/*/*/*/*", r -> arr(where(kind, f -> is(f, "deviceId", r.a(1)) && inSpan(text(f, "fztime"), r.a(2), r.a(3)))));
        }
        on("GET", "curveData/day/*/*/*/*", r -> arr(where("curveData", c -> is(c, "serverFlag", r.a(0))
                && is(c, "deviceId", r.a(2)) && inDay(c, r.a(3)))));
        on("GET", "curveData/day/*/*/*/*/*", r -> arr(where("curveData", c -> is(c, "serverFlag", r.a(0))
                && is(c, "deviceId", r.a(2)) && inSpan(text(c, "fztime"), r.a(3), r.a(4)))));
        on("POST", "curveData/*/*", r -> arr(where("curveData", "deviceId", r.a(1))));
        // QR records of breakers
        on("POST", "/v2/qr", r -> {
            JsonObject qr = r.obj();
            if (r.q("family_id") != null) qr.add("family", home(family(r.q("family_id"))));
            if (r.q("room_id") != null) qr.add("room", room(r.q("room_id")));
            JsonObject u = user(r.userId);
            if (u != null) qr.add("user", brief(u));
            return put("qr", "id", qr);
        });
        on("DELETE", "/v2/qr", r -> new JsonPrimitive(remove("qr", q -> is(q, "id", r.q("circuitBreakerID")))));
        on("GET", "/v2/qr/find/circuitBreaker/byKey", r -> where("qr", q -> (r.q("id") == null || is(q, "id", r.q("id")))
                && (r.q("circuitBreakId") == null || is(q, "circuitBreaker", r.q("circuitBreakId")))
                && (r.q("imei") == null || qrsOfImei(r.q("imei")).contains(q))).stream().findFirst()
                .orElseThrow(() -> new Fail(1, "not found")));
        on("GET", "/v2/qr/find/circuitBreaker/*", r -> {
            JsonObject q = find("qr", "circuitBreaker", r.a(0));
            return q != null ? q : get("qr", "id", r.a(0));
        });
        on("PUT", "/v2/qr/qrScan", r -> {
            JsonObject q = find("qr", "circuitBreaker", text(r.obj(), "circuitBreaker"));
            if (q == null) q = get("qr", "id", text(r.obj(), "id"));
            JsonArray plates = ids(q, "closingPlateList");
            q.add("closingPlateList", new JsonArray());
            return plates;
        });
        on("PUT", "/v2/qr/manual", r -> {
            for (JsonElement p : r.body.getAsJsonArray())
                for (JsonElement q : col("qr")) drop(ids(q.getAsJsonObject(), "closingPlateList"), "id", text(p.getAsJsonObject(), "id"));
            return r.body;
        });
        on("PUT", "/v2/qr/bind/houseHold/*/*", r -> {
            JsonObject q = get("qr", "id", r.a(0));
            q.add("houseHold", ref(get("households", "id", r.a(1))));
            return q;
        });
        on("PUT", "/v2/qr/unbind/houseHold/*", r -> {
            JsonObject q = get("qr", "id", r.a(0));
            q.remove("houseHold");
            return q;
        });
        on("PUT", "family/addDeviceList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.q.getOrDefault("qrInfoIds", List.of())) {
                JsonObject q = get("qr", "id", id);
                q.add("family", home(family(r.q("familyId"))));
                if (r.q("roomId") != null) q.add("room", room(r.q("roomId")));
                l.add(q);
            }
            return arr(l);
        });
        // collector: group beans, channel beans, sub-routes of a QR record
        // a new group joins its breaker's groups, a new channel its group's channels
        on("POST", "/v2/groupBean", r -> {
            JsonObject g = put("groupBeans", "id", r.obj());
            JsonObject qr = find("qr", "id", text(g, "circuitBreaker.id"));
            if (qr != null && !ids(qr, "groupBeans").contains(g)) ids(qr, "groupBeans").add(g);
            return g;
        });
        on("PUT", "/v2/groupBean", r -> put("groupBeans", "id", r.obj()));
        on("PATCH", "/v2/qr/groupBean/del/*/*", r -> {
            JsonObject g = get("groupBeans", "id", r.a(1));
            remove("groupBeans", o -> o == g);
            drop(ids(get("qr", "id", r.a(0)), "groupBeans"), "id", r.a(1));
            return g;
        });
        on("POST", "/v2/channelBean", r -> {
            JsonObject c = put("channelBeans", "id", r.obj());
            JsonObject g = find("groupBeans", "id", text(c, "groupBean.id"));
            if (g != null && !ids(g, "channels").contains(c)) ids(g, "channels").add(c);
            return c;
        });
        on("PUT", "/v2/channelBean", r -> put("channelBeans", "id", r.obj()));
        on("PATCH", "/v2/channelBean/del/*/*", r -> {
            JsonObject c = get("channelBeans", "id", r.a(1));
            remove("channelBeans", o -> o == c);
            return c;
        });
        on("POST", "/v2/subRoute", r -> arr(subRoute(r.obj())));
        on("PUT", "/v2/subRoute", r -> arr(subRoute(r.obj())));
        on("DELETE", "/v2/subRoute", r -> {
            List<JsonObject> l = where("subRoutes", s -> is(s, "circuitBreaker.id", r.q("qrInfoId")) && is(s, "ch", r.q("delCh")));
            remove("subRoutes", l::contains);
            drop(ids(get("qr", "id", r.q("qrInfoId")), "subRouteBeans"), "ch", r.q("delCh"));
            return arr(l);
        });
        // families and rooms
        on("POST", "v2/family", r -> {
            JsonObject f = r.obj();
            JsonObject u = user(r.userId);
            if (u != null && !f.has("master")) f.add("master", brief(u));
            JsonObject saved = put("families", "id", f);   // a family with a known id is saved over
            ids(saved, "rooms");
            ids(saved, "subfamily");
            return arr(saved);
        });
        on("DELETE", "v2/family", r -> new JsonPrimitive(remove("families", f -> is(f, "id", r.q("familyId")))));
        on("GET", "v2/family/master", r -> {
            List<JsonObject> u = r.q("userId") != null ? List.of() : where("users", "telephone", r.q("telephone"));
            String uid = r.q("userId") != null ? r.q("userId") : u.isEmpty() ? null : text(u.get(0), "id");
            return uid == null ? null : arr(familiesOf(uid));   // a phone that no user has: no result
        });
        on("POST", "v2/room", r -> {
            JsonObject room = r.obj();
            JsonObject f = family(text(room, "family.id"));
            long id = 0;
            for (JsonObject g : where("families", o -> true)) for (JsonElement e : ids(g, "rooms")) id = Math.max(id, Long.parseLong(text(e.getAsJsonObject(), "id")));
            JsonObject saved = new JsonObject();
            saved.addProperty("id", id + 1);
            saved.add("name", room.get("name"));
            ids(f, "rooms").add(saved);
            return arr(saved);
        });
        on("DELETE", "v2/room/byId/*", r -> {
            JsonArray gone = new JsonArray();
            for (JsonObject f : where("families", o -> true))
                for (JsonElement e : ids(f, "rooms")) if (is(e.getAsJsonObject(), "id", r.a(0))) gone.add(e);
            for (JsonObject f : where("families", o -> true)) drop(ids(f, "rooms"), "id", r.a(0));
            return gone;
        });
        // households
        on("POST", "/v2/houseHold2", r -> arr(add("households", "id", r.obj())));
        on("PUT", "/v2/houseHold", r -> arr(put("households", "id", r.obj())));
        // the list sent (HouseHold2's name) becomes the household's own list (HouseHold's name)
        for (String[] part : new String[][]{{"members", "memberusers", "members"}, {"subHouse", "subhouses", "hierarchy"}, {"shareUsers", "shareUsers", "shares"}})
            on("PUT", "/v2/houseHold2/" + part[0], r -> {
                JsonObject h = get("households", "id", text(r.obj(), "id"));
                JsonArray l = new JsonArray();
                for (JsonElement e : ids(r.obj(), part[1])) {
                    String id = text(e.getAsJsonObject(), "id");
                    l.add(part[0].equals("subHouse") ? ref(get("households", "id", id)) : brief(get("users", "id", id)));
                }
                h.add(part[2], l);
                return h;
            });
        on("DELETE", "/v2/houseHold/holder", r -> new JsonPrimitive(remove("households", h -> is(h, "holder.id", text(r.obj(), "id")))));
        on("DELETE", "/v2/houseHold/*", r -> new JsonPrimitive(remove("households", h -> is(h, "id", r.a(0)))));
        on("DELETE", "/v2/houseHold", r -> new JsonPrimitive(remove("households", h -> is(h, "id", text(r.obj(), "id")))));
        on("GET", "/v2/houseHold/own/*", r -> arr(where("households", "holder.id", r.a(0))));
        on("GET", "/v2/houseHold/member/*", r -> arr(where("households", h -> holds(h, "members", "id", r.a(0)))));
        on("GET", "/v2/houseHold/group/*", r -> arr(where("households", h -> holds(h, "groups", "id", r.a(0)))));
        on("GET", "/v2/houseHold/*", r -> arr(where("households", "id", r.a(0))));
        // device groups
        on("POST", "/v2/app/group", r -> {
            JsonObject g = r.obj();
            if (!g.has("createBy") && r.userId != null) g.add("createBy", val(r.userId));   // the caller made it
            JsonObject saved = add("groups", "deviceGroupId", g), own = saved.deepCopy();
            own.remove("bindToHousehold");
            if (text(g, "bindToHousehold.id") != null) ids(get("households", "id", text(g, "bindToHousehold.id")), "groups").add(own);
            return page(List.of(saved), r);
        });
        on("PUT", "v2/app/group", r -> page(List.of(put("groups", "deviceGroupId", r.obj())), r));
        on("GET", "/v2/app/group", r -> page(where("groups", g -> is(g, "productId", r.q("productId"))
                && (r.q("userId") == null || is(g, "createBy", r.q("userId")))), r));
        on("DELETE", "/v2/app/group/*/*", r -> {
            for (JsonObject h : where("households", o -> o.has("groups"))) drop(ids(h, "groups"), "deviceGroupId", r.a(1));
            return new JsonPrimitive(remove("groups", g -> is(g, "deviceGroupId", r.a(1))));
        });
        on("GET", "/v2/aep/group/groupList", r -> page(where("groups", "productId", r.q("productId")), r));
        on("PUT", "/v2/aep/group/devicesRelation", r -> {
            JsonObject b = r.obj();
            for (JsonElement id : ids(b, "deviceList")) {
                JsonObject d = get("devices", "deviceId", text(id));
                if (is(b, "flag", "0")) d.addProperty("groupId", text(b, "deviceGroupId"));   // 0 binds
                else d.remove("groupId");
            }
            return b;
        });
        on("GET", "/v2/aep/group/*/*", r -> find("groups", "deviceGroupId", text(get("devices", "deviceId", r.a(1)), "groupId")));
        on("GET", "/v2/app/group/relation/deviceList", r -> {
            List<String> g = new ArrayList<>();
            for (String v : r.q.getOrDefault("groupIdList", List.of())) g.addAll(Arrays.asList(v.split(",")));
            return page(where("devices", d -> is(d, "productId", r.q("productId")) && g.contains(text(d, "groupId"))), r);
        });
        on("GET", "/v2/app/group/unRelation/deviceList", r -> page(where("devices", d -> is(d, "productId", r.q("productId")) && text(d, "groupId") == null), r));
        // invitations and sharing
        on("PUT", "/familyInviter/userInvited", r -> {
            JsonObject f = family(r.q("family_id"));
            JsonObject u = brief(get("users", "id", r.q("user_id")));
            u.addProperty("inviterStatus", 1);   // INVITE_REQUEST
            u.addProperty("inviterTimestamp", System.currentTimeMillis());
            drop(ids(f, "member"), "id", r.q("user_id"));
            ids(f, "member").add(u);
            return u;
        });
        on("DELETE", "/familyInviter/userInvited/invoke", r -> {
            drop(ids(family(r.q("family_id")), "member"), "id", r.q("user_id"));
            return brief(get("users", "id", r.q("user_id")));
        });
        on("DELETE", "/familyMember", r -> {
            drop(ids(family(r.q("familyId")), "member"), "id", r.q("memberId"));
            JsonObject o = new JsonObject();
            o.add("familyId", val(r.q("familyId")));
            o.add("memberId", val(r.q("memberId")));
            return o;
        });
        on("PUT", "/acceptFamily/user", r -> {   // answers { family id: the invitation now confirmed }
            JsonObject f = family(r.q("family_Id")), in = new JsonObject(), out = new JsonObject();
            for (JsonElement m : ids(f, "member"))
                if (is(m.getAsJsonObject(), "id", r.q("user_Id"))) m.getAsJsonObject().addProperty("inviterStatus", 2);   // INVITE_CONFIRM
            in.add("inviterId", val(text(f, "master.id")));
            in.add("invitedId", val(r.q("user_Id")));
            in.addProperty("statusEnum", "INVITE_CONFIRM");
            in.addProperty("timestamp", System.currentTimeMillis());
            out.add(text(f, "id"), in);
            return out;
        });
        on("GET", "/familyInviter/shareUser", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : where("families", "master.id", r.q("inviterId")))
                for (JsonElement m : ids(f, "member")) l.add(m.getAsJsonObject());
            return arr(l);
        });
        on("GET", "/userInvited/family", r -> arr(where("families", f -> holds(f, "member", "id", r.q("userId")))));
        on("PUT", "/shareDevice", r -> {
            JsonObject q = get("qr", "id", r.q("qrInfoId"));
            JsonObject u = brief(get("users", "id", r.q("share2UserId")));
            u.addProperty("shareStatus", 1);   // INVITE_REQUEST: waits to be accepted
            u.addProperty("shareReqTimestamp", System.currentTimeMillis());
            drop(ids(q, "userAsShare"), "id", r.q("share2UserId"));
            ids(q, "userAsShare").add(u);
            return u;
        });
        on("DELETE", "/shareDevice", r -> {
            drop(ids(get("qr", "id", r.q("qrInfoId")), "userAsShare"), "id", r.q("share2UserId"));
            return shares(r, "INVITE_REFUSE");
        });
        on("PUT", "/shareDevice/accept", r -> {
            for (JsonElement u : ids(get("qr", "id", r.q("qrInfoId")), "userAsShare"))
                if (is(u.getAsJsonObject(), "id", r.q("share2UserId"))) {
                    u.getAsJsonObject().addProperty("shareStatus", 2);   // INVITE_CONFIRM
                    u.getAsJsonObject().addProperty("shareAcceptTimestamp", System.currentTimeMillis());
                }
            return shares(r, "INVITE_CONFIRM");
        });
        on("GET", "/device/shareUser", r -> ids(get("qr", "id", r.q("qrInfoId")), "userAsShare"));
        on("GET", "/user/shareDevice", r -> arr(where("qr", q -> holds(q, "userAsShare", "id", r.q("share2UserId")))));
        on("PUT", "/shareDevice/familyRoom", r -> {
            JsonObject q = get("qr", "id", r.q("qrInfoId"));
            for (JsonElement u : ids(q, "userAsShare")) if (is(u.getAsJsonObject(), "id", r.q("userId"))) {
                u.getAsJsonObject().add("shareFamilyId", val(r.q("familyId")));
                if (r.q("roomId") != null) u.getAsJsonObject().add("shareRoomId", val(r.q("roomId")));
            }
            return q;
        });
        on("PUT", "/shareDevice/smsService", r -> {   // the shared user's notices: the device's notify phones
            JsonObject q = get("qr", "id", r.q("qrInfoId"));
            String phone = text(get("users", "id", r.q("share2UserId")), "telephone");
            for (String k : new String[]{"sms", "vms"}) {
                drop(ids(q, k + "notifyphones"), "phone", phone);
                if (Boolean.parseBoolean(r.q(k))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("phone", phone);
                    ids(q, k + "notifyphones").add(p);
                }
            }
            return shares(r, "INVITE_CONFIRM");
        });
        on("PUT", "/acceptFamily/sub", r -> {   // answers { family id: the request now confirmed }
            JsonObject in = new JsonObject(), out = new JsonObject();
            subStatus(r, 2);   // INVITE_CONFIRM
            in.add("inviterId", val(r.q("inviterId")));
            in.add("invitedId", val(r.q("invitedId")));
            in.addProperty("statusEnum", "INVITE_CONFIRM");
            in.addProperty("timestamp", System.currentTimeMillis());
            out.add(r.q("familyId"), in);
            return out;
        });
        on("PUT", "/acceptFamily/sub/status", r -> {   // answers [family, inviter, invited, status]
            subStatus(r, Integer.parseInt(r.q("status")));
            JsonArray a = new JsonArray();
            for (String k : new String[]{"familyId", "inviterId", "invitedId", "status"}) a.add(val(r.q(k)));
            return a;
        });
        on("PUT", "/shareFamily/smsService", r -> {   // the member's notice setting, kept on the family
            JsonObject f = family(r.q("familyId")), in = new JsonObject();
            for (JsonElement m : ids(f, "member")) if (is(m.getAsJsonObject(), "id", r.q("memberId"))) {
                m.getAsJsonObject().addProperty("family_sms", Boolean.valueOf(r.q("sms")));
                m.getAsJsonObject().addProperty("family_vms", Boolean.valueOf(r.q("vms")));
            }
            in.add("inviterId", val(text(f, "master.id")));
            in.add("invitedId", val(r.q("memberId")));
            in.addProperty("sms", Boolean.valueOf(r.q("sms")));
            in.addProperty("vms", Boolean.valueOf(r.q("vms")));
            return arr(in);
        });
        on("PUT", "/familyInviter/familyInvited", r -> subFamily(r.q("inviter_id"), r.q("invited_id"), true));
        on("PUT", "/familyInviter/familyInvited/v2", r -> subFamily(r.q("inviter_id"), r.q("invited_id"), true));
        on("DELETE", "/v2/subFamily", r -> subFamily(r.q("inviterId"), r.q("invitedId"), false));
        on("DELETE", "/subFamily", r -> {
            JsonObject f = family(text(r.obj(), "id"));
            drop(ids(f, "subfamily"), "id", r.q("subFamilyId"));
            return arr(f);
        });
        on("GET", "/familyInvited/family", r -> {   // the requests that ask the given families in as sub-families
            List<String> asked = r.q.getOrDefault("familyIds", List.of());
            JsonArray l = new JsonArray();
            for (JsonObject f : where("families", o -> true)) {
                JsonObject d = new JsonObject();
                JsonArray infos = new JsonArray();
                for (JsonElement sub : ids(f, "subfamily"))
                    if (asked.contains(text(sub.getAsJsonObject(), "id"))) {
                        JsonObject i = new JsonObject();
                        i.add("inviter", home(f));
                        i.add("invited", sub);
                        infos.add(i);
                    }
                d.add("family", home(f));
                d.add("invitationInfos", infos);
                if (infos.size() > 0) l.add(d);
            }
            return l;
        });
        // app package and broker
        on("GET", "/t3", r -> new JsonPrimitive("t3"));
        on("GET", "/v1/download/info/*", r -> db.get("packageInfo"));
        on("GET", "/v2/rabbitmq/reCreate", r -> {
            if (!server.declare(r.q("queueName"))) throw new Fail(1, "broker not reachable");
            return new JsonPrimitive(r.q("queueName"));
        });
    }

    /** A sub-route stored, and kept on its breaker's QR record in place of the one on its channel. */
    JsonObject subRoute(JsonObject b) {
        JsonObject saved = put("subRoutes", "id", b);
        JsonArray routes = ids(get("qr", "id", text(saved, "circuitBreaker.id")), "subRouteBeans");
        drop(routes, "ch", text(saved, "ch"));
        JsonObject own = saved.deepCopy();
        own.remove("circuitBreaker");
        routes.add(own);
        return saved;
    }

    /** The invited family asked in under the inviting one (answers the inviter with its sub-families), or taken out (answers it). */
    JsonArray subFamily(String inviterId, String invitedId, boolean join) {
        JsonObject f = family(inviterId), sub = home(family(invitedId));
        drop(ids(f, "subfamily"), "id", invitedId);
        if (!join) return arr(sub);
        sub.addProperty("inviterStatus", 1);   // INVITE_REQUEST: its master is to answer
        sub.addProperty("inviterTimestamp", System.currentTimeMillis());
        ids(f, "subfamily").add(sub);
        return arr(f);
    }

    /** A sub-family request answered by the invited family's master. */
    void subStatus(Req r, int status) {
        for (JsonElement sub : ids(family(r.q("inviterId")), "subfamily"))
            if (is(sub.getAsJsonObject(), "id", r.q("invitedId"))) sub.getAsJsonObject().addProperty("inviterStatus", status);
    }

    /**
     * The app signs in by fetching its user: the user keeps the phone's id, by which its queues are named, and they are
     * made. The app sends an empty id while its device id is off (Tools.deviceUuidDisabled): the user keeps the id it has,
     * and one that has none gets its telephone, so that its queues are its own.
     */
    JsonObject signIn(Req r, JsonObject u) {
        if (r.phone != null && !r.phone.isEmpty()) u.addProperty("mobileDevice", r.phone);
        else if (phone(u) == null) u.addProperty("mobileDevice", text(u, "telephone"));
        queues(u, false);
        return u;
    }

    /** The id of the user's phone, by which its queues are named; null for a user without one. */
    static String phone(JsonObject u) {
        String m = text(u, "mobileDevice");
        return m == null || m.isEmpty() ? null : m;
    }

    JsonObject userBy(String key, String value) {
        JsonObject u = find("users", key, value);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    JsonObject room(String id) {
        for (JsonObject f : where("families", o -> true))
            for (JsonElement e : ids(f, "rooms")) if (is(e.getAsJsonObject(), "id", id)) return e.getAsJsonObject();
        throw new Fail(1, "no room " + id);
    }

    JsonObject param(String name) {
        JsonObject p = db.getAsJsonObject("param");
        if (p == null || !p.has(name)) throw new Fail(1, "no " + name);
        return p.getAsJsonObject(name);
    }

    List<JsonObject> devices(Req r) {
        return where("devices", d -> is(d, "productId", r.a(0)) && search(d, r.q("searchValue")));
    }

    boolean holdsProduct(JsonObject qr, String productId) {
        if (qr.has("closingPlateList")) for (JsonElement p : qr.getAsJsonArray("closingPlateList"))
            if (holds(p.getAsJsonObject(), "nbDeviceList", "productId", productId)) return true;
        return false;
    }

    List<JsonObject> qrsOfImei(String imei) {
        JsonObject d = find("devices", "imei", imei);
        return d == null ? List.of() : qrsOf(text(d, "deviceId"));
    }

    JsonObject newDevice(Req r) {
        JsonObject d = r.obj();
        if (!d.has("deviceId")) d.addProperty("deviceId", text(d, "productId") + text(d, "imei"));
        if (find("devices", "deviceId", text(d, "deviceId")) != null) throw new Fail(1, "设备已存在");
        if (r.q("family_id") != null) d.add("family", ref(family(r.q("family_id"))));
        if (r.q("room_id") != null) d.add("room", room(r.q("room_id")));
        d.addProperty("createTime", System.currentTimeMillis());
        d.addProperty("netStatus", 1);
        col("devices").add(d);
        return d;
    }

    /** { qrInfoId: [the share, as ShareInfo] }, as the device share calls answer. */
    JsonObject shares(Req r, String status) {
        JsonObject i = new JsonObject(), o = new JsonObject();
        i.add("shareByUserId", val(r.q("shareByUserId")));
        i.add("share2UserId", val(r.q("share2UserId")));
        i.addProperty("sms", Boolean.parseBoolean(r.q("sms")));
        i.addProperty("vms", Boolean.parseBoolean(r.q("vms")));
        i.addProperty("statusEnum", status);
        i.addProperty("reqTimestamp", System.currentTimeMillis());
        i.addProperty("acceptTimestamp", System.currentTimeMillis());
        o.add(r.q("qrInfoId"), arr(i));
        return o;
    }

    JsonObject share(Req r, boolean on) {
        JsonObject d = get("devices", "deviceId", r.a(1));
        for (JsonElement id : r.body.getAsJsonArray()) {
            drop(ids(d, "shareUsers"), "id", text(id));
            if (on) ids(d, "shareUsers").add(brief(get("users", "id", text(id))));
        }
        return d;
    }

    List<JsonObject> eventsOf(JsonObject b) {
        return where("eventsRcd", e -> (!b.has("deviceId") || is(e, "deviceId", text(b, "deviceId")))
                && (!b.has("productId") || is(e, "productId", text(b, "productId")))
                && (!b.has("eventType") || is(e, "eventType", text(b, "eventType")))
                && inSpan(text(e, "timestamp"), text(b, "begin"), text(b, "end")));
    }

    /** Whether the time t lies in begin..end (ms; a bound that is no number is open). */
    static boolean inSpan(String t, String begin, String end) {
        Long v = num(t), b = num(begin), e = num(end);
        if (b == null && e == null) return true;
        return v != null && (b == null || v >= b) && (e == null || v <= e);
    }

    private static Long num(String v) {
        try { return Long.valueOf(v); } catch (Exception e) { return null; }
    }

    /** A record's date text ("2026-12-13T08:00:00.000 +0800") in ms; null when it is none. */
    static String millis(String date) {
        try { return String.valueOf(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").parse(date).getTime()); } catch (Exception e) { return null; }
    }

    /** Whether o's fztime lies in the local day of the time ts (ms). */
    static boolean inDay(JsonObject o, String ts) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(ts));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long begin = c.getTimeInMillis();
        c.add(Calendar.DATE, 1);
        return inSpan(text(o, "fztime"), String.valueOf(begin), String.valueOf(c.getTimeInMillis() - 1));
    }

    JsonObject events(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject e : eventsOf(r.obj())) {
            JsonObject i = e.deepCopy();
            i.add("createTime", e.get("timestamp"));
            list.add(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageSize", list.size());
        o.addProperty("pageTimestamp", System.currentTimeMillis());
        o.add("list", list);
        return o;
    }
}
