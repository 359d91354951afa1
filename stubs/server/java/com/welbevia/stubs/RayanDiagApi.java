// Part of the back-end stand-in (see BackEnd): the RayanDiag API at the root paths its ApiService names,
// for the mechanic's diagnostic devices: the devices of a user, hardware info, installed
// software, removing ownership, and the experts an owner lets use a device; the parameter logs a device
// uploaded; the trace files a device uploaded, the VIN set on one and the mechanic's comment
// with photos and voice. It takes the same access token as the main API.
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

/**
 * Answers the device routes by reading and changing the shared Store's devices, traces and experts
 * in place. Every route except the root probe needs the caller's bearer token. A failed check
 * throws Fail with an HTTP status and a Persian message, and any method and path not listed gives
 * null. Rights come in two levels: canUse lets the owner, a confirmed client or an expert with a
 * matching mobile read a device, and owned limits expert management to the owner.
 */
final class RayanDiagApi {

    private final Store store;

    RayanDiagApi(Store store) {
        this.store = store;
    }

    Res handle(Req r) {
        switch (r.method + " " + r.path) {
            case "GET ": return Res.ok(BackEnd.ok("")); // the root: the app's "is the server reachable" probe
            case "GET Client/GetClientInterfaces": return interfaces(r, MainApi.parseInt(r.q("Category"), -1));
            case "GET Client/GetInterfaces": return interfaces(r, -1);
            case "POST Interface/RemoveClient": return removeClient(r);
            case "POST Interface/ConfirmClient": return confirmClient(r);
            case "GET Interface": return hwInfo(r);
            case "GET Interface/GetAllSaipaSoftwares": return softwares(r);
            case "GET Expert/GetAdminExperts": return experts(r);
            case "POST Expert/AddExpert": return addExpert(r);
            case "PUT Expert/UpdateExpert": return updateExpert(r);
            case "POST Expert/ResetPin": return resetPin(r);
            case "DELETE Expert/RemoveExpertAccess": return removeExpert(r);
            case "GET LogFile": return logFiles(r);
            case "GET LogFile/GetLog": return logFile(r);
            case "POST TraceFile": return traces(r);
            case "GET TraceFile/GetTrace": return traceRows(r, "TR");
            case "GET TraceFile/GetTraceData": return traceRows(r, "DT");
            case "POST VINCode": return setVin(r);
            case "GET Comment/GetComment": return comment(r);
            case "POST Comment": return addComment(r);
            default: return null;
        }
    }

