// Part of the back-end stand-in (see BackEnd): the node service (POST /api/v1/services/getCurrentService,
// authorised by X-AUTH-TOKEN = the node token of the log-in) and the cdb remote-SPD session lookup
// (GET /diagsession?clientid=&key=).
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

final class NodeApi {

    static final String PREFIX = "/api/v1/services/";
    static final String CDB_PATH = "/diagsession";

    private final Store store;
    private final ServiceApi services;

    NodeApi(Store store, ServiceApi services) {
        this.store = store;
        this.services = services;
    }

    /** The ids of the requests offered to the mechanic, or of the one service in hand. */
    Res handle(Req r) {
        if (!(r.method.equals("POST") && r.path.equals("getCurrentService"))) return null;
        Integer userId = store.nodeTokens.get(r.header("X-AUTH-TOKEN"));
        Store.User u = userId == null ? null : store.users.get(userId);
        if (u == null) throw new Fail(401, 0, "unauthorized");
        JsonArray a = new JsonArray();
        Store.Service busy = store.activeService(u);
        if (busy != null) {
            a.add(entry(busy));
        } else {
            for (Store.Service s : services.offered(u)) a.add(entry(s));
        }
        JsonObject o = new JsonObject();
        o.add("current_services", a);
        return Res.ok(o);
    }

    private static JsonObject entry(Store.Service s) {
        JsonObject j = new JsonObject();
        j.addProperty("service_id", s.id);
        return j;
    }

    /** The MQTT credentials of the driver's SPD session that the key (shown on the driver's side) names. */
    Res handleCdb(Req r) {
        if (!r.method.equals("GET")) return null;
        if (store.userByAccess(r.bearer()) == null) throw new Fail(401, 0, "unauthorized");
        Store.SpdSession s = store.spdSessions.get(r.q("key"));
        JsonObject o = new JsonObject();
        o.addProperty("success", s != null);
        if (s != null) {
            JsonObject c = new JsonObject();
            c.addProperty("Username", s.username);
            c.addProperty("Password", s.password);
            c.addProperty("serialNumber", s.serial);
            o.add("credential", c);
        }
        return Res.ok(o);
    }
}
