// Part of the back-end stand-in (see BackEnd): the main API v2's remote diagnosis (iDiag) calls
// remote-diag/* and the MQTT one-time password mqtt/otp. A driver's app opens a request and shows
// its access code (driverCode); a mechanic asks for the session by that code, reads it while it is
// open (pending), and accepts, cancels or ends it; the driver accepts, refuses, cancels or ends it
// from its side (the driver* methods, which DriverPeer calls as the driver's app would). Sessions
// are kept in memory. Status: 0 waiting for the driver, 1 waiting for the mechanic, 2 active,
// 4 ended, 5 refused by the driver, 6 cancelled.
package com.welbevia.stubs;

import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;
import com.welbevia.stubs.BackEnd.Route;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import static com.welbevia.stubs.BackEnd.ok;

public final class RemoteDiagApi {

    private static final Map<Store, RemoteDiagApi> INSTANCES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final MainApi main;
    private final Map<String, Request> codes = new LinkedHashMap<>();
    private final Map<Integer, Session> sessions = new LinkedHashMap<>();
    private int nextId = 1;
    private BiConsumer<String, String> credentials;

    /** A driver's open request: who, which dongle and car. */
    static final class Request {
        String clientMobile;
        String clientName;
        String deviceSerial;
        String carBrand;
        String carModel;
        String ecuIds;
        boolean refused;
    }

    static final class Session {
        int id;
        String code;
        Request request;
        Store.User mechanic;
        int status;
        String created;
        String updated;
        String acceptedAt;
        String endedAt;
        String endedByType;
        String endReason;
    }

    private RemoteDiagApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    /** Adds the routes (path under the main API prefix, handler); BackEnd serves them. */
    static void register(Store store, MainApi main, BiConsumer<String, Route> add) {
        RemoteDiagApi api = new RemoteDiagApi(store, main);
        synchronized (INSTANCES) {
            INSTANCES.put(store, api);
        }
        add.accept("remote-diag/", api::handle);
        add.accept("mqtt/otp", api::handle);
    }

    /** The remote-diagnosis part of that back end. */
    public static RemoteDiagApi of(BackEnd backEnd) {
        synchronized (INSTANCES) {
            return INSTANCES.get(backEnd.store);
        }
    }

    /** Told of every MQTT user and password the back end hands out (the broker's accounts). */
    public void onCredentials(BiConsumer<String, String> listener) {
        synchronized (store) {
            credentials = listener;
        }
    }

