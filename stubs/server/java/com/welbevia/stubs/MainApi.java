// Part of the back-end stand-in (see BackEnd): the main API v2 (/api/android/mechanic/v2/), log-in by SMS
// code, sign-up steps, profile, settings. Service, repair-shop and training calls go on in ServiceApi.
// Answers use the EnhancedResponse shape (success, message, status) plus each response model's fields.
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.welbevia.stubs.BackEnd.ok;

final class MainApi {

    static final String PREFIX = "/api/android/mechanic/v2/";
    static final String DOCS_DIR = "uploads/mechanic_docs/";

    private final Store store;
    final ServiceApi services;

    MainApi(Store store) {
        this.store = store;
        this.services = new ServiceApi(store, this);
    }

    Res handle(Req r) throws Exception {
        String p = r.path;
        if (r.method.equals("GET") && p.startsWith("images/")) return image(p.substring(7));
        switch (r.method + " " + p) {
            case "POST auth/mobile/verify": return verifyMobile(r);
            case "POST auth/activation-code/verify": return verifyCode(r);
            case "POST auth/activation-code/register": return r.str("device") != null ? registerDevice(r) : verifyCodeRegister(r);
            case "POST auth/token/refresh": return refresh(r);
            case "POST auth/firebase-token/update": return firebaseToken(r);
            case "GET settings/remote-config": return remoteConfig();
            case "GET settings/signup-rules": return signupRules();
            case "GET services/status": return serviceStatus(r);
            case "GET register/status": return registerStatus(r);
            case "GET mechanic/status": return myStatus(r);
            case "GET user/info": return userInfo(r);
            case "GET locations/active-states": return states();
            case "GET locations/active-cities": return cities(r);
            case "GET cars/acceptable": return list("cars", "car_name", Data.CARS);
            case "GET cars/speciality": return list("specialities", "speciality", Data.SPECIALITIES);
            case "POST register/step1": return step1(r);
            case "GET register/step1/data": return step1Data(r, signupUser(r, r.q("mobile")), false);
            case "GET register/edit/step1": return step1Data(r, auth(r), true);
            case "POST register/edit/step1": return saveStep1(auth(r), r);
            case "POST register/step2": return saveStep2(regUser(r, r.str("mobile")), r);
            case "POST register/edit/step2": return saveStep2(auth(r), r);
            case "GET register/step2/data": return step2Data(regUser(r, r.q("mobile")));
            case "GET register/edit/step2": return step2Data(auth(r));
            case "POST register/step3": return saveStep3(regUser(r, r.str("mobile")), r);
            case "POST register/edit/step3": return saveStep3(auth(r), r);
            case "GET register/edit/step3": return step2Data(auth(r));
            case "POST register/step4": return saveStep4(regUser(r, r.str("mobile")), r);
            case "POST register/edit/step4": return saveStep4(auth(r), r);
            case "GET register/step4/data": return step4Data(regUser(r, r.q("mobile")));
            case "GET register/edit/step4": return step4Data(auth(r));
            case "POST register/step5": return saveStep5(regUser(r, r.str("mobile")), r);
            case "POST register/edit/step5": return saveStep5(auth(r), r);
            case "GET register/step5/data": return step5Data(regUser(r, r.q("mobile")));
            case "GET register/edit/step5": return step5Data(auth(r));
            case "POST register/step6": return saveStep6(r, false);
            case "POST register/edit/step6": return saveStep6(r, true);
            case "GET register/step6/data": return step6Data(regUser(r, r.q("mobile")));
            case "GET register/edit/step6": return step6Data(auth(r));
            default: return services.handle(r);
        }
    }

    // ---------------------------------------------------------------- auth helpers

    /** The user of the request's access token; 401 otherwise (the app then refreshes and retries). */
    Store.User auth(Req r) {
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        return u;
    }

    /** As auth, and the account must be active (an admin's suspension stays in force). */
    Store.User active(Req r) {
        Store.User u = auth(r);
        if (!u.active) throw new Fail(403, 0, u.inactiveBody != null ? u.inactiveBody : "حساب کاربری شما غیرفعال است.");
        return u;
    }

