// Part of the back-end stand-in (see BackEnd): the in-memory state every area shares (users, SMS codes,
// tokens, settings, uploads). Callers hold the Store's lock.
package com.welbevia.stubs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final long OTP_VALIDITY = 5 * 60 * 1000L;
    static final long ACCESS_VALIDITY = 60 * 60 * 1000L;
    static final long REFRESH_VALIDITY = 30L * 24 * 60 * 60 * 1000L;
    /** register_step once every sign-up step is done (RegisterStep7Fragment is the "done" screen). */
    static final int STEP_DONE = 7;

    final SecureRandom random = new SecureRandom();
    long clockOffset;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** Numbers whose code was verified for sign-up, with the time; register/step1 needs one. */
    final Map<String, Long> verifiedForSignup = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Integer> nodeTokens = new HashMap<>();
    /** The secret issued with each device registration (registertoserver), by its key (API-KEY). */
    final Map<String, String> legacySecrets = new HashMap<>();
    /** Uploaded documents by file name, served back under images/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Config> configs = new ArrayList<>();
    final List<Transaction> transactions = new ArrayList<>();
    final Map<Integer, Service> services = new LinkedHashMap<>();
    final Map<Integer, Turn> turns = new LinkedHashMap<>();
    final List<Faq> faqs = new ArrayList<>();
    final Map<String, SpdSession> spdSessions = new HashMap<>();
    final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, AiRequest> aiRequests = new HashMap<>();
    int nextTicketId = 3001;
    int nextLogFileId = 1;
    int nextTraceId = 1;
    /** The key the ticket service expects in X-API-KEY (the value the app is built with). */
    String ticketApiKey = "YOUR_TICKET_API_KEY";
    final List<String> spdVersions = new ArrayList<>(java.util.Arrays.asList(Data.SPD_VERSIONS));
    String ftpHost = "127.0.0.1";
    int ftpPort = 2121;
    String ftpUser = "academy";
    String ftpPass = "academy";
    /** Told of what the socket.io server pushes to the app (newService, acceptService, cancelService, payedService). */
    java.util.function.BiConsumer<String, String> events;

    int nextUserId = 101;
    int nextTempId = 5001;
    int nextConfigId = 1;
    int nextTransactionId = 1;
    int nextServiceId = 7001;
    int nextBidId = 1;
    int nextTurnId = 1;
    int nextClientId = 90001;
    final Map<String, Integer> clientIds = new HashMap<>();

    int appVersionCode = 68;
    boolean forceUpdate;
    String updateInfo = "";
    String supportNumber = "02100000000";
    String signupRules = "<p>با ثبت نام در برنامه، قوانین و مقررات استفاده از خدمات را می پذیرید.</p>";

    static final class User {
        int id;
        String mobile;
        String name;
        String nationalCode;
        String homeAddress;
        int stateId;
        int cityId;
        String viralCode;
        String invitedBy;
        String firebaseToken;
        int registerStep = 1;
        boolean active = true;
        int inactiveType;
        String inactiveBody;
        int hasBlueTick;
        String rank = "5";
        long balance;
        String category = "icap";
        String chatPassword;
        String ecuId;
        String deviceSerial;
        // step 2
        int serviceType;
        String shopName;
        String shopManager;
        String capacity;
        String mobileUnits;
        String shopPhone;
        /** Work hours per day, Saturday first, as the app sends them (repair_shop_sat_st ...). */
        String[] hours = new String[7];
        // step 3
        String address;
        String neighbourhood;
        String lat;
        String lng;
        int addrStateId;
        int addrCityId;
        // steps 4, 5, 6
        String acceptableCars;
        String specialities;
        String description;
        int diagSkill;
        String[] docs = new String[6];
        // the mechanic's availability ("mechanic/status/update")
        int onlineStatus;
        // bank account (legacy turnover screens)
        String cardNumber;
        String sheba;
        String bankName;
        String mqttOtp;
    }

    static final class Transaction {
        int id;
        int userId;
        /** "1" credit (a paid service), "2" debit (a commission or payout). */
        String type;
        long value;
        String description;
        long time;
    }

    /** A driver's request for a mechanic. */
    static final class Service {
        static final int OPEN = 1, ACCEPTED = 3, ARRIVED = 4, WAITING_PAY = 5, PAID = 6;
        static final int CANCELLED_BY_CLIENT = -1, CANCELLED_BY_MECHANIC = -2;
        int id;
        int clientId;
        String clientMobile;
        String clientName;
        /** 1..3 a mechanic comes to the car; 4 and 5 direct (remote) diagnosis at a fixed price. */
        int type;
        String lat;
        String lng;
        String defects;
        String[] defectImgs = new String[3];
        String defectVoice;
        String carBrand;
        String carModel;
        /** e.g. "12@ب@345@67", split by the app into the parts of an Iranian plate. */
        String vehicleTag;
        String ecuIds;
        String deviceSerial;
        /** The driver's dongle: 0 none, 1 near diag, 2 near and remote. */
        int moduleState;
        int diagFixPrice;
        String speciality;
        int status = OPEN;
        final Map<Integer, Bid> bids = new LinkedHashMap<>();
        int mechanicId;
        /** The amount to pay: the accepted offer, changed by payment/update-payable; -1 = to agree. */
        int payable;
        int clientRank;
        long created;
        long updated;

        String channel() {
            return "service_" + id;
        }
    }

    static final class Bid {
        int id;
        int mechanicId;
        int offer;
        int transport;
        String description;
        long time;
    }

    /** A driver's turn at a repair shop. */
    static final class Turn {
        static final int WAITING = 0, ACCEPTED = 1, REFERRED = 2, CONFIRMED = 3, REJECTED = -1, NOT_REFERRED = -2;
        int id;
        int serviceId;
        int shopId;
        int clientId;
        String clientMobile;
        String clientName;
        String carName;
        String vehicleTag;
        String defects;
        String[] defectImgs = new String[3];
        String defectVoice;
        String speciality;
        int moduleState;
        long reserveTime;
        long created;
        int status = WAITING;
        String answer;
        String doneServices;
        int payedValue;
    }

    /** A remote SPD session a driver's device opened (cdb /diagsession). */
    static final class SpdSession {
        String serial;
        String username;
        String password;
    }

    /** A support ticket (ticket service). */
    static final class Ticket {
        int id;
        String username;
        String title;
        String description;
        String serial;
        String softwareVersion;
        String hardwareVersion;
        String ecuId;
        String refType;
        String ownerType;
        int status = 1;
        String answer;
        long created;
        long updated;
    }

    /** A diagnostic device (RayanDiag "interface"). */
    static final class Device {
        String serial;
        String type;
        int category = 2;
        int ownerId;
        int ownerType = 1;
        final List<Integer> clients = new ArrayList<>();
        /** Users a device was registered to who have not confirmed it yet (Interface/ConfirmClient). */
        final List<Integer> pending = new ArrayList<>();
        final List<Expert> experts = new ArrayList<>();
        final List<Software> softwares = new ArrayList<>();
        /** Parameter logs the device uploaded (SPD logs). */
        final List<LogFile> logFiles = new ArrayList<>();
        /** Trace files the device uploaded. */
        final List<Trace> traces = new ArrayList<>();
        String hardwareVersion;
        String softwareVersion;
        String databaseVersion;
        String bootVersion;
        String lastEditDate;
        long expires;
        int traceCount;
        int sentTraceCount;
    }

    static final class Expert {
        String name;
        String description;
        /** "+989..." as the RayanDiag API writes numbers. */
        String mobile;
        String pin;
        String expireDate;
    }

    /** A parameter log a device uploaded: its list entry and the log itself (header + parameters). */
    static final class LogFile {
        int id;
        long createdAt;
        String ecuName;
        String userComment;
        com.google.gson.JsonObject log;
    }

    /**
     * A trace file a device uploaded: when it was logged (the packet time the app sends back as
     * TimeInPacket) and received, the car and ECU, the VIN ("NA" until set), its rows (TR: index,
     * time, name, kind) and their data (DT: Inx, Params), and the mechanic's one comment.
     */
    static final class Trace {
        int id;
        long logTime;
        long recTime;
        String car;
        String ecu;
        String vin = "NA";
        com.google.gson.JsonObject content;
        String comment;
        final List<byte[]> images = new ArrayList<>();
        byte[] voice;
        boolean commented;
    }

    static final class Software {
        String name;
        String description;
        String productCode;
        boolean owned;
    }

    /** An AI explanation request and its one-time stream token. */
    static final class AiRequest {
        String id;
        int userId;
        String userType;
        String code;
        String description;
        String brand;
        String model;
        String streamToken;
        boolean streamed;
    }

    static final class Faq {
        int id;
        String type;
        String title;
        String description;
    }

    static final class Otp {
        int code;
        long sentAt;
        int tempUserId;
    }

    static final class Token {
        int userId;
        long expires;
    }

    static final class Config {
        int id;
        String name;
        String value;
        String info;
        String type = "string";
        String group = "mechanic";
        String description = "";
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.chatPassword = randomToken(6);
        String code;
        do {
            code = "W" + (10000 + random.nextInt(90000));
        } while (userByViral(code) != null);
        u.viralCode = code;
        users.put(u.id, u);
        return u;
    }

    User userByViral(String code) {
        for (User u : users.values()) {
            if (code.equals(u.viralCode)) return u;
        }
        return null;
    }

    User addFinishedUser(String mobile, String name, int serviceType) {
        User u = userByMobile(mobile);
        if (u == null) u = newUser(mobile);
        u.name = name;
        u.serviceType = serviceType;
        u.registerStep = STEP_DONE;
        if (u.stateId == 0) {
            u.stateId = Data.find(Data.STATES, 8).id;
            u.cityId = Data.citiesOf(u.stateId).get(0).id;
        }
        return u;
    }

    /** Sends a new code to the number (the SMS gateway's part is the line on stdout). */
    Otp sendCode(String mobile) {
        Otp o = new Otp();
        o.code = 10000 + random.nextInt(90000); // 5 digits, never a leading zero (the app sends it as an int)
        o.sentAt = now();
        o.tempUserId = nextTempId++;
        otps.put(mobile, o);
        System.out.println("SMS to " + mobile + ": " + o.code);
        return o;
    }

    /** Checks the number's code: 0 when it is right and still valid, else the app's status 2 (expired) or 3 (wrong). */
    int checkCode(String mobile, String code, String tempUserId) {
        Otp otp = mobile == null ? null : otps.get(mobile);
        if (otp == null || code == null) return 3;
        if (tempUserId != null && !tempUserId.equals(String.valueOf(otp.tempUserId))) return 3;
        if (!code.trim().equals(String.valueOf(otp.code))) return 3;
        if (now() - otp.sentAt > OTP_VALIDITY) {
            otps.remove(mobile);
            return 2;
        }
        otps.remove(mobile);
        return 0;
    }

    /** Tokens of a fresh login session: access, refresh and node token. */
    String[] issueTokens(User u) {
        Token a = new Token();
        a.userId = u.id;
        a.expires = now() + ACCESS_VALIDITY;
        String access = randomToken(20);
        accessTokens.put(access, a);
        Token r = new Token();
        r.userId = u.id;
        r.expires = now() + REFRESH_VALIDITY;
        String refresh = randomToken(24);
        refreshTokens.put(refresh, r);
        String node = randomToken(16);
        nodeTokens.put(node, u.id);
        return new String[]{access, refresh, node};
    }

    String refreshAccess(String refresh) {
        Token r = refresh == null ? null : refreshTokens.get(refresh);
        if (r == null || r.expires < now() || !users.containsKey(r.userId)) return null;
        Token a = new Token();
        a.userId = r.userId;
        a.expires = now() + ACCESS_VALIDITY;
        String access = randomToken(20);
        accessTokens.put(access, a);
        return access;
    }

    User userByAccess(String access) {
        Token t = access == null ? null : accessTokens.get(access);
        if (t == null) return null;
        if (t.expires < now()) {
            accessTokens.remove(access);
            return null;
        }
        return users.get(t.userId);
    }

    int clientId(String mobile) {
        return clientIds.computeIfAbsent(mobile, m -> nextClientId++);
    }

    void emit(String event, com.google.gson.JsonObject payload) {
        if (events != null) events.accept(event, payload.toString());
    }

    /** Open requests a mechanic is offered: a mobile mechanic (service type 1 or 3) with an active account. */
    List<Service> offeredTo(User u) {
        List<Service> l = new ArrayList<>();
        if (!u.active || (u.serviceType != 1 && u.serviceType != 3)) return l;
        for (Service s : services.values()) {
            if (s.status == Service.OPEN) l.add(s);
        }
        return l;
    }

    /** The service a mechanic is busy with (accepted, arrived or waiting for payment), or null. */
    Service activeService(User u) {
        for (Service s : services.values()) {
            if (s.mechanicId == u.id && s.status >= Service.ACCEPTED && s.status <= Service.WAITING_PAY) return s;
        }
        return null;
    }

    void addTransaction(User u, String type, long value, String description) {
        Transaction t = new Transaction();
        t.id = nextTransactionId++;
        t.userId = u.id;
        t.type = type;
        t.value = value;
        t.description = description;
        t.time = now();
        transactions.add(t);
        u.balance += "1".equals(type) ? value : -value;
    }

    /** A one-time password for the MQTT broker, kept on the user until the next one. */
    String issueMqttOtp(User u) {
        u.mqttOtp = randomToken(8);
        return u.mqttOtp;
    }

    /** Epoch seconds as text, the time format the app's lists read. */
    static String stamp(long millis) {
        return String.valueOf(millis / 1000);
    }

    void putConfig(String name, String value, String info) {
        for (Config c : configs) {
            if (c.name.equals(name)) {
                c.value = value;
                c.info = info;
                return;
            }
        }
        Config c = new Config();
        c.id = nextConfigId++;
        c.name = name;
        c.value = value;
        c.info = info;
        configs.add(c);
    }
}