    private Store.User user(Req r) {
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "unauthorized");
        return u;
    }

    /** A mobile named in the call must be the caller's own (either "09.." or "+989.." form). */
    private static void same(Store.User u, String mobile) {
        if (mobile != null && !TicketApi.intl(mobile).equals(TicketApi.intl(u.mobile))) {
            throw new Fail(403, 0, "شماره موبایل با حساب کاربری یکسان نیست.");
        }
    }

    private Store.Device device(String sn) {
        Store.Device d = sn == null ? null : store.devices.get(sn.toUpperCase(java.util.Locale.ROOT));
        if (d == null) throw new Fail(404, 0, "دستگاه یافت نشد.");
        return d;
    }

    private static boolean canUse(Store.Device d, Store.User u) {
        if (d.ownerId == u.id || d.clients.contains(u.id)) return true;
        for (Store.Expert e : d.experts) {
            if (e.mobile.equals(TicketApi.intl(u.mobile))) return true;
        }
        return false;
    }

    private Store.Device owned(Store.User u, String sn) {
        Store.Device d = device(sn);
        if (d.ownerId != u.id) throw new Fail(403, 0, "این قابلیت تنها برای مالک دستگاه فعال است");
        return d;
    }

    private Res interfaces(Req r, int category) {
        Store.User u = user(r);
        same(u, r.q("Mobile"));
        JsonArray a = new JsonArray();
        for (Store.Device d : store.devices.values()) {
            if (!canUse(d, u) || (category >= 0 && d.category != category)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("ty", d.type);
            j.addProperty("sn", d.serial);
            j.addProperty("isOwner", d.ownerId == u.id);
            a.add(j);
        }
        return Res.ok(a);
    }

    /** The owner gives up the device (answered true/false); without Mobile, a client leaves it (text). */
    private Res removeClient(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("SN"));
        if (r.q("Mobile") != null) {
            same(u, r.q("Mobile"));
            if (d.ownerId != u.id) return Res.ok(new JsonPrimitive(false));
            d.ownerId = 0;
            d.experts.clear();
            return Res.ok(new JsonPrimitive(true));
        }
        if (!d.clients.remove((Integer) u.id) && d.ownerId != u.id) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        if (d.ownerId == u.id) d.ownerId = 0;
        return Res.ok(new JsonPrimitive("دستگاه حذف شد."));
    }

    /** The user confirms a device registered to their number (a pending client becomes its owner if it has none). */
    private Res confirmClient(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("SN"));
        if (!d.pending.remove((Integer) u.id)) throw new Fail(403, 0, "درخواستی برای این دستگاه ثبت نشده است.");
        if (d.ownerId == 0) d.ownerId = u.id;
        else d.clients.add(u.id);
        return Res.ok(new JsonPrimitive("دستگاه تایید شد."));
    }

    private Res hwInfo(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("SN"));
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        JsonObject o = BackEnd.ok("");
        o.addProperty("serialNumber", d.serial);
        o.addProperty("hardwareType", d.type);
        o.addProperty("ownerType", d.ownerType);
        o.addProperty("hardwareVersion", d.hardwareVersion);
        o.addProperty("softwareVersion", d.softwareVersion);
        o.addProperty("databaseVersion", d.databaseVersion);
        o.addProperty("bootVersion", d.bootVersion);
        o.addProperty("lastEditDate", d.lastEditDate);
        if (d.expires > 0) o.addProperty("remainedDays", Math.max(0, (d.expires - store.now()) / 86_400_000L));
        o.addProperty("traceCount", d.traceCount);
        o.addProperty("sentTraceCount", d.sentTraceCount);
        return Res.ok(o);
    }

    private Res softwares(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("SN"));
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        JsonArray a = new JsonArray();
        for (Store.Software s : d.softwares) {
            JsonObject j = new JsonObject();
            j.addProperty("name", s.name);
            j.addProperty("description", s.description);
            j.addProperty("productCode", s.productCode);
            j.addProperty("customerOwnerShip", s.owned);
            a.add(j);
        }
        return Res.ok(a);
    }

    private Res logFiles(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("sn"));
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        JsonArray a = new JsonArray();
        for (Store.LogFile f : d.logFiles) {
            JsonObject j = new JsonObject();
            j.addProperty("id", f.id);
            j.addProperty("createdAt", iso(f.createdAt, "yyyy-MM-dd'T'HH:mm:ss"));
            j.addProperty("ecuName", f.ecuName);
            j.addProperty("userComment", f.userComment);
            a.add(j);
        }
        return Res.ok(a);
    }

    private Res logFile(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.q("DeviceSN"));
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        int id = MainApi.parseInt(r.q("fileId"), -1);
        for (Store.LogFile f : d.logFiles) {
            if (f.id == id) return Res.ok(f.log.deepCopy());
        }
        throw new Fail(404, 0, "فایل یافت نشد.");
    }

    private static String iso(long millis, String pattern) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    private static JsonObject pair(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("item1", String.valueOf(id));
        o.addProperty("item2", name);
        return o;
    }

    /** A device's traces logged between startTime and endTime (seconds). */
    private Res traces(Req r) {
        Store.User u = user(r);
        Store.Device d = device(r.str("deviceSn"));
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        long start = Long.parseLong(r.str("startTime"));
        long end = Long.parseLong(r.str("endTime"));
        JsonArray a = new JsonArray();
        for (Store.Trace t : d.traces) {
            if (t.logTime / 1000 < start || t.logTime / 1000 > end) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", t.id);
            j.addProperty("vincode", t.vin);
            j.addProperty("deviceSn", d.serial);
            j.addProperty("recTime", iso(t.recTime, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
            j.addProperty("logTime", iso(t.logTime, "yyyy-MM-dd'T'HH:mm:ssXXX"));
            j.add("ecu", pair(t.id, t.ecu));
            j.add("car", pair(t.id, t.car));
            a.add(j);
        }
        return Res.ok(a);
    }

    /** The trace with that id, on a device the caller may use. */
    private Store.Trace trace(Store.User u, int id) {
        for (Store.Device d : store.devices.values()) {
            for (Store.Trace t : d.traces) {
                if (t.id != id) continue;
                if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
                return t;
            }
        }
        throw new Fail(404, 0, "فایل یافت نشد.");
    }

    /** The trace a device logged at that packet time (seconds). */
    private Store.Trace trace(Store.User u, String sn, String timeInPacket) {
        Store.Device d = device(sn);
        if (!canUse(d, u)) throw new Fail(403, 0, "دستگاه متعلق به شما نیست.");
        for (Store.Trace t : d.traces) {
            if (String.valueOf(t.logTime / 1000).equals(timeInPacket)) return t;
        }
        throw new Fail(404, 0, "فایل یافت نشد.");
    }

    /** TR (the rows) or DT (their data) of a trace. */
    private Res traceRows(Req r, String part) {
        Store.Trace t = trace(user(r), MainApi.parseInt(r.q("Id"), -1));
        JsonObject o = new JsonObject();
        o.add(part, t.content.has(part) ? t.content.get(part).deepCopy() : new JsonArray());
        return Res.ok(o);
    }

    private Res setVin(Req r) {
        Store.User u = user(r);
        String code = r.str("code");
        if (code == null || !code.matches("[0-9A-Za-z]{17}")) throw new Fail(400, 0, "کد VIN معتبر نیست.");
        trace(u, r.str("interfaceSn"), r.str("timeInPacket")).vin = code.toUpperCase(java.util.Locale.ROOT);
        return Res.ok(new JsonPrimitive("وین کد ثبت شد."));
    }

    /** The comment on a trace, its photos and voice in Base64; 204 without one. */
    private Res comment(Req r) {
        Store.Trace t = trace(user(r), MainApi.parseInt(r.q("id"), -1));
        if (!t.commented) {
            Res none = Res.bytes("application/json", new byte[0]);
            none.code = 204;
            return none;
        }
        JsonObject o = new JsonObject();
        o.addProperty("timeInPacket", t.logTime / 1000);
        o.addProperty("data", t.comment);
        JsonArray images = new JsonArray();
        for (byte[] b : t.images) images.add(java.util.Base64.getEncoder().encodeToString(b));
        o.add("images", images);
        if (t.voice != null) o.addProperty("voice", java.util.Base64.getEncoder().encodeToString(t.voice));
        return Res.ok(o);
    }

    /**
     * One comment per trace, within three days of its receipt: the text (Data) and the Files, photos
     * (.jpeg, .jpg or .png, as the app names them) and a voice (the recording). A second one gets 204.
     */
    private Res addComment(Req r) {
        Store.User u = user(r);
        java.util.Map<String, Multipart.Part> form = r.multipart();
        Store.Trace t = trace(u, text(form.get("InterfaceSN")), text(form.get("TimeInPacket")));
        if (t.commented) {
            Res again = Res.bytes("application/json", new byte[0]);
            again.code = 204;
            return again;
        }
        if (store.now() - t.recTime > 3 * 86_400_000L) throw new Fail(400, 0, "تاریخ ارسال Trace از سه روز گذشته است!");
        t.comment = text(form.get("Data"));
        for (Multipart.Part f : files(r, "Files")) {
            if (f.data.length == 0) continue;
            String name = f.filename == null ? "" : f.filename.toLowerCase(java.util.Locale.ROOT);
            if (name.matches(".*\\.(jpe?g|png)")) t.images.add(f.data);
            else t.voice = f.data;
        }
        t.commented = true;
        return Res.ok(BackEnd.ok("کامنت ثبت شد."));
    }

    private static String text(Multipart.Part p) {
        return p == null ? null : p.text();
    }

    /** Every part of that name (Multipart.parse keeps the last of a repeated name): each read alone. */
    private static java.util.List<Multipart.Part> files(Req r, String name) {
        java.util.List<Multipart.Part> l = new java.util.ArrayList<>();
        String type = r.header("Content-Type");
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return l;
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String seg : body.split(java.util.regex.Pattern.quote(delim))) {
            if (!seg.startsWith("\r\n")) continue;
            // Each segment kept after the split begins with the CRLF that followed a delimiter.
            // Wrapping it between a delimiter and a closing delimiter gives a one-part body, so
            // Multipart.parse cannot replace an earlier part that has the same name.
            byte[] one = (delim + seg + delim + "--\r\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            Multipart.Part p = Multipart.parse(type, one).get(name);
            if (p != null) l.add(p);
        }
        return l;
    }

    private Res experts(Req r) {
        Store.User u = user(r);
        same(u, r.q("AdminMobile"));
        Store.Device d = owned(u, r.q("DeviceSN"));
        JsonArray a = new JsonArray();
        for (Store.Expert e : d.experts) {
            JsonObject j = new JsonObject();
            j.addProperty("name", e.name);
            j.addProperty("description", e.description);
            j.addProperty("mobileNumber", e.mobile);
            a.add(j);
        }
        return Res.ok(a);
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private Res addExpert(Req r) {
        Store.User u = user(r);
        JsonObject b = r.json();
        JsonObject access = b.has("access") && b.get("access").isJsonObject() ? b.getAsJsonObject("access") : null;
        String mobile = text(b, "mobile");
        String pin = text(b, "pin");
        String name = text(b, "name");
        if (!MainApi.validMobile(mobile)) throw new Fail(400, 0, "شماره موبایل معتبر نیست.");
        if (pin == null || pin.length() < 4) throw new Fail(400, 0, "رمز عبور باید حداقل ۴ رقم باشد.");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, 0, "نام را وارد کنید.");
        same(u, text(access, "adminMobile"));
        JsonArray sns = access != null && access.has("deviceSNs") && access.get("deviceSNs").isJsonArray()
                ? access.getAsJsonArray("deviceSNs") : new JsonArray();
        if (sns.size() == 0) throw new Fail(400, 0, "دستگاهی انتخاب نشده است.");
        for (JsonElement sn : sns) {
            Store.Device d = owned(u, sn.getAsString());
            for (Store.Expert e : d.experts) {
                if (e.mobile.equals(TicketApi.intl(mobile))) throw new Fail(400, 0, "این کارشناس قبلا اضافه شده است.");
            }
        }
        for (JsonElement sn : sns) {
            Store.Expert e = new Store.Expert();
            e.name = name.trim();
            e.description = text(b, "description");
            e.mobile = TicketApi.intl(mobile);
            e.pin = pin;
            e.expireDate = text(access, "expireDate");
            device(sn.getAsString()).experts.add(e);
        }
        return Res.ok(new JsonPrimitive("کارشناس اضافه شد."));
    }

    /** The owner's experts with that number, on every device the owner has. */
    private java.util.List<Store.Expert> expertsOf(Store.User owner, String mobile) {
        java.util.List<Store.Expert> l = new java.util.ArrayList<>();
        for (Store.Device d : store.devices.values()) {
            if (d.ownerId != owner.id) continue;
            for (Store.Expert e : d.experts) {
                if (e.mobile.equals(TicketApi.intl(mobile))) l.add(e);
            }
        }
        if (l.isEmpty()) throw new Fail(404, 0, "کارشناس یافت نشد.");
        return l;
    }

    private Res updateExpert(Req r) {
        Store.User u = user(r);
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, 0, "نام را وارد کنید.");
        for (Store.Expert e : expertsOf(u, r.str("mobileNumber"))) {
            e.name = name.trim();
            e.description = r.str("description");
        }
        return Res.ok(new JsonPrimitive("ویرایش شد."));
    }

    private Res resetPin(Req r) {
        Store.User u = user(r);
        String pin = r.str("newPin");
        if (pin == null || pin.length() < 4) throw new Fail(400, 0, "رمز عبور باید حداقل ۴ رقم باشد.");
        for (Store.Expert e : expertsOf(u, r.str("expertMobile"))) e.pin = pin;
        return Res.ok(new JsonPrimitive("رمز عبور تغییر کرد."));
    }

    private Res removeExpert(Req r) {
        Store.User u = user(r);
        same(u, r.q("AdminMobile"));
        Store.Device d = owned(u, r.q("DeviceSN"));
        String mobile = TicketApi.intl(r.q("ExpertMobile"));
        if (!d.experts.removeIf(e -> e.mobile.equals(mobile))) throw new Fail(404, 0, "کارشناس یافت نشد.");
        return Res.ok(new JsonPrimitive("دسترسی کارشناس حذف شد."));
    }
}