    /** A sign-up step after step 1: the token's user, who must own the mobile named in the call. */
    private Store.User regUser(Req r, String mobile) {
        Store.User u = auth(r);
        if (mobile != null && !mobile.isEmpty() && !mobile.equals(u.mobile)) {
            throw new Fail(403, 0, "شماره موبایل با حساب کاربری یکسان نیست.");
        }
        return u;
    }

    /**
     * Step 1 data: a number verified for sign-up by SMS code (no account yet, or its own), or the token's
     * user. Returns null for a verified number that has no account yet.
     */
    private Store.User signupUser(Req r, String mobile) {
        Store.User byToken = store.userByAccess(r.bearer());
        if (byToken != null && (mobile == null || mobile.equals(byToken.mobile))) return byToken;
        if (mobile != null && store.verifiedForSignup.containsKey(mobile)) return store.userByMobile(mobile);
        throw new Fail(401, 0, "ابتدا شماره موبایل خود را تایید کنید.");
    }

    static boolean validMobile(String m) {
        return m != null && m.matches("09\\d{9}");
    }

    // ---------------------------------------------------------------- log in

    private Res verifyMobile(Req r) {
        String mobile = r.str("mobile");
        if (!validMobile(mobile)) throw new Fail(422, 0, "شماره موبایل معتبر نیست.");
        Store.User u = store.userByMobile(mobile);
        JsonObject o;
        if (u != null && !u.active) {
            // no code for a suspended account
            o = BackEnd.resp(true, 2, "حساب کاربری شما غیرفعال است.");
            o.addProperty("user_id", u.id);
            o.addProperty("inactive_type", u.inactiveType);
            o.addProperty("body", u.inactiveBody);
            o.addProperty("support_number", store.supportNumber);
            o.addProperty("register_step", u.registerStep);
            return Res.ok(o);
        }
        Store.Otp otp = store.sendCode(mobile);
        // status 0: a known account, log in with the code (temp user id in user_id);
        // status 1: a new number, the code leads to sign-up.
        o = u != null ? BackEnd.resp(true, 0, "کد فعالسازی ارسال شد.") : BackEnd.resp(true, 1, "کد فعالسازی ارسال شد.");
        o.addProperty("user_id", otp.tempUserId);
        o.addProperty("register_step", u != null ? u.registerStep : 0);
        o.addProperty("inactive_type", 0);
        o.addProperty("support_number", store.supportNumber);
        return Res.ok(o);
    }

    private Res verifyCode(Req r) {
        String mobile = r.str("mobile");
        int c = store.checkCode(mobile, r.str("activation_code"), r.str("temp_user_id"));
        if (c == 2) return Res.ok(BackEnd.resp(true, 2, "کد فعالسازی منقضی شده است."));
        if (c == 3) return Res.ok(BackEnd.resp(true, 3, "کد فعالسازی یا شماره موبایل اشتباه است."));
        Store.User u = store.userByMobile(mobile);
        if (u == null || !u.active) return Res.ok(BackEnd.resp(true, 0, "اطلاعات صحیح نیست."));
        String fcm = r.str("firebase_token");
        if (fcm != null && !fcm.isEmpty()) u.firebaseToken = fcm;
        String[] t = store.issueTokens(u);
        JsonObject o = ok("ورود با موفقیت انجام شد.");
        o.addProperty("user_id", u.id);
        o.addProperty("user_name", u.name);
        o.addProperty("profile_photo", profileImg(u));
        o.addProperty("access_token", t[0]);
        o.addProperty("refresh_token", t[1]);
        o.addProperty("node_token", t[2]);
        o.addProperty("mobile", u.mobile);
        o.addProperty("chat_password", u.chatPassword);
        o.addProperty("rank", u.rank);
        o.addProperty("mechanic_category", u.category);
        return Res.ok(o);
    }

    /** The sign-up variant: a right code marks the number verified, so register/step1 may follow. */
    private Res verifyCodeRegister(Req r) {
        String mobile = r.str("mobile");
        int c = store.checkCode(mobile, r.str("activation_code"), null);
        if (c == 2) throw new Fail(422, 2, "کد فعالسازی منقضی شده است.");
        if (c == 3) throw new Fail(422, 3, "کد فعالسازی یا شماره موبایل اشتباه است.");
        store.verifiedForSignup.put(mobile, store.now());
        JsonObject o = ok("شماره موبایل تایید شد.");
        o.addProperty("mobile", mobile);
        return Res.ok(o);
    }

