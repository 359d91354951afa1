// Part of the back-end stand-in (see BackEnd): the main API v2 calls about drivers' service requests,
// bids, the service in hand and its payment, repair-shop turns, training FTP data,
// FAQs and SPD versions.
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

import java.util.List;

import static com.welbevia.stubs.BackEnd.ok;
import static com.welbevia.stubs.BackEnd.resp;
import static com.welbevia.stubs.MainApi.parseInt;

final class ServiceApi {

    private final Store store;
    private final MainApi main;

    ServiceApi(Store store, MainApi main) {
        this.store = store;
        this.main = main;
    }

    Res handle(Req r) {
        String p = r.path;
        String[] seg = p.split("/");
        switch (r.method + " " + p) {
            case "GET services": return services(r);
            case "GET services/my": return myServices(r);
            case "POST services/update-status": return updateStatus(r);
            case "POST bids/submit": return submitBid(r);
            case "POST payment/update-payable": return updatePayable(r);
            case "POST mechanic/status/update": return online(r);
            case "POST diagnostics/finish-service": return finishDiag(r);
            case "POST mqtt/otp": return mqttOtp(r);
            case "GET repairshop": return shopInfo(r);
            case "GET repairshop/waiting-service": return waitingTurns(r);
            case "GET repairshop/services/date": return turnsOfDate(r);
            case "POST repairshop/turn/accept": return answerTurn(r, true);
            case "POST repairshop/turn/reject": return answerTurn(r, false);
            case "GET repairshop/hours": return hours(r);
            case "POST repairshop/hours/edit": return editHours(r);
            case "POST referred/not-referred": return notReferred(r);
            case "POST referred/submit": return referred(r);
            case "GET training/auth": return ftp(r);
            case "GET faqs": return faqs();
            case "GET spd/versions": return spdVersions(r);
            default: break;
        }
        if (seg.length == 2 && seg[0].equals("services") && r.method.equals("GET")) return serviceInfo(r, id(seg[1]));
        if (seg.length == 3 && seg[0].equals("services") && seg[2].equals("defects") && r.method.equals("GET")) return defects(r, id(seg[1]));
        if (seg.length == 3 && seg[0].equals("services") && seg[2].equals("cancel") && r.method.equals("POST")) return cancelService(r, id(seg[1]));
        if (seg.length == 2 && seg[0].equals("bids") && r.method.equals("GET")) return bidInfo(r, id(seg[1]));
        if (seg.length == 3 && seg[0].equals("bids") && seg[2].equals("cancel") && r.method.equals("POST")) return cancelBid(r, id(seg[1]));
        if (seg.length == 2 && seg[0].equals("referred") && r.method.equals("GET")) return referredInfo(r, id(seg[1]));
        return null;
    }

    private static int id(String s) {
        return parseInt(s, -1);
    }

    // ---------------------------------------------------------------- requests and bids

    /** Open requests a mechanic is offered: a mobile mechanic (service type 1 or 3) with an active account. */
    List<Store.Service> offered(Store.User u) {
        return store.offeredTo(u);
    }

    private Res services(Req r) {
        Store.User u = main.active(r);
        Store.Service busy = store.activeService(u);
        if (busy != null) {
            // status 3: the mechanic has a service in hand
            JsonObject o = resp(true, 3, "");
            o.addProperty("service_id", String.valueOf(busy.id));
            o.addProperty("service_type", busy.type);
            o.addProperty("offer_amount", String.valueOf(busy.payable));
            o.addProperty("bid_status", String.valueOf(busy.status));
            return Res.ok(o);
        }
        List<Store.Service> offered = offered(u);
        JsonArray a = new JsonArray();
        String ids = r.q("service_ids");
        if (ids != null) {
            for (String one : ids.split("@")) {
                Store.Service s = store.services.get(id(one));
                if (s != null && offered.contains(s)) a.add(requestJson(s, u));
            }
        }
        JsonObject o = ok("");
        o.add("services", a);
        return Res.ok(o);
    }

