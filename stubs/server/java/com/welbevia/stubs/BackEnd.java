// Stand-in for the app's HTTP back ends (main API v2, node, cdb, tickets, AI, legacy PHP "command" API,
// RayanDiag API): one small in-memory server on 127.0.0.1 that routes by path, the hosts being mapped
// to it by the app's `welbevia.server` setting. This class holds the server, the routing, the JSON
// helpers and the seeding methods that tests and the start command use.
package com.welbevia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackEnd {

    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;

    private BackEnd(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.pool = Executors.newCachedThreadPool();
    }

    public static BackEnd start(int port) throws IOException {
        return start(port, new Store());
    }

    /** After stop(): the server back on the same port with the same data, as after an outage. */
    public BackEnd startAgain(int port) throws IOException {
        return start(port, store);
    }

    private static BackEnd start(int port, Store store) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackEnd b = new BackEnd(s, store);
        MainApi main = new MainApi(b.store);
        s.createContext(MainApi.PREFIX, ex -> b.serve(ex, MainApi.PREFIX, main::handle));
        NodeApi node = new NodeApi(b.store, main.services);
        s.createContext(NodeApi.PREFIX, ex -> b.serve(ex, NodeApi.PREFIX, node::handle));
        s.createContext(NodeApi.CDB_PATH, ex -> b.serve(ex, "/", node::handleCdb));
        TicketApi tickets = new TicketApi(b.store);
        s.createContext(TicketApi.PREFIX, ex -> b.serve(ex, TicketApi.PREFIX, tickets::handle));
        AiApi ai = new AiApi(b.store);
        s.createContext(AiApi.LLM_PREFIX, ex -> b.serve(ex, AiApi.LLM_PREFIX, ai::handleLlm));
        s.createContext(AiApi.AI_PREFIX, ex -> b.serve(ex, AiApi.AI_PREFIX, ai::handleAi));
        LegacyApi legacy = new LegacyApi(b.store);
        s.createContext(LegacyApi.PATH, ex -> b.serve(ex, LegacyApi.PATH, legacy::handle));
        RayanDiagApi rayan = new RayanDiagApi(b.store);
        s.createContext("/", ex -> b.serve(ex, "/", rayan::handle));
        RemoteDiagApi.register(b.store, main, (path, route) -> s.createContext(MainApi.PREFIX + path, ex -> b.serve(ex, MainApi.PREFIX, route)));
        s.setExecutor(b.pool);
        s.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackEnd b = start(port);
        System.out.println("Back-end stand-in listening on 127.0.0.1:" + b.port());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- seeding (what a driver, an admin
    // or an SMS gateway would do)

    /** A login session for a mechanic who has an account, as the code check would open: its access token. */
    public String loginToken(String mobile) {
        synchronized (store) {
            return store.issueTokens(store.userByMobile(mobile))[0];
        }
    }

    /** The refresh token of a new login session for that mechanic, as the code check would give it. */
    public String refreshToken(String mobile) {
        synchronized (store) {
            return store.issueTokens(store.userByMobile(mobile))[1];
        }
    }

    /** Leaves a mechanic's sign-up at the given step (the next one to fill). */
    public void setRegisterStep(String mobile, int step) {
        synchronized (store) {
            store.userByMobile(mobile).registerStep = step;
        }
    }

    /** The SMS code last sent to that number, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            Store.Otp o = store.otps.get(mobile);
            return o == null ? null : String.valueOf(o.code);
        }
    }

    /** A mechanic whose sign-up is finished (all steps; service type as the app's profile reads it: 1 mobile, 2 repair shop, 3 both). */
    public int addMechanic(String mobile, String name, int serviceType) {
        synchronized (store) {
            return store.addFinishedUser(mobile, name, serviceType).id;
        }
    }

    /** Sets the user's category ("saipa" switches the app to its Saipa view). */
    public void setCategory(String mobile, String category) {
        synchronized (store) {
            store.userByMobile(mobile).category = category;
        }
    }

    /** An admin suspends the account: services/status and auth/mobile/verify report it inactive. */
    public void suspend(String mobile, int inactiveType, String body) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            u.active = false;
            u.inactiveType = inactiveType;
            u.inactiveBody = body;
        }
    }

    /** The version the store offers (services/status app_update_info, remote-config app_version). */
    public void setAppUpdate(int versionCode, boolean force, String moreInfo) {
        synchronized (store) {
            store.appVersionCode = versionCode;
            store.forceUpdate = force;
            store.updateInfo = moreInfo;
        }
    }

    /** Adds or replaces one remote-config entry (main API settings/remote-config and legacy remote_config). */
    public void setRemoteConfig(String name, String value, String info) {
        synchronized (store) {
            store.putConfig(name, value, info);
        }
    }

    public void setSignupRules(String html) {
        synchronized (store) {
            store.signupRules = html;
        }
    }

    /** Moves the server's clock on (OTP expiry after 5 minutes, access tokens after an hour). */
    public void advanceTime(long millis) {
        synchronized (store) {
            store.clockOffset += millis;
        }
    }

    public void setBankAccount(String mobile, String cardNumber, String sheba, String bankName) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            u.cardNumber = cardNumber;
            u.sheba = sheba;
            u.bankName = bankName;
        }
    }

    /**
     * Receives what the socket.io server would push to the app: event name (newService, acceptService,
     * cancelService, payedService) and its JSON payload.
     */
    public void setEventListener(java.util.function.BiConsumer<String, String> listener) {
        synchronized (store) {
            store.events = listener;
        }
    }

    /**
     * A driver asks for a mechanic. {@code type} 1..3 a mechanic comes to the car; 4 or 5 a direct
     * (remote) diagnosis at a fixed price (see {@link #setClientDevice}). The plate is "12@ب@345@67".
     */
    public int addServiceRequest(String clientMobile, String clientName, String carBrand, String carModel,
                                 String plate, double lat, double lng, String defects, int type) {
        synchronized (store) {
            Store.Service s = new Store.Service();
            s.id = store.nextServiceId++;
            s.clientMobile = clientMobile;
            s.clientId = store.clientId(clientMobile);
            s.clientName = clientName;
            s.carBrand = carBrand;
            s.carModel = carModel;
            s.vehicleTag = plate;
            s.lat = String.valueOf(lat);
            s.lng = String.valueOf(lng);
            s.defects = defects;
            s.type = type;
            s.created = s.updated = store.now();
            store.services.put(s.id, s);
            JsonObject e = new JsonObject();
            e.addProperty("service_id", String.valueOf(s.id));
            e.addProperty("service_type", String.valueOf(s.type));
            store.emit("newService", e);
            return s.id;
        }
    }

    /** The driver's dongle on that request: module state (0 none, 1 near, 2 near and remote), serial, ECU ids, price of a direct diagnosis. */
    public void setClientDevice(int serviceId, int moduleState, String deviceSerial, String ecuIds, int diagFixPrice) {
        synchronized (store) {
            Store.Service s = store.services.get(serviceId);
            s.moduleState = moduleState;
            s.deviceSerial = deviceSerial;
            s.ecuIds = ecuIds;
            s.diagFixPrice = diagFixPrice;
        }
    }

    /** The driver takes that mechanic's bid; the mechanic is then on the way. */
    public void acceptBid(int serviceId, String mechanicMobile) {
        synchronized (store) {
            Store.Service s = store.services.get(serviceId);
            Store.User u = store.userByMobile(mechanicMobile);
            Store.Bid b = s == null || u == null ? null : s.bids.get(u.id);
            if (b == null || s.status != Store.Service.OPEN) throw new IllegalStateException("no open bid of " + mechanicMobile);
            if (store.activeService(u) != null) throw new IllegalStateException(mechanicMobile + " is busy");
            s.mechanicId = u.id;
            s.payable = b.offer < 0 ? -1 : b.offer + Math.max(0, b.transport);
            s.status = Store.Service.ACCEPTED;
            s.updated = store.now();
            JsonObject e = new JsonObject();
            e.addProperty("service_id", String.valueOf(s.id));
            e.addProperty("mechanic_id", String.valueOf(u.id));
            e.addProperty("service_type", String.valueOf(s.type));
            store.emit("acceptService", e);
        }
    }

    /** The driver pays the final amount and rates the mechanic (1..5); the mechanic's turnover is credited. */
    public void payService(int serviceId, int rank) {
        synchronized (store) {
            Store.Service s = store.services.get(serviceId);
            if (s == null || s.status != Store.Service.WAITING_PAY) throw new IllegalStateException("not waiting for payment");
            Store.User u = store.users.get(s.mechanicId);
            s.status = Store.Service.PAID;
            s.clientRank = rank;
            s.updated = store.now();
            store.addTransaction(u, "1", s.payable, "سرویس " + s.id + " - " + s.clientName);
            int n = 0, sum = 0;
            for (Store.Service x : store.services.values()) {
                if (x.mechanicId == u.id && x.status == Store.Service.PAID && x.clientRank > 0) {
                    n++;
                    sum += x.clientRank;
                }
            }
            if (n > 0) u.rank = String.format(java.util.Locale.ROOT, "%.1f", sum / (double) n);
            JsonObject e = new JsonObject();
            e.addProperty("service_id", String.valueOf(s.id));
            e.addProperty("amount", String.valueOf(s.payable));
            e.addProperty("service_type", String.valueOf(s.type));
            store.emit("payedService", e);
        }
    }

    /** The driver withdraws the request (open or in hand). */
    public void cancelByClient(int serviceId) {
        synchronized (store) {
            Store.Service s = store.services.get(serviceId);
            if (s == null || s.status < Store.Service.OPEN || s.status >= Store.Service.PAID) throw new IllegalStateException("not cancellable");
            s.status = Store.Service.CANCELLED_BY_CLIENT;
            s.updated = store.now();
            JsonObject e = new JsonObject();
            e.addProperty("service_id", String.valueOf(s.id));
            store.emit("cancelService", e);
        }
    }

    /** The request's state: 1 open, 3 accepted, 4 arrived, 5 waiting for payment, 6 paid, -1/-2 cancelled by driver/mechanic. */
    public int serviceStatus(int serviceId) {
        synchronized (store) {
            return store.services.get(serviceId).status;
        }
    }

    /** The voice note the driver recorded with a request or turn: a file name under the client files' voices/. */
    public void setDefectVoice(int serviceId, String voice) {
        synchronized (store) {
            Store.Service s = store.services.get(serviceId);
            if (s != null) s.defectVoice = voice;
            for (Store.Turn t : store.turns.values()) {
                if (t.serviceId == serviceId) t.defectVoice = voice;
            }
        }
    }

    /** A driver books a turn at the repair shop of {@code shopMobile}; returns its service id. */
    public int addTurn(String shopMobile, String clientMobile, String clientName, String carName, String plate,
                       String defects, long reserveTimeMillis) {
        synchronized (store) {
            Store.Turn t = new Store.Turn();
            t.id = store.nextTurnId++;
            t.serviceId = store.nextServiceId++;
            t.shopId = store.userByMobile(shopMobile).id;
            t.clientMobile = clientMobile;
            t.clientId = store.clientId(clientMobile);
            t.clientName = clientName;
            t.carName = carName;
            t.vehicleTag = plate;
            t.defects = defects;
            t.reserveTime = reserveTimeMillis;
            t.created = store.now();
            store.turns.put(t.id, t);
            return t.serviceId;
        }
    }

    public void addFaq(String type, String title, String description) {
        synchronized (store) {
            Store.Faq f = new Store.Faq();
            f.id = store.faqs.size() + 1;
            f.type = type;
            f.title = title;
            f.description = description;
            store.faqs.add(f);
        }
    }

    /** A driver's SPD device opens a remote session under {@code key}, with its MQTT credentials. */
    public void openSpdSession(String key, String serial, String username, String password) {
        synchronized (store) {
            Store.SpdSession s = new Store.SpdSession();
            s.serial = serial;
            s.username = username;
            s.password = password;
            store.spdSessions.put(key, s);
        }
    }

    /** Where training/auth points the academy: FTP host, port, user, password. */
    public void setFtp(String host, int port, String user, String pass) {
        synchronized (store) {
            store.ftpHost = host;
            store.ftpPort = port;
            store.ftpUser = user;
            store.ftpPass = pass;
        }
    }

    /** Support answers a ticket: status 0 done, 1 new, 2 under review, 3 awaiting the user. */
    public void answerTicket(int ticketId, int status, String answer) {
        synchronized (store) {
            Store.Ticket t = store.tickets.get(ticketId);
            t.status = status;
            t.answer = answer;
            t.updated = store.now();
        }
    }

    /** A diagnostic device sold to {@code ownerMobile} (null: no owner yet), category 2 as the app lists. */
    public void addDevice(String serial, String type, String ownerMobile) {
        synchronized (store) {
            Store.Device d = new Store.Device();
            d.serial = serial.toUpperCase(java.util.Locale.ROOT);
            d.type = type;
            if (ownerMobile != null) d.ownerId = store.userByMobile(ownerMobile).id;
            d.lastEditDate = Store.stamp(store.now());
            store.devices.put(d.serial, d);
        }
    }

    /** Versions the device last reported, and when its licence ends (0: no end). */
    public void setDeviceVersions(String serial, String hardware, String software, String database, String boot, long expiresMillis) {
        synchronized (store) {
            Store.Device d = store.devices.get(serial.toUpperCase(java.util.Locale.ROOT));
            d.hardwareVersion = hardware;
            d.softwareVersion = software;
            d.databaseVersion = database;
            d.bootVersion = boot;
            d.expires = expiresMillis;
        }
    }

    public void addDeviceSoftware(String serial, String name, String description, String productCode, boolean owned) {
        synchronized (store) {
            Store.Software s = new Store.Software();
            s.name = name;
            s.description = description;
            s.productCode = productCode;
            s.owned = owned;
            store.devices.get(serial.toUpperCase(java.util.Locale.ROOT)).softwares.add(s);
        }
    }

    /**
     * A parameter log the device uploaded: {@code logJson} is the log as the device sends it
     * ({"header":{timestamp, deviceSN, ecuId, ecuNameEN, ecuNameFA}, "parameters":[{nameFa, nameEN,
     * unit, data:[{ve, ts}]}]}). Returns the log file's id.
     */
    public int addLogFile(String serial, String ecuName, String userComment, String logJson) {
        synchronized (store) {
            Store.LogFile f = new Store.LogFile();
            f.id = store.nextLogFileId++;
            f.createdAt = store.now();
            f.ecuName = ecuName;
            f.userComment = userComment;
            f.log = com.google.gson.JsonParser.parseString(logJson).getAsJsonObject();
            store.devices.get(serial.toUpperCase(java.util.Locale.ROOT)).logFiles.add(f);
            return f.id;
        }
    }

    /**
     * A trace file the device uploaded, logged at {@code logTimeMillis} and received now: {@code
     * traceJson} is the trace as the device sends it ({"TR":[[index, time, name, kind], ...],
     * "DT":[{"Inx":index, "Params":[[name, value, unit], ...]}, ...]}, E_FAULT rows having no DT
     * entry). Returns the trace's id.
     */
    public int addTrace(String serial, String car, String ecu, long logTimeMillis, String traceJson) {
        synchronized (store) {
            Store.Trace t = new Store.Trace();
            t.id = store.nextTraceId++;
            t.logTime = logTimeMillis / 1000 * 1000;
            t.recTime = store.now();
            t.car = car;
            t.ecu = ecu;
            t.content = JsonParser.parseString(traceJson).getAsJsonObject();
            store.devices.get(serial.toUpperCase(java.util.Locale.ROOT)).traces.add(t);
            return t.id;
        }
    }

    /** The device is registered to another user, who must confirm it in the app (Interface/ConfirmClient). */
    public void registerDeviceTo(String serial, String mobile) {
        synchronized (store) {
            store.devices.get(serial.toUpperCase(java.util.Locale.ROOT)).pending.add(store.userByMobile(mobile).id);
        }
    }

    // ---------------------------------------------------------------- plumbing

    interface Route {
        Res handle(Req r) throws Exception;
    }

    private void serve(HttpExchange ex, String prefix, Route route) throws IOException {
        Res res;
        try {
            Req r = new Req(ex, prefix);
            if (r.path.contains("..")) {
                res = Res.json(404, fail(0, "not found"));
            } else {
                synchronized (store) {
                    res = route.handle(r);
                }
            }
        } catch (Fail f) {
            res = Res.json(f.http, f.body);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, fail(-1, "خطای داخلی سرور"));
        }
        if (res == null) {
            res = Res.json(404, fail(0, "مسیر یافت نشد"));
        }
        if (res.streamer != null) {
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            ex.sendResponseHeaders(res.code, 0);
            try (OutputStream os = ex.getResponseBody()) {
                res.streamer.write(os);
            } catch (IOException ignored) {
                // the client went away mid-stream
            }
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        byte[] b = res.body;
        ex.sendResponseHeaders(res.code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
        ex.close();
    }

    /** The request, read whole. {@code path} is what follows the area prefix, without a leading slash. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        private JsonObject json;

        Req(HttpExchange ex, String prefix) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getRawPath();
            p = p.length() >= prefix.length() ? p.substring(prefix.length()) : "";
            while (p.startsWith("/")) p = p.substring(1);
            this.path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The token of an "Authorization: Bearer x" (or bare x) header, or null. */
        String bearer() {
            String h = header("Authorization");
            if (h == null || h.isEmpty()) return null;
            if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7);
            h = h.trim();
            return h.isEmpty() ? null : h;
        }

        String q(String name) {
            return query.get(name);
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A JSON body field as text (numbers and strings alike), or null. */
        String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        Map<String, Multipart.Part> multipart() {
            return Multipart.parse(header("Content-Type"), body);
        }

        /** "http://host:port" as the client reached this server, for links the app follows. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }
    }

    static final class Res {
        int code;
        String contentType;
        byte[] body;
        Streamer streamer;

        static Res json(int code, Object body) {
            Res r = new Res();
            r.code = code;
            r.contentType = "application/json; charset=utf-8";
            r.body = (body instanceof JsonElement ? body.toString() : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res ok(Object body) {
            return json(200, body);
        }

        static Res bytes(String contentType, byte[] b) {
            Res r = new Res();
            r.code = 200;
            r.contentType = contentType;
            r.body = b;
            return r;
        }

        static Res stream(String contentType, Streamer s) {
            Res r = new Res();
            r.code = 200;
            r.contentType = contentType;
            r.streamer = s;
            return r;
        }
    }

    interface Streamer {
        void write(OutputStream os) throws IOException;
    }

    /** A refusal: the dispatcher answers with this HTTP code and body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final JsonObject body;

        Fail(int http, int status, String message) {
            super(message, null, false, false);
            this.http = http;
            this.body = fail(status, message);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The EnhancedResponse shape: success, message, status. */
    static JsonObject resp(boolean success, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    static JsonObject ok(String message) {
        return resp(true, 1, message);
    }

    static JsonObject fail(int status, String message) {
        return resp(false, status, message);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
