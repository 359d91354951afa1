// Part of the back-end stand-in (see BackEnd): the legacy PHP "command" API (utils.ApiAccess, POST
// api.php with form field command=...). Answers carry success 1/0 and a status, as its callers read.
// The user is the one of the API-TOKEN ("Bearer x") header. Every call is signed (X-HASH) with the secret
// that registertoserver issued for its API-KEY; an unsigned or wrongly signed call is refused with 403.
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class LegacyApi {

    static final String PATH = "/api/mechanic/android/v1/api.php";

    private final Store store;

    LegacyApi(Store store) {
        this.store = store;
    }

    Res handle(Req r) throws Exception {
        if (!r.path.isEmpty()) return null;
        Map<String, String> f = r.method.equals("POST") ? r.form() : r.query;
        String key = r.header("API-KEY"), secret = store.legacySecrets.get(key);
        if (secret == null || !hmac(secret, signed(f) + key + r.header("API-REQUEST-TIME")).equals(r.header("X-HASH"))) {
            throw new Fail(403, 0, "invalid signature");
        }
        String cmd = f.get("command");
        if (cmd == null) return Res.ok(legacy(0, 0));
        switch (cmd) {
            case "remote_config": {
                JsonObject o = legacy(1, 1);
                o.add("configs", configs());
                return Res.ok(o);
            }
            case "verify_act_code_register": {
                String mobile = f.get("mobile");
                int c = store.checkCode(mobile, f.get("activation_code"), null);
                if (c != 0) return Res.ok(legacy(1, c));
                store.verifiedForSignup.put(mobile, store.now());
                JsonObject o = legacy(1, 1);
                o.addProperty("mobile", mobile);
                return Res.ok(o);
            }
            case "get_new_token": {
                String access = store.refreshAccess(f.get("refresh_token"));
                if (access == null) return Res.ok(legacy(1, 0));
                JsonObject o = legacy(1, 1);
                o.addProperty("token", access);
                return Res.ok(o);
            }
            case "request_transactions": {
                Store.User u = user(r, f);
                JsonObject o = legacy(1, 1);
                o.addProperty("balance", u.balance);
                JsonArray a = new JsonArray();
                for (Store.Transaction t : store.transactions) {
                    if (t.userId != u.id) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("id", t.id);
                    j.addProperty("trans_type", t.type);
                    j.addProperty("trans_value", String.valueOf(t.value));
                    j.addProperty("description", t.description);
                    j.addProperty("time_stmp", Store.stamp(t.time));
                    a.add(j);
                }
                o.add("transactions", a);
                return Res.ok(o);
            }
            case "request_bank_card_number": {
                Store.User u = user(r, f);
                if (u.cardNumber == null) return Res.ok(legacy(1, 0));
                JsonObject o = legacy(1, 1);
                o.addProperty("card_number", u.cardNumber);
                o.addProperty("user_name", u.name);
                return Res.ok(o);
            }
            case "request_bank_sheba_number": {
                Store.User u = user(r, f);
                if (u.sheba == null) return Res.ok(legacy(1, 0));
                JsonObject o = legacy(1, 1);
                o.addProperty("sheba_number", u.sheba);
                o.addProperty("user_name", u.name);
                o.addProperty("bank_name", u.bankName);
                return Res.ok(o);
            }
            case "get_mqtt_otp": {
                Store.User u = user(r, f);
                JsonObject o = legacy(1, 1);
                o.addProperty("password", store.issueMqttOtp(u));
                return Res.ok(o);
            }
            default:
                return Res.ok(legacy(0, 0));
        }
    }

    /**
     * The caller by its API-TOKEN (or Authorization) header. A call that names a user_id must name
     * that caller; another user's id is refused.
     */
    private Store.User user(Req r, Map<String, String> f) {
        String t = r.header("API-TOKEN");
        if (t == null) t = r.header("Authorization");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7).trim();
        Store.User u = store.userByAccess(t);
        if (u == null) throw new Fail(401, 0, "unauthorized");
        String named = f.get("user_id");
        if (named != null && !named.equals(String.valueOf(u.id))) throw new Fail(403, 0, "user_id is not the caller");
        return u;
    }

    /** What ApiAccess.getSignature signs of the form: keys lower-cased and sorted, as org.json writes them. */
    private static String signed(Map<String, String> f) {
        Map<String, String> sorted = new TreeMap<>();
        f.forEach((k, v) -> sorted.put(k.toLowerCase(Locale.ROOT), v));
        StringBuilder s = new StringBuilder("{");
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (s.length() > 1) s.append(',');
            quote(s, e.getKey()).append(':');
            quote(s, e.getValue());
        }
        return s.append('}').toString();
    }

    private static StringBuilder quote(StringBuilder s, String v) {
        s.append('"');
        for (char c : v.toCharArray()) {
            int esc = "\"\\/\b\t\n\f\r".indexOf(c);
            if (esc >= 0) s.append('\\').append("\"\\/btnfr".charAt(esc));
            else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"');
    }

    private static String hmac(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private JsonArray configs() {
        JsonArray a = new JsonArray();
        for (Store.Config c : store.configs) {
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("name", c.name);
            j.addProperty("description", c.description);
            j.addProperty("value", c.value);
            j.addProperty("type", c.type);
            j.addProperty("groups", c.group);
            a.add(j);
        }
        return a;
    }

    private static JsonObject legacy(int success, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status", status);
        return o;
    }
}
