// Part of the back-end stand-in (see BackEnd): the support-ticket service (/API/Tickets/*.ashx).
// Callers present the service's key in X-API-KEY. Tickets are kept by the submitter's number ("+98..."
// as that service writes it) and the device serial; status 1 new, 2 under review, 3 awaiting the user,
// 0 done. Dates go out as "/Date(millis)/".
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

final class TicketApi {

    static final String PREFIX = "/API/Tickets/";

    private final Store store;

    TicketApi(Store store) {
        this.store = store;
    }

    Res handle(Req r) {
        String key = r.header("X-API-KEY");
        if (key == null || !key.equals(store.ticketApiKey)) throw new Fail(403, 0, "کلید دسترسی نامعتبر است.");
        switch (r.method + " " + r.path) {
            case "GET GetUserTickets.ashx": return list(r.q("userName"), null);
            case "GET getAllTicketsBySerial.ashx": return list(null, r.q("serial"));
            case "POST addTicket.ashx": return add(r);
            case "GET GetUserTicketDetails.ashx": return details(MainApi.parseInt(r.q("TicketId"), -1));
            default: return null;
        }
    }

    /** "09121234567" and "+989121234567" name the same number. */
    static String intl(String mobile) {
        if (mobile == null) return null;
        mobile = mobile.trim();
        return mobile.startsWith("0") ? "+98" + mobile.substring(1) : mobile;
    }

    private Res list(String userName, String serial) {
        if (userName == null && serial == null) throw new Fail(400, 0, "پارامتر جستجو ارسال نشده است.");
        JsonArray a = new JsonArray();
        for (Store.Ticket t : store.tickets.values()) {
            boolean match = userName != null ? intl(userName).equals(t.username) : serial.equalsIgnoreCase(t.serial);
            if (!match) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", t.id);
            j.addProperty("userId", t.username);
            j.addProperty("refType", t.refType);
            j.addProperty("ownerType", t.ownerType);
            j.addProperty("softWareVer", t.softwareVersion);
            j.addProperty("hardWareVer", t.hardwareVersion);
            j.addProperty("ecuid", t.ecuId);
            j.addProperty("serial", t.serial);
            j.addProperty("Username", t.username);
            j.addProperty("ticketTitle", t.title);
            j.addProperty("descriptionText", t.description);
            j.addProperty("priority", 1);
            j.addProperty("status", t.status);
            j.addProperty("regDate", date(t.created));
            j.addProperty("updateDate", date(t.updated));
            a.add(j);
        }
        return Res.ok(a);
    }

    private Res add(Req r) {
        String mobile = r.str("mobileNumber");
        String title = r.str("ticketTitle");
        String text = r.str("descriptionText");
        if (!MainApi.validMobile(mobile)) throw new Fail(400, 0, "شماره موبایل معتبر نیست.");
        if (title == null || title.trim().isEmpty()) throw new Fail(400, 0, "عنوان تیکت را وارد کنید.");
        if (text == null || text.trim().isEmpty()) throw new Fail(400, 0, "توضیحات را وارد کنید.");
        Store.Ticket t = new Store.Ticket();
        t.id = store.nextTicketId++;
        t.username = intl(mobile);
        t.title = title.trim();
        t.description = text.trim();
        t.serial = blankToDash(r.str("Serial"));
        t.softwareVersion = blankToDash(r.str("SoftwareVersion"));
        t.hardwareVersion = blankToDash(r.str("HardwareVersion"));
        t.ecuId = r.str("ECUID") == null ? "" : r.str("ECUID").trim();
        t.refType = r.str("refType");
        t.ownerType = r.str("ownerType");
        t.created = t.updated = store.now();
        store.tickets.put(t.id, t);
        JsonObject o = new JsonObject();
        o.addProperty("ticketId", t.id);
        return Res.ok(o);
    }

    private Res details(int id) {
        Store.Ticket t = store.tickets.get(id);
        if (t == null) throw new Fail(404, 0, "تیکت یافت نشد.");
        JsonObject o = new JsonObject();
        o.addProperty("serial", t.serial);
        o.addProperty("regDate", date(t.created));
        o.addProperty("ownerType", t.ownerType);
        o.addProperty("refType", t.refType);
        o.addProperty("softWareVer", t.softwareVersion);
        o.addProperty("hardWareVer", t.hardwareVersion);
        o.addProperty("descriptionText", t.description);
        // the list gives a ticket without ECU as "", its details as "-" (as the app reads each)
        o.addProperty("ecuid", t.ecuId.isEmpty() ? "-" : t.ecuId);
        o.addProperty("TicketLastStatus", t.answer);
        o.addProperty("status", String.valueOf(t.status));
        return Res.ok(o);
    }

    private static String blankToDash(String s) {
        return s == null || s.trim().isEmpty() ? "-" : s.trim();
    }

    private static String date(long millis) {
        return "/Date(" + millis + ")/";
    }
}
