// Part of the back-end stand-in (see BackEnd): the AI fault-code explanation service.
// POST /api/llm/v1/error-explain/stream-session opens a request and gives a one-time stream token;
// POST /api/v1/ai/error-explain/stream (X-LLM-Stream-Token) answers as server-sent events
// ("event: token" with {"text": ...}, then "event: done"). POST /api/llm/v1/error-explain/multi takes
// several codes at once and GET /api/llm/v1/requests/{id} gives a request's finished explanation
// (one part per code). There is no language model here: the
// explanation is worked out from the code's SAE J2012 structure (system, generic or maker code,
// subsystem, cylinder of a misfire) and the car named in the request.
package com.welbevia.stubs;

import com.google.gson.JsonObject;
import com.welbevia.stubs.BackEnd.Fail;
import com.welbevia.stubs.BackEnd.Req;
import com.welbevia.stubs.BackEnd.Res;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class AiApi {

    static final String LLM_PREFIX = "/api/llm/v1/";
    static final String AI_PREFIX = "/api/v1/ai/";

    private final Store store;

    AiApi(Store store) {
        this.store = store;
    }

    Res handleLlm(Req r) {
        if (r.method.equals("POST") && r.path.equals("error-explain/multi")) return multi(r);
        if (r.method.equals("GET") && r.path.startsWith("requests/")) return result(r, r.path.substring("requests/".length()));
        if (!(r.method.equals("POST") && r.path.equals("error-explain/stream-session"))) return null;
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        String code = r.str("error_code");
        code = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        if (!code.matches("[PCBU][0-9A-F]{4}")) throw new Fail(422, 0, "کد خطا معتبر نیست.");
        Store.AiRequest q = new Store.AiRequest();
        q.id = store.randomToken(8);
        q.userId = u.id;
        q.userType = r.str("user_type");
        q.code = code;
        q.description = r.str("description");
        q.brand = r.str("car_brand_str");
        q.model = r.str("car_model_str");
        q.streamToken = store.randomToken(16);
        store.aiRequests.put(q.id, q);
        JsonObject p = new JsonObject();
        p.addProperty("request_id", q.id);
        p.addProperty("user_id", u.id);
        p.addProperty("car_brand_str", q.brand);
        p.addProperty("car_model_str", q.model);
        p.addProperty("description", q.description);
        p.addProperty("error_code", q.code);
        p.addProperty("model", "j2012-rules");
        p.addProperty("provider", "stand-in");
        p.addProperty("user_type", q.userType);
        JsonObject o = BackEnd.ok("");
        o.addProperty("request_id", q.id);
        o.add("payload", p);
        o.addProperty("stream_token", q.streamToken);
        o.addProperty("stream_url", r.origin() + AI_PREFIX + "error-explain/stream");
        return Res.ok(o);
    }

    /** Several codes (with the descriptions the app read for them) in one request, answered at once. */
    private Res multi(Req r) {
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        com.google.gson.JsonArray codes = r.json().has("codes") && r.json().get("codes").isJsonArray()
                ? r.json().getAsJsonArray("codes") : new com.google.gson.JsonArray();
        List<String> list = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();
        for (com.google.gson.JsonElement e : codes) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("code")) continue;
            String code = e.getAsJsonObject().get("code").getAsString().trim().toUpperCase(Locale.ROOT);
            if (!code.matches("[PCBU][0-9A-F]{4}")) throw new Fail(422, 0, "کد خطا معتبر نیست.");
            list.add(code);
            com.google.gson.JsonElement d = e.getAsJsonObject().get("description");
            descriptions.add(d == null || d.isJsonNull() ? "" : d.getAsString().replace("@", " "));
        }
        if (list.isEmpty()) throw new Fail(422, 0, "هیچ کد خطایی ارسال نشده است.");
        Store.AiRequest q = new Store.AiRequest();
        q.id = store.randomToken(8);
        q.userId = u.id;
        q.userType = r.str("user_type");
        q.code = String.join("@", list);
        q.description = String.join("@", descriptions);
        q.brand = r.str("car_brand_str");
        q.model = r.str("car_model_str");
        store.aiRequests.put(q.id, q);
        JsonObject o = BackEnd.ok("");
        o.addProperty("job_id", q.id);
        o.addProperty("request_id", q.id);
        o.addProperty("request_status", "completed");
        return Res.ok(o);
    }

    /** The explanation of one of the user's requests: one part per code it named. */
    private Res result(Req r, String id) {
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        Store.AiRequest q = store.aiRequests.get(id);
        if (q == null || q.userId != u.id) throw new Fail(404, 0, "درخواست یافت نشد.");
        String[] codes = q.code.split("@");
        String[] descriptions = q.description == null ? new String[0] : q.description.split("@", -1);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            Store.AiRequest one = new Store.AiRequest();
            one.code = codes[i];
            one.description = i < descriptions.length ? descriptions[i] : null;
            one.brand = q.brand;
            one.model = q.model;
            if (i > 0) text.append("\n\n");
            text.append(explain(one));
        }
        JsonObject explain = new JsonObject();
        explain.addProperty("explain", text.toString());
        JsonObject response = new JsonObject();
        response.addProperty("type", "error_explain");
        response.add("result", explain);
        JsonObject data = new JsonObject();
        data.addProperty("request_status", "completed");
        data.add("response", response);
        JsonObject o = BackEnd.ok("");
        o.add("data", data);
        return Res.ok(o);
    }

    Res handleAi(Req r) {
        if (!(r.method.equals("POST") && r.path.equals("error-explain/stream"))) return null;
        Store.User u = store.userByAccess(r.bearer());
        if (u == null) throw new Fail(401, 0, "نشست شما منقضی شده است، دوباره وارد شوید.");
        String token = r.header("X-LLM-Stream-Token");
        Store.AiRequest q = store.aiRequests.get(r.str("request_id"));
        if (q == null || q.userId != u.id || token == null || !token.equals(q.streamToken) || q.streamed) {
            throw new Fail(403, 0, "توکن استریم نامعتبر است.");
        }
        q.streamed = true;
        List<String> chunks = chunks(explain(q));
        return Res.stream("text/event-stream; charset=utf-8", os -> {
            for (String c : chunks) {
                JsonObject t = new JsonObject();
                t.addProperty("text", c);
                event(os, "token", t.toString());
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            event(os, "done", "{}");
        });
    }

    private static void event(OutputStream os, String name, String data) throws java.io.IOException {
        os.write(("event: " + name + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        os.flush();
    }

    /** A few words at a time, as a model streams tokens. */
    private static List<String> chunks(String text) {
        List<String> l = new ArrayList<>();
        String[] words = text.split("(?<= )");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            sb.append(words[i]);
            if (sb.length() > 12 || words[i].endsWith("\n") || i == words.length - 1) {
                l.add(sb.toString());
                sb.setLength(0);
            }
        }
        return l;
    }

    static String explain(Store.AiRequest q) {
        String c = q.code;
        StringBuilder sb = new StringBuilder();
        sb.append("کد خطای ").append(c);
        String car = q.model != null && !q.model.isEmpty() ? q.model : q.brand;
        if (car != null && !car.isEmpty() && !car.equals("-")) sb.append(" در خودروی ").append(car);
        sb.append("\n\n");
        char sys = c.charAt(0);
        String system = sys == 'P' ? "پیشرانه (موتور و گیربکس)" : sys == 'C' ? "شاسی (ترمز، فرمان و تعلیق)"
                : sys == 'B' ? "بدنه (کیسه هوا، تهویه، روشنایی و قفل ها)" : "شبکه ارتباطی بین ایسیوها";
        sb.append("سامانه: ").append(system).append(".\n");
        char kind = c.charAt(1);
        boolean generic = kind == '0' || (sys == 'P' && kind == '2') || (sys == 'P' && kind == '3' && c.charAt(2) >= '4');
        sb.append(generic ? "این یک کد عمومی استاندارد است و معنای آن در همه خودروها یکسان است.\n"
                : "این یک کد اختصاصی سازنده است و معنای دقیق آن را باید در مدارک فنی همین خودرو دید.\n");
        if (sys == 'P' && (kind == '0' || kind == '1' || kind == '2')) {
            char sub = c.charAt(2);
            sb.append("زیرسامانه: ").append(pSubsystem(sub)).append(".\n");
            if (sub == '3' && kind == '0') {
                int cyl = Integer.parseInt(c.substring(3), 16);
                if (c.substring(2).equals("300")) {
                    sb.append("احتراق ناقص تصادفی یا در چند سیلندر تشخیص داده شده است.\n");
                } else if (c.charAt(3) == '0' && cyl >= 1 && cyl <= 12) {
                    sb.append("احتراق ناقص در سیلندر شماره ").append(cyl).append(" تشخیص داده شده است.\n");
                }
            }
            sb.append("\nبررسی های پیشنهادی:\n").append(pChecks(sub));
        } else {
            sb.append("\nبررسی های پیشنهادی:\n").append(otherChecks(sys));
        }
        if (q.description != null && !q.description.trim().isEmpty() && !q.description.trim().equals("-")) {
            sb.append("\nشرح ثبت شده: ").append(q.description.trim()).append("\n");
        }
        sb.append("\nپس از رفع ایراد، کد خطا را پاک کنید و با یک رانندگی آزمایشی از برطرف شدن آن مطمئن شوید.");
        return sb.toString();
    }

    private static String pSubsystem(char sub) {
        switch (sub) {
            case '0': return "اندازه گیری سوخت و هوا و کنترل آلایندگی کمکی";
            case '1': return "اندازه گیری سوخت و هوا";
            case '2': return "مدار انژکتورها و اندازه گیری سوخت و هوا";
            case '3': return "سیستم جرقه یا احتراق ناقص";
            case '4': return "کنترل آلایندگی کمکی";
            case '5': return "کنترل سرعت خودرو، دور آرام و ورودی های کمکی";
            case '6': return "ایسیو و مدارهای خروجی آن";
            case '7': case '8': case '9': return "گیربکس";
            default: return "پیشرانه هیبرید";
        }
    }

    private static String pChecks(char sub) {
        switch (sub) {
            case '0': case '1':
                return "- سنسورهای جریان هوا، فشار منیفولد و دمای هوا و سیم کشی آنها\n- نشتی هوا پس از سنسور جریان هوا\n- فشار سوخت\n";
            case '2':
                return "- مقاومت و سوکت انژکتورها\n- تغذیه و مدار فرمان انژکتورها از ایسیو\n- فشار سوخت\n";
            case '3':
                return "- شمع ها و وایرها یا کویل ها\n- انژکتور سیلندر مربوط\n- کمپرس سیلندرها\n";
            case '4':
                return "- سنسورهای اکسیژن و کاتالیست\n- شیر کنیستر و مسیر بخارات سوخت\n- شیر EGR در صورت وجود\n";
            case '5':
                return "- سنسور سرعت خودرو\n- دریچه گاز و موتور دور آرام\n- سوییچ ترمز و کلاچ\n";
            case '6':
                return "- تغذیه و اتصال بدنه ایسیو\n- مدارهای خروجی فرمان گرفته از ایسیو\n- نرم افزار ایسیو\n";
            default:
                return "- سطح و کیفیت روغن گیربکس\n- سنسورها و شیرهای برقی گیربکس\n- سیم کشی ایسیوی گیربکس\n";
        }
    }

    private static String otherChecks(char sys) {
        switch (sys) {
            case 'C': return "- سنسورهای سرعت چرخ و سیم کشی آنها\n- مدار و پمپ ترمز ABS\n- سنسور زاویه فرمان\n";
            case 'B': return "- سوکت ها و سیم کشی بدنه\n- فیوزها و رله ها\n- ماژول کنترل بدنه\n";
            default: return "- تغذیه و اتصال بدنه ایسیوها\n- سیم کشی و مقاومت های انتهای شبکه CAN\n- ایسیویی که پاسخ نمی دهد\n";
        }
    }
}