    Res handle(Req r) {
        switch (r.method + " " + r.path) {
            case "GET remote-diag/pending": return pending(r);
            case "POST remote-diag/request-by-code": return requestByCode(r);
            case "POST remote-diag/accept": return accept(r);
            case "POST remote-diag/cancel": return cancel(r);
            case "POST remote-diag/end": return end(r);
            case "POST mqtt/otp": return otp(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- the driver's side

    /** A driver's app opens a request and shows this 9-digit code to give to a mechanic. */
    public String driverCode(String clientMobile, String clientName, String deviceSerial,
                             String carBrand, String carModel, String ecuIds) {
        synchronized (store) {
            Request q = new Request();
            q.clientMobile = clientMobile;
            q.clientName = clientName;
            q.deviceSerial = deviceSerial;
            q.carBrand = carBrand;
            q.carModel = carModel;
            q.ecuIds = ecuIds;
            String code;
            do {
                code = String.valueOf(100_000_000 + RANDOM.nextInt(900_000_000));
            } while (codes.containsKey(code));
            codes.put(code, q);
            return code;
        }
    }

    /** The driver withdraws the code before a mechanic uses it. */
    public void driverRefuseCode(String code) {
        synchronized (store) {
            codes.get(code).refused = true;
        }
    }

    /** The session a mechanic opened with that driver's code, or 0. */
    public int sessionOfCode(String code) {
        synchronized (store) {
            for (Session s : sessions.values()) if (s.code.equals(code)) return s.id;
            return 0;
        }
    }

    public int status(int sessionId) {
        synchronized (store) {
            return sessions.get(sessionId).status;
        }
    }

    /** The driver accepts the mechanic's request: the session becomes active. */
    public void driverAccept(int sessionId) {
        synchronized (store) {
            Session s = sessions.get(sessionId);
            if (s == null || s.status != 0) throw new IllegalStateException("not waiting for the driver");
            s.status = 2;
            s.acceptedAt = s.updated = Store.stamp(store.now());
        }
    }

    /** The driver refuses (before it is active), cancels, or ends (while active) the session. */
    public void driverClose(int sessionId, boolean end) {
        synchronized (store) {
            Session s = sessions.get(sessionId);
            if (s == null || (end ? s.status < 2 || s.status > 3 : s.status > 1)) throw new IllegalStateException("not open");
            close(s, end ? 4 : s.status == 0 ? 5 : 6, "client", null);
        }
    }

    // ---------------------------------------------------------------- the mechanic's calls

    /** The mechanic's open session (0..3) with its client, car and topics, or item null. */
    private Res pending(Req r) {
        Store.User u = main.active(r);
        Session s = open(u);
        JsonObject o = ok("");
        o.add("item", s == null ? null : item(s));
        return Res.ok(o);
    }

    private Res requestByCode(Req r) {
        Store.User u = main.active(r);
        String code = r.str("access_code");
        Request q = code == null ? null : codes.get(code);
        if (q == null || q.refused || sessionOfCode(code) != 0) throw new Fail(422, 0, "کد وارد شده معتبر نیست.");
        if (open(u) != null) throw new Fail(422, 0, "شما یک جلسه عیب یابی فعال دارید.");
        Session s = new Session();
        s.id = nextId++;
        s.code = code;
        s.request = q;
        s.mechanic = u;
        s.status = 0;
        s.created = s.updated = Store.stamp(store.now());
        sessions.put(s.id, s);
        JsonObject o = ok("درخواست ثبت شد");
        o.addProperty("session_id", s.id);
        return Res.ok(o);
    }

    private Res accept(Req r) {
        Session s = mine(r, 1, 1);
        s.status = 2;
        s.acceptedAt = s.updated = Store.stamp(store.now());
        return Res.ok(ok("جلسه تایید شد"));
    }

    private Res cancel(Req r) {
        Session s = mine(r, 0, 1);
        close(s, 6, "mechanic", r.str("reason"));
        return Res.ok(ok("جلسه لغو شد"));
    }

    private Res end(Req r) {
        Session s = mine(r, 2, 3);
        close(s, 4, "mechanic", null);
        return Res.ok(ok("جلسه به پایان رسید"));
    }

    /** A one-time password for the broker, for the mechanic's MQTT user ("m" + mobile without "09"). */
    private Res otp(Req r) {
        Store.User u = main.active(r);
        String password = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        if (credentials != null) credentials.accept("m" + u.mobile.substring(2), password);
        JsonObject o = ok("");
        o.addProperty("password", password);
        return Res.ok(o);
    }

    // ---------------------------------------------------------------- helpers

    private Session open(Store.User u) {
        for (Session s : sessions.values()) if (s.mechanic.id == u.id && s.status <= 3) return s;
        return null;
    }

    /** The token's user's session named in the call, in a status from..to; refused otherwise. */
    private Session mine(Req r, int from, int to) {
        Store.User u = main.active(r);
        String id = r.str("session_id");
        Session s = id == null ? null : sessions.get(Integer.parseInt(id));
        if (s == null || s.mechanic.id != u.id) throw new Fail(404, 0, "جلسه یافت نشد.");
        if (s.status < from || s.status > to) throw new Fail(422, 0, "این عملیات در وضعیت فعلی جلسه ممکن نیست.");
        return s;
    }

    private void close(Session s, int status, String by, String reason) {
        s.status = status;
        s.endedAt = s.updated = Store.stamp(store.now());
        s.endedByType = by;
        s.endReason = reason;
    }

    private static String driverMqttId(String mobile) {
        return "c" + mobile.substring(2);
    }

    private JsonObject item(Session s) {
        Request q = s.request;
        String mech = "m" + s.mechanic.mobile.substring(2);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("client_id", store.clientId(q.clientMobile));
        o.addProperty("mechanic_id", s.mechanic.id);
        o.addProperty("client_mobile", q.clientMobile);
        o.addProperty("mechanic_mobile", s.mechanic.mobile);
        o.addProperty("started_by_type", "mechanic");
        o.addProperty("started_by_id", s.mechanic.id);
        o.addProperty("request_method", "code");
        o.addProperty("access_code", s.code);
        o.addProperty("status", s.status);
        o.addProperty("client_to_mechanic_topic", mech + "/na/" + driverMqttId(q.clientMobile) + "/" + q.deviceSerial + "/ds");
        o.addProperty("mechanic_to_client_topic", driverMqttId(q.clientMobile) + "/" + q.deviceSerial + "/" + mech + "/na/ds");
        o.addProperty("accepted_at", s.acceptedAt);
        o.addProperty("ended_at", s.endedAt);
        o.addProperty("ended_by_type", s.endedByType);
        o.addProperty("end_reason", s.endReason);
        o.addProperty("created_at", s.created);
        o.addProperty("updated_at", s.updated);
        o.addProperty("device_serial", q.deviceSerial);
        JsonObject client = new JsonObject();
        client.addProperty("id", store.clientId(q.clientMobile));
        client.addProperty("mobile", q.clientMobile);
        client.addProperty("name", q.clientName);
        client.addProperty("mqtt_username", driverMqttId(q.clientMobile));
        client.addProperty("rted_serial_number", q.deviceSerial);
        o.add("client", client);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", s.id);
        vehicle.add("car_brand", named(q.carBrand));
        vehicle.add("car_model", named(q.carModel));
        vehicle.addProperty("ecu_ids", q.ecuIds);
        o.add("vehicle", vehicle);
        return o;
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("name", name);
        return o;
    }
}