    private JsonObject vehicle(Store.Service s) {
        JsonObject v = new JsonObject();
        v.addProperty("vehicle_tag", s.vehicleTag);
        v.addProperty("car_brand", s.carBrand);
        v.addProperty("car_model", s.carModel);
        JsonObject b = new JsonObject();
        b.addProperty("name", s.carBrand);
        v.add("brand", b);
        JsonObject m = new JsonObject();
        m.addProperty("name", s.carModel);
        v.add("model", m);
        return v;
    }

    private JsonObject client(Store.Service s) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.clientId);
        c.addProperty("name", s.clientName);
        c.addProperty("mobile", s.clientMobile);
        c.addProperty("module_state", s.moduleState);
        c.addProperty("has_blue_tick", 0);
        return c;
    }

    private void defectFields(Store.Service s, JsonObject o) {
        o.addProperty("car_defects_body", s.defects);
        o.addProperty("car_defect_img1", s.defectImgs[0]);
        o.addProperty("car_defect_img2", s.defectImgs[1]);
        o.addProperty("car_defect_img3", s.defectImgs[2]);
        o.addProperty("car_defect_voice", s.defectVoice);
        o.addProperty("current_latitude", s.lat);
        o.addProperty("current_longitude", s.lng);
    }

    /** One offered request as the request carousel reads it (ServiceDataModel2). */
    private JsonObject requestJson(Store.Service s, Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("channel_name", s.channel());
        o.addProperty("device_serial", s.deviceSerial);
        o.addProperty("ecu_id", s.ecuIds);
        defectFields(s, o);
        o.add("vehicle", vehicle(s));
        o.addProperty("vehicle_type", s.carBrand);
        o.addProperty("user_id", s.clientId);
        o.addProperty("service_type", s.type);
        o.addProperty("module_state", s.moduleState);
        o.addProperty("status", s.status);
        o.addProperty("client_point", s.lat + "@" + s.lng);
        o.add("user", client(s));
        // the app looks for its own id here to know it has bid
        o.addProperty("mechanic_php_id", s.bids.containsKey(me.id) ? String.valueOf(me.id) : "");
        o.addProperty("diag_fix_price", s.diagFixPrice);
        return o;
    }

    /** Bid: status 2 recorded, 1 the request went to another mechanic, 0 refused. */
    private Res submitBid(Req r) {
        Store.User u = main.active(r);
        Store.Service s = store.services.get(id(r.str("service_id")));
        if (s == null || !offered(u).contains(s) && s.status == Store.Service.OPEN) {
            return Res.ok(resp(true, 0, "درخواست یافت نشد."));
        }
        if (s.status != Store.Service.OPEN) return Res.ok(resp(true, 1, "این سرویس توسط مکانیک دیگری پذیرفته شد."));
        if (store.activeService(u) != null) return Res.ok(resp(true, 0, "شما یک سرویس در حال انجام دارید."));
        int offer = parseInt(r.str("offer_amount"), Integer.MIN_VALUE);
        int transport = parseInt(r.str("transportation_amount"), 0);
        boolean direct = s.type == 4 || s.type == 5;
        if (direct) offer = s.diagFixPrice;
        if (offer < -1 || transport < -1) return Res.ok(resp(true, 0, "مبلغ پیشنهاد معتبر نیست."));
        Store.Bid b = new Store.Bid();
        Store.Bid old = s.bids.get(u.id);
        b.id = old != null ? old.id : store.nextBidId++;
        b.mechanicId = u.id;
        b.offer = offer;
        b.transport = direct ? 0 : transport;
        b.description = r.str("description");
        b.time = store.now();
        s.bids.put(u.id, b);
        return Res.ok(resp(true, 2, "پیشنهاد شما ثبت شد."));
    }

    private Res bidInfo(Req r, int serviceId) {
        Store.User u = main.auth(r);
        Store.Service s = store.services.get(serviceId);
        Store.Bid b = s == null ? null : s.bids.get(u.id);
        if (b == null) return Res.ok(resp(true, 0, "پیشنهادی یافت نشد."));
        JsonObject i = new JsonObject();
        i.addProperty("offer_amount", b.offer);
        i.addProperty("transportation_amount", b.transport);
        i.addProperty("description", b.description);
        JsonObject o = ok("");
        o.add("bid_info", i);
        return Res.ok(o);
    }

    private Res cancelBid(Req r, int serviceId) {
        Store.User u = main.auth(r);
        Store.Service s = store.services.get(serviceId);
        if (s == null || s.status != Store.Service.OPEN || s.bids.remove(u.id) == null) {
            return Res.ok(resp(true, 0, "پیشنهادی برای لغو یافت نشد."));
        }
        return Res.ok(ok("پیشنهاد شما لغو شد."));
    }

    private Res online(Req r) {
        Store.User u = main.active(r);
        int st = parseInt(r.str("new_status"), -1);
        if (st != 0 && st != 1) return Res.ok(resp(true, 0, "وضعیت معتبر نیست."));
        u.onlineStatus = st;
        return Res.ok(ok(""));
    }

    // ---------------------------------------------------------------- the service in hand

    /** The service of the mechanic it was given to; 403 for anyone else. */
    private Store.Service mine(Store.User u, int serviceId) {
        Store.Service s = store.services.get(serviceId);
        if (s == null || s.mechanicId != u.id) throw new Fail(403, 0, "این سرویس متعلق به شما نیست.");
        return s;
    }

    private Res serviceInfo(Req r, int serviceId) {
        Store.User u = main.auth(r);
        Store.Service s = mine(u, serviceId);
        JsonObject cs = new JsonObject();
        cs.addProperty("device_serial", s.deviceSerial);
        cs.add("vehicle", vehicle(s));
        cs.add("user", client(s));
        cs.addProperty("ecu_id", s.ecuIds);
        cs.addProperty("speciality", s.speciality);
        defectFields(s, cs);
        JsonObject mcs = new JsonObject();
        mcs.addProperty("mechanic_id", u.id);
        mcs.addProperty("channel_name", s.channel());
        cs.add("mechanic_current_service", mcs);
        JsonObject sv = new JsonObject();
        sv.addProperty("id", s.id);
        sv.addProperty("service_id", s.id);
        sv.add("client_service", cs);
        sv.addProperty("user_id", s.clientId);
        sv.addProperty("service_type", s.type);
        sv.addProperty("client_point", s.lat + "@" + s.lng);
        sv.addProperty("status", s.status);
        JsonObject o = ok("");
        o.add("service", sv);
        o.addProperty("bid_status", s.status);
        o.addProperty("offer_amount", s.payable);
        return Res.ok(o);
    }

    private Res defects(Req r, int serviceId) {
        Store.User u = main.auth(r);
        Store.Service s = store.services.get(serviceId);
        if (s == null || (s.mechanicId != u.id && !offered(u).contains(s))) throw new Fail(403, 0, "درخواست یافت نشد.");
        JsonObject sv = new JsonObject();
        sv.addProperty("id", s.id);
        defectFields(s, sv);
        sv.addProperty("user_id", s.clientId);
        JsonObject cu = new JsonObject();
        cu.addProperty("module_state", s.moduleState);
        sv.add("user", cu);
        JsonObject o = ok("");
        o.add("service", sv);
        return Res.ok(o);
    }

    /**
     * new_status 4 = arrived at the driver, 5 = the payable amount is final (wait for payment),
     * 0 = the mechanic goes off duty (answered -1 when nothing is in hand).
     */
    private Res updateStatus(Req r) {
        Store.User u = main.active(r);
        int st = parseInt(r.str("new_status"), -99);
        if (st == 0) {
            if (store.activeService(u) != null) return Res.ok(resp(true, 0, "شما یک سرویس در حال انجام دارید."));
            u.onlineStatus = 0;
            return Res.ok(resp(true, -1, ""));
        }
        Store.Service s = mine(u, id(r.str("service_id")));
        if (st == Store.Service.ARRIVED && s.status == Store.Service.ACCEPTED) {
            s.status = Store.Service.ARRIVED;
        } else if (st == Store.Service.WAITING_PAY && s.status == Store.Service.ARRIVED && s.payable >= 0) {
            s.status = Store.Service.WAITING_PAY;
        } else {
            return Res.ok(resp(true, 0, "تغییر وضعیت ممکن نیست."));
        }
        s.updated = store.now();
        JsonObject o = resp(true, s.status, "");
        o.addProperty("channel_name", s.channel());
        return Res.ok(o);
    }

    private Res updatePayable(Req r) {
        Store.User u = main.active(r);
        Store.Service s = mine(u, id(r.str("service_id")));
        int v = parseInt(r.str("new_value"), -2);
        if (v < 0 || (s.status != Store.Service.ACCEPTED && s.status != Store.Service.ARRIVED)) {
            return Res.ok(resp(true, 0, "مبلغ قابل پرداخت معتبر نیست."));
        }
        s.payable = v;
        return Res.ok(ok("مبلغ قابل پرداخت ثبت شد."));
    }

    private Res cancelService(Req r, int serviceId) {
        Store.User u = main.auth(r);
        Store.Service s = mine(u, serviceId);
        if (s.status != Store.Service.ACCEPTED && s.status != Store.Service.ARRIVED) {
            return Res.ok(resp(true, 0, "لغو این سرویس ممکن نیست."));
        }
        s.status = Store.Service.CANCELLED_BY_MECHANIC;
        s.updated = store.now();
        JsonObject e = new JsonObject();
        e.addProperty("service_id", String.valueOf(s.id));
        e.addProperty("mechanic_id", String.valueOf(u.id));
        store.emit("cancelService", e);
        return Res.ok(ok("سرویس لغو شد."));
    }

    /** The end of a direct (remote) diagnosis: the driver is asked to pay the fixed price. */
    private Res finishDiag(Req r) {
        Store.User u = main.active(r);
        Store.Service s = mine(u, id(r.str("service_id")));
        if ((s.type != 4 && s.type != 5) || s.status < Store.Service.ACCEPTED || s.status > Store.Service.ARRIVED) {
            return Res.ok(resp(true, 0, "پایان این سرویس ممکن نیست."));
        }
        s.status = Store.Service.WAITING_PAY;
        s.updated = store.now();
        return Res.ok(ok("عیب یابی به پایان رسید."));
    }

    private Res myServices(Req r) {
        Store.User u = main.auth(r);
        JsonArray a = new JsonArray();
        for (Store.Service s : store.services.values()) {
            if (s.mechanicId != u.id || s.status != Store.Service.PAID) continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", s.id);
            j.addProperty("vehicle_tag", s.vehicleTag);
            j.addProperty("vehicle_type", s.carModel);
            j.addProperty("name", s.clientName);
            j.addProperty("time_stmp", Store.stamp(s.created));
            j.addProperty("car_defects_body", s.defects);
            j.addProperty("offer_amount", String.valueOf(s.payable));
            j.addProperty("client_rank", s.clientRank == 0 ? "" : String.valueOf(s.clientRank));
            a.add(j);
        }
        JsonObject o = ok("");
        o.add("services", a);
        return Res.ok(o);
    }

    private Res mqttOtp(Req r) {
        Store.User u = main.active(r);
        JsonObject o = ok("");
        o.addProperty("password", store.issueMqttOtp(u));
        return Res.ok(o);
    }

    /** What services/status and mechanic/status say about the mechanic's current service. */
    void addCurrentService(Store.User u, JsonObject o) {
        Store.Service s = store.activeService(u);
        o.addProperty("service_status", s == null ? 0 : s.status);
        o.addProperty("service_type", s == null ? u.serviceType : s.type);
        o.addProperty("reserves_nums", String.valueOf(waitingCount(u)));
        o.addProperty("mechanic_mobile", u.mobile);
        if (s != null) {
            JsonObject rb = new JsonObject();
            rb.addProperty("service_id", String.valueOf(s.id));
            rb.addProperty("offer_amount", String.valueOf(s.payable));
            rb.addProperty("bid_status", String.valueOf(s.status));
            Store.Bid b = s.bids.get(u.id);
            rb.addProperty("bid_id", b == null ? null : String.valueOf(b.id));
            o.add("row_bid", rb);
            JsonObject cs = new JsonObject();
            cs.addProperty("service_id", String.valueOf(s.id));
            cs.addProperty("channel_name", s.channel());
            cs.addProperty("status", String.valueOf(s.status));
            o.add("current_service", cs);
            o.addProperty("client_mobile", s.clientMobile);
        }
    }

    // ---------------------------------------------------------------- repair shop

    private Store.User shop(Req r) {
        Store.User u = main.active(r);
        if (u.serviceType != 2 && u.serviceType != 3) throw new Fail(403, 0, "ثبت نام تعمیرگاه شما کامل نشده است.");
        return u;
    }

    private int waitingCount(Store.User u) {
        int n = 0;
        for (Store.Turn t : store.turns.values()) {
            if (t.shopId == u.id && t.status == Store.Turn.WAITING) n++;
        }
        return n;
    }

    private Res shopInfo(Req r) {
        Store.User u = shop(r);
        JsonObject o = ok("");
        o.addProperty("balance", String.valueOf(u.balance));
        o.addProperty("viral_code", u.viralCode);
        int invited = 0, all = 0;
        for (Store.User x : store.users.values()) {
            if (u.viralCode.equals(x.invitedBy)) {
                all++;
                if (x.registerStep >= Store.STEP_DONE) invited++;
            }
        }
        o.addProperty("invited_count", invited);
        o.addProperty("all_invite_counts", all);
        o.addProperty("has_blue_tick", u.hasBlueTick);
        o.addProperty("waiting_count", String.valueOf(waitingCount(u)));
        o.addProperty("shop_name", u.shopName);
        return Res.ok(o);
    }

    private JsonObject turnJson(Store.Turn t) {
        JsonObject j = new JsonObject();
        j.addProperty("reserve_id", t.id);
        j.addProperty("service_id", t.serviceId);
        j.addProperty("user_id", String.valueOf(t.clientId));
        j.addProperty("mobile", t.clientMobile);
        j.addProperty("name", t.clientName);
        j.addProperty("vehicle_types", t.carName);
        j.addProperty("vehicle_type", t.carName);
        j.addProperty("vehicle_tag", t.vehicleTag);
        j.addProperty("car_defects_body", t.defects);
        j.addProperty("car_defect_img1", t.defectImgs[0]);
        j.addProperty("car_defect_img2", t.defectImgs[1]);
        j.addProperty("car_defect_img3", t.defectImgs[2]);
        j.addProperty("car_defect_voice", t.defectVoice);
        j.addProperty("speciality_str", t.speciality);
        j.addProperty("module_state", t.moduleState);
        j.addProperty("day_of_week", String.valueOf(Jalali.dayOfWeek(t.reserveTime)));
        j.addProperty("reserve_time_stmp", Store.stamp(t.reserveTime));
        j.addProperty("time_stmp", Store.stamp(t.created));
        j.addProperty("status", t.status);
        return j;
    }

    private Res waitingTurns(Req r) {
        Store.User u = shop(r);
        JsonArray a = new JsonArray();
        for (Store.Turn t : store.turns.values()) {
            if (t.shopId == u.id && t.status == Store.Turn.WAITING) a.add(turnJson(t));
        }
        JsonObject o = ok("");
        o.add("waiting_turns", a);
        return Res.ok(o);
    }

    /** The answered turns whose reserved day (Iran time, Jalali "yyyy@mm@dd") is the one asked for. */
    private Res turnsOfDate(Req r) {
        Store.User u = shop(r);
        String date = r.q("selected_date");
        if (date == null || !date.matches("\\d{4}@\\d{1,2}@\\d{1,2}")) throw new Fail(422, 0, "تاریخ معتبر نیست.");
        String[] d = date.split("@");
        int y = Integer.parseInt(d[0]), m = Integer.parseInt(d[1]), dd = Integer.parseInt(d[2]);
        JsonArray a = new JsonArray();
        for (Store.Turn t : store.turns.values()) {
            if (t.shopId != u.id || t.status == Store.Turn.WAITING) continue;
            int[] j = Jalali.ofMillis(t.reserveTime);
            if (j[0] == y && j[1] == m && j[2] == dd) a.add(turnJson(t));
        }
        JsonObject o = ok("");
        o.add("turns_in_selected_date", a);
        return Res.ok(o);
    }

    private Store.Turn turnOf(Store.User u, int serviceId) {
        for (Store.Turn t : store.turns.values()) {
            if (t.shopId == u.id && t.serviceId == serviceId) return t;
        }
        throw new Fail(404, 0, "نوبت یافت نشد.");
    }

    private Res answerTurn(Req r, boolean accept) {
        Store.User u = shop(r);
        Store.Turn t = turnOf(u, id(r.str("service_id")));
        if (t.status != Store.Turn.WAITING) return Res.ok(resp(true, 0, "به این نوبت قبلا پاسخ داده شده است."));
        t.status = accept ? Store.Turn.ACCEPTED : Store.Turn.REJECTED;
        t.answer = r.str("body");
        return Res.ok(ok(accept ? "نوبت تایید شد." : "نوبت رد شد."));
    }

    private Res notReferred(Req r) {
        Store.User u = shop(r);
        Store.Turn t = turnOf(u, id(r.str("service_id")));
        if (t.status != Store.Turn.ACCEPTED) return Res.ok(resp(true, 0, "وضعیت این نوبت قابل تغییر نیست."));
        t.status = Store.Turn.NOT_REFERRED;
        return Res.ok(ok("ثبت شد."));
    }

    private Res referred(Req r) {
        Store.User u = shop(r);
        Store.Turn t = turnOf(u, id(r.str("service_id")));
        int paid = parseInt(r.str("payed_value"), -1);
        String done = r.str("service_details");
        if (t.status != Store.Turn.ACCEPTED && t.status != Store.Turn.NOT_REFERRED) {
            return Res.ok(resp(true, 0, "وضعیت این نوبت قابل تغییر نیست."));
        }
        if (paid < 0 || done == null || done.trim().isEmpty()) return Res.ok(resp(true, 0, "اطلاعات خدمات را کامل وارد کنید."));
        t.status = Store.Turn.REFERRED;
        t.payedValue = paid;
        t.doneServices = done;
        return Res.ok(ok("ثبت شد."));
    }

    private Res referredInfo(Req r, int serviceId) {
        Store.User u = shop(r);
        Store.Turn t = turnOf(u, serviceId);
        if (t.doneServices == null) return Res.ok(resp(true, 0, "اطلاعاتی ثبت نشده است."));
        JsonObject o = ok("");
        o.addProperty("done_services", t.doneServices);
        o.addProperty("payed_value", String.valueOf(t.payedValue));
        return Res.ok(o);
    }

    private static final String[] DAYS = {"sat", "sun", "mon", "tue", "wed", "thu", "fri"};

    private Res hours(Req r) {
        Store.User u = shop(r);
        JsonObject h = new JsonObject();
        for (int d = 0; d < 7; d++) h.addProperty("repair_shop_" + DAYS[d] + "_st", u.hours[d]);
        JsonObject o = ok("");
        o.add("hours", h);
        return Res.ok(o);
    }

    private Res editHours(Req r) {
        Store.User u = shop(r);
        for (int d = 0; d < 7; d++) {
            String v = r.str("repair_shop_" + DAYS[d] + "_st");
            if (v != null) u.hours[d] = v;
        }
        return Res.ok(ok("ساعات کاری ثبت شد."));
    }

    // ---------------------------------------------------------------- training, FAQs, versions

    private Res ftp(Req r) {
        main.active(r);
        JsonObject o = ok("");
        o.addProperty("url", store.ftpPort == 21 ? store.ftpHost : store.ftpHost + ":" + store.ftpPort);
        o.addProperty("port", store.ftpPort);
        o.addProperty("user", store.ftpUser);
        o.addProperty("pass", store.ftpPass);
        return Res.ok(o);
    }

    private Res faqs() {
        JsonArray a = new JsonArray();
        for (Store.Faq f : store.faqs) {
            JsonObject j = new JsonObject();
            j.addProperty("id", f.id);
            j.addProperty("type", f.type);
            j.addProperty("title", f.title);
            j.addProperty("description", f.description);
            a.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("faqs", a);
        return Res.ok(o);
    }

    private Res spdVersions(Req r) {
        main.auth(r);
        JsonArray a = new JsonArray();
        for (String v : store.spdVersions) a.add(v);
        JsonObject o = ok("");
        o.add("versions", a);
        return Res.ok(o);
    }
}