    /** registertoserver (device and version, same path): a key and the secret that signs the legacy command API. */
    private Res registerDevice(Req r) {
        String key = store.randomToken(16), secret = store.randomToken(32);
        store.legacySecrets.put(key, secret);
        JsonObject o = ok("");
        o.addProperty("val_id", String.valueOf(store.legacySecrets.size()));
        o.addProperty("secret", secret);
        o.addProperty("token", key);
        return Res.ok(o);
    }

    private Res refresh(Req r) {
        String access = store.refreshAccess(r.str("refresh_token"));
        if (access == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        JsonObject o = ok("");
        o.addProperty("access_token", access);
        return Res.ok(o);
    }

    private Res firebaseToken(Req r) {
        Store.User u = auth(r);
        String t = r.str("firebase_token");
        if (t == null || t.isEmpty()) return Res.ok(BackEnd.resp(true, 0, "توکن ارسال نشده است."));
        u.firebaseToken = t;
        return Res.ok(ok("ثبت شد."));
    }

    // ---------------------------------------------------------------- settings, status, profile

    private Res remoteConfig() {
        JsonObject o = ok("");
        o.addProperty("app_version", store.appVersionCode);
        o.add("configs", configsJson());
        return Res.ok(o);
    }

    JsonArray configsJson() {
        JsonArray a = new JsonArray();
        for (Store.Config c : store.configs) {
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("name", c.name);
            j.addProperty("value", c.value);
            j.addProperty("info", c.info);
            j.addProperty("type", c.type);
            j.addProperty("group", c.group);
            j.addProperty("groups", c.group);
            j.addProperty("description", c.description);
            a.add(j);
        }
        return a;
    }

    private Res signupRules() {
        JsonObject o = ok("");
        o.addProperty("body", store.signupRules);
        return Res.ok(o);
    }

    private Res serviceStatus(Req r) {
        Store.User u = auth(r);
        JsonObject o = ok("");
        o.addProperty("active_status", u.active ? 1 : 0);
        o.addProperty("inactive_type", u.inactiveType);
        o.addProperty("body", u.inactiveBody);
        o.addProperty("support_number", store.supportNumber);
        JsonObject up = new JsonObject();
        up.addProperty("version_code", store.appVersionCode);
        up.addProperty("force_st", store.forceUpdate ? 1 : 0);
        up.addProperty("more_info", store.updateInfo);
        o.add("app_update_info", up);
        o.addProperty("mobile", u.mobile);
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("profile_img", profileImg(u));
        o.addProperty("rank", u.rank);
        o.addProperty("ecu_id", u.ecuId);
        o.addProperty("device_serial", u.deviceSerial);
        services.addCurrentService(u, o);
        return Res.ok(o);
    }

    private Res registerStatus(Req r) {
        Store.User u = auth(r);
        JsonObject o = ok("");
        o.addProperty("register_step", u.registerStep);
        o.addProperty("service_type", u.serviceType);
        o.addProperty("mechanic_category", u.category);
        o.addProperty("app_version", store.appVersionCode);
        return Res.ok(o);
    }

    private Res myStatus(Req r) {
        Store.User u = auth(r);
        JsonObject o = ok("");
        o.addProperty("balance", String.valueOf(u.balance));
        o.addProperty("has_blue_tick", u.hasBlueTick);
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
        services.addCurrentService(u, o);
        return Res.ok(o);
    }

    private Res userInfo(Req r) {
        Store.User u = auth(r);
        JsonObject i = new JsonObject();
        i.addProperty("id", u.id);
        i.addProperty("name", u.name);
        i.addProperty("mobile", u.mobile);
        i.addProperty("module_state", u.onlineStatus);
        i.addProperty("has_blue_tick", u.hasBlueTick);
        i.addProperty("description", u.description);
        i.addProperty("service_type", u.serviceType == 0 ? "null" : String.valueOf(u.serviceType));
        JsonObject docs = new JsonObject();
        docs.addProperty("home_address", u.homeAddress);
        docs.addProperty("national_code", u.nationalCode);
        i.add("docs", docs);
        Data.Item city = Data.find(Data.CITIES, u.cityId);
        Data.Item state = Data.find(Data.STATES, u.stateId);
        i.add("city", city == null ? JsonNull.INSTANCE : place(city.id, "city_name", city.name));
        i.add("state", state == null ? JsonNull.INSTANCE : place(state.id, "state_name", state.name));
        i.addProperty("phone", u.shopPhone);
        i.addProperty("profile_img", profileImg(u));
        JsonObject o = ok("");
        o.add("user_info", i);
        o.add("specialities", specialities(u));
        return Res.ok(o);
    }

    JsonArray specialities(Store.User u) {
        JsonArray a = new JsonArray();
        for (int id : Data.ids(u.specialities, Data.SPECIALITIES)) {
            a.add(place(id, "speciality", Data.find(Data.SPECIALITIES, id).name));
        }
        return a;
    }

    static JsonObject place(int id, String key, String name) {
        JsonObject j = new JsonObject();
        j.addProperty("id", id);
        j.addProperty(key, name);
        return j;
    }

    /** The stored path of the profile photo: the first document of step 6. */
    static String profileImg(Store.User u) {
        return u.docs[0];
    }

    private Res image(String name) {
        byte[] b = store.uploads.get(name);
        if (b == null) throw new Fail(404, 0, "فایل یافت نشد.");
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf" : "image/jpeg";
        return Res.bytes(type, b);
    }

    // ---------------------------------------------------------------- reference lists

    private Res states() {
        JsonArray a = new JsonArray();
        for (Data.Item s : Data.STATES) a.add(place(s.id, "state_name", s.name));
        JsonObject o = ok("");
        o.add("states", a);
        return Res.ok(o);
    }

    private Res cities(Req r) {
        int state = parseInt(r.q("state"), -1);
        if (Data.find(Data.STATES, state) == null) throw new Fail(422, 0, "استان معتبر نیست.");
        JsonArray a = new JsonArray();
        for (Data.Item c : Data.citiesOf(state)) a.add(place(c.id, "city_name", c.name));
        JsonObject o = ok("");
        o.add("cities", a);
        return Res.ok(o);
    }

    private Res list(String key, String nameKey, Data.Item[] items) {
        JsonArray a = new JsonArray();
        for (Data.Item s : items) a.add(place(s.id, nameKey, s.name));
        JsonObject o = ok("");
        o.add(key, a);
        return Res.ok(o);
    }

    static int parseInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- sign-up steps

    private Res step1(Req r) {
        String mobile = r.str("mobile");
        if (!validMobile(mobile)) throw new Fail(422, 0, "شماره موبایل معتبر نیست.");
        Store.User byToken = store.userByAccess(r.bearer());
        boolean own = byToken != null && byToken.mobile.equals(mobile);
        if (!own && !store.verifiedForSignup.containsKey(mobile)) {
            throw new Fail(403, 0, "ابتدا شماره موبایل خود را تایید کنید.");
        }
        Store.User u = store.userByMobile(mobile);
        if (u != null && !u.active) throw new Fail(403, 0, "حساب کاربری شما غیرفعال است.");
        String viral = r.str("viral_code");
        boolean hasViral = viral != null && !viral.isEmpty() && !viral.equals("-");
        if (hasViral && (store.userByViral(viral) == null || (u != null && viral.equals(u.viralCode)))) {
            throw new Fail(422, 0, "کد معرف معتبر نیست.");
        }
        boolean created = u == null;
        if (created) u = store.newUser(mobile);
        try {
            applyStep1(u, r);
        } catch (Fail f) {
            if (created) store.users.remove(u.id);
            throw f;
        }
        if (hasViral && u.invitedBy == null) u.invitedBy = viral;
        String fcm = r.str("firebase_token");
        if (fcm != null && !fcm.isEmpty()) u.firebaseToken = fcm;
        u.registerStep = Math.max(u.registerStep, 2);
        store.verifiedForSignup.remove(mobile);
        String[] t = store.issueTokens(u);
        JsonObject o = ok("اطلاعات ثبت شد.");
        o.addProperty("user_id", u.id);
        o.addProperty("access_token", t[0]);
        o.addProperty("refresh_token", t[1]);
        o.addProperty("node_token", t[2]);
        o.addProperty("chat_password", u.chatPassword);
        o.addProperty("rank", parseDouble(u.rank));
        o.addProperty("mobile", u.mobile);
        o.addProperty("profile_photo", profileImg(u));
        o.addProperty("user_name", u.name);
        return Res.ok(o);
    }

    private Res saveStep1(Store.User u, Req r) {
        applyStep1(u, r);
        return Res.ok(ok("اطلاعات ثبت شد."));
    }

    /** Name, national code, address, state and city; the city must lie in the state. */
    private void applyStep1(Store.User u, Req r) {
        String name = r.str("name");
        String nc = r.str("national_code");
        int state = parseInt(r.str("state"), -1);
        int city = parseInt(r.str("city"), -1);
        if (name == null || name.trim().isEmpty()) throw new Fail(422, 0, "نام را وارد کنید.");
        if (nc == null || !nc.trim().matches("\\d{8,10}")) throw new Fail(422, 0, "کد ملی معتبر نیست.");
        Data.Item c = Data.find(Data.CITIES, city);
        if (Data.find(Data.STATES, state) == null || c == null || c.parent != state) {
            throw new Fail(422, 0, "استان و شهر را انتخاب کنید.");
        }
        u.name = name.trim();
        u.nationalCode = nc.trim();
        u.homeAddress = r.str("home_address");
        u.stateId = state;
        u.cityId = city;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private Res step1Data(Req r, Store.User u, boolean edit) {
        JsonObject o = ok("");
        String mobile = u != null ? u.mobile : r.q("mobile");
        o.addProperty("mobile", mobile);
        if (u != null) {
            o.addProperty("name", u.name);
            o.addProperty("national_code", u.nationalCode);
            o.addProperty("viral_code", u.invitedBy);
            o.addProperty("home_address", u.homeAddress);
        }
        String state = u == null || u.stateId == 0 ? null : String.valueOf(u.stateId);
        String city = u == null || u.cityId == 0 ? null : String.valueOf(u.cityId);
        // the edit screen reads a missing state or city as the text "null"
        o.addProperty("state", edit && state == null ? "null" : state);
        o.addProperty("city", edit && city == null ? "null" : city);
        return Res.ok(o);
    }

    private static final String[] DAYS = {"sat", "sun", "mon", "tue", "wed", "thu", "fri"};

    private Res saveStep2(Store.User u, Req r) {
        int type = parseInt(r.str("service_type"), 0);
        if (type < 1 || type > 3) throw new Fail(422, 0, "نوع خدمت را انتخاب کنید.");
        boolean shop = type != 1;
        String shopName = r.str("repair_shop_name");
        if (shop && (shopName == null || shopName.trim().isEmpty())) throw new Fail(422, 0, "نام تعمیرگاه را وارد کنید.");
        u.serviceType = type;
        u.shopName = shopName;
        u.shopManager = r.str("repair_shop_manager");
        u.capacity = r.str("repair_shop_capacity");
        u.mobileUnits = r.str("repair_shop_mobile_units");
        u.shopPhone = r.str("repair_shop_phone");
        for (int d = 0; d < 7; d++) {
            String h = r.str("repair_shop_" + DAYS[d] + "_st");
            if (h != null) u.hours[d] = h;
        }
        u.registerStep = Math.max(u.registerStep, 3);
        return Res.ok(ok("اطلاعات ثبت شد."));
    }

    /** Step 2 and step 3 data share one endpoint (the app reads both from register/step2/data). */
    private Res step2Data(Store.User u) {
        JsonObject o = ok("");
        o.addProperty("service_type", u.serviceType);
        o.addProperty("manager_name", u.shopManager);
        o.addProperty("shop_name", u.shopName);
        o.addProperty("mobile_units", u.mobileUnits);
        o.addProperty("repair_shop_phone", u.shopPhone);
        o.addProperty("capacity", u.capacity);
        for (int d = 0; d < 7; d++) o.addProperty("repair_shop_" + DAYS[d] + "_st", u.hours[d]);
        o.addProperty("address", u.address);
        o.addProperty("neighbourhood", u.neighbourhood);
        o.addProperty("store_lat", u.lat);
        o.addProperty("store_long", u.lng);
        return Res.ok(o);
    }

    private Res saveStep3(Store.User u, Req r) {
        String lat = r.str("add_lat");
        String lng = r.str("add_long");
        try {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
            if (la < -90 || la > 90 || lo < -180 || lo > 180) throw new NumberFormatException();
        } catch (Exception e) {
            throw new Fail(422, 0, "موقعیت را روی نقشه انتخاب کنید.");
        }
        u.lat = lat;
        u.lng = lng;
        u.address = r.str("address");
        u.neighbourhood = r.str("neighbourhood");
        u.addrStateId = parseInt(r.str("state"), u.stateId);
        u.addrCityId = parseInt(r.str("city"), u.cityId);
        u.registerStep = Math.max(u.registerStep, 4);
        JsonObject o = ok("اطلاعات ثبت شد.");
        Data.Item st = Data.find(Data.STATES, u.addrStateId);
        Data.Item ct = Data.find(Data.CITIES, u.addrCityId);
        String formatted = (st != null ? st.name + "، " : "") + (ct != null ? ct.name + "، " : "") + (u.address == null ? "" : u.address);
        o.addProperty("formatted_address", formatted);
        o.addProperty("neighbourhood", u.neighbourhood);
        o.addProperty("state", st != null ? st.name : null);
        return Res.ok(o);
    }

    private Res saveStep4(Store.User u, Req r) {
        List<Integer> cars = Data.ids(r.str("acceptable_cars"), Data.CARS);
        if (cars.isEmpty()) return Res.ok(BackEnd.resp(true, 0, "حداقل یک خودرو انتخاب کنید."));
        u.acceptableCars = Data.atList(cars);
        u.registerStep = Math.max(u.registerStep, 5);
        return Res.ok(ok("اطلاعات ثبت شد."));
    }

    private Res step4Data(Store.User u) {
        JsonObject o = ok("");
        o.addProperty("acceptable_cars", u.acceptableCars);
        return Res.ok(o);
    }

    private Res saveStep5(Store.User u, Req r) {
        List<Integer> specs = Data.ids(r.str("specialities"), Data.SPECIALITIES);
        if (specs.isEmpty()) return Res.ok(BackEnd.resp(true, 0, "حداقل یک تخصص انتخاب کنید."));
        u.specialities = Data.atList(specs);
        u.description = r.str("description");
        u.diagSkill = "1".equals(r.str("diag_skill")) ? 1 : 0;
        u.registerStep = Math.max(u.registerStep, 6);
        return Res.ok(ok("اطلاعات ثبت شد."));
    }

    private Res step5Data(Store.User u) {
        JsonObject o = ok("");
        o.addProperty("speciality", u.specialities);
        o.addProperty("diag_skill", u.diagSkill);
        o.addProperty("description", u.description);
        return Res.ok(o);
    }

    private static final String[] DOC_FIELDS = {"doc", "doc2", "doc3", "doc4", "doc5", "doc6"};

    /** The document photos (fields doc..doc6); a sign-up is complete once at least one is on file. */
    private Res saveStep6(Req r, boolean edit) {
        Map<String, Multipart.Part> parts = r.multipart();
        Store.User u;
        if (edit) {
            u = auth(r);
        } else {
            Multipart.Part m = parts.get("mobile");
            u = regUser(r, m == null ? null : m.text().trim());
        }
        int n = 0;
        for (int i = 0; i < DOC_FIELDS.length; i++) {
            Multipart.Part p = parts.get(DOC_FIELDS[i]);
            if (p == null || p.data.length == 0) continue;
            String ext = p.filename != null && p.filename.lastIndexOf('.') > 0
                    ? p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
            String file = u.id + "_" + DOC_FIELDS[i] + "_" + store.randomToken(4) + ext;
            store.uploads.put(file, p.data);
            u.docs[i] = DOCS_DIR + file;
            n++;
        }
        if (n == 0) throw new Fail(422, 0, "تصویری ارسال نشده است.");
        if (!edit) u.registerStep = Math.max(u.registerStep, Store.STEP_DONE);
        return Res.ok(ok("مدارک ثبت شد."));
    }

    private Res step6Data(Store.User u) {
        JsonObject o = ok("");
        for (int i = 0; i < DOC_FIELDS.length; i++) o.addProperty(DOC_FIELDS[i], u.docs[i]);
        return Res.ok(o);
    }
}
