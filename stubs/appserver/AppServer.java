// Stand-in for the app's server (the real one is not part of this project): a small HTTP server on
// 127.0.0.1 that answers the ApiService endpoints with {code, msg, data}, from in-memory state
// seeded by a JSON file (system property appserver.data, default stubs/data/app-server.json).
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class AppServer {

    public static final int DEFAULT_PORT = 8765;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Thrown by the handlers to answer with a non-success code. */
    private static final class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Answer(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** One request: the path id (job/{id}, company/{id}), query and form fields, the logged-in user id or null. */
    private record Req(String id, Map<String, String> query, Map<String, String> form, Integer userId) {
    }

    private final HttpServer server;
    private final Path dataFile;

    // state, rebuilt from the seed by reset()
    private int defaultUserId;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> companies = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> jobs = new LinkedHashMap<>();
    private JsonObject verificationStatus;
    private JsonObject ads;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> applications = new HashMap<>(); // "user:job" -> application id
    private int nextApplicationId;
    private final Set<String> stars = new HashSet<>();                 // "user:job"
    private final Set<String> subscriptions = new HashSet<>();         // "user:company"
    private long bizCounter; // never reset, so business numbers stay unique

    private AppServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static AppServer start(int port) {
        Path data = Path.of(System.getProperty("appserver.data", "stubs/data/app-server.json"));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            AppServer app = new AppServer(http, data);
            app.reset();
            http.createContext("/", app::handle);
            http.createContext("/static/", app::image);
            http.setExecutor(null); // the dispatcher thread handles every request
            http.start();
            return app;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the seed file, dropping logins and every change made by requests. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + dataFile.toAbsolutePath(), e);
        }
        defaultUserId = seed.get("default_user_id").getAsInt();
        users.clear();
        companies.clear();
        jobs.clear();
        byId(seed.getAsJsonArray("users"), users);
        byId(seed.getAsJsonArray("companies"), companies);
        byId(seed.getAsJsonArray("jobs"), jobs);
        verificationStatus = seed.getAsJsonObject("verification_status");
        ads = seed.getAsJsonObject("ads");
        tokens.clear();
        applications.clear();
        nextApplicationId = 1;
        for (JsonElement e : seed.getAsJsonArray("applications")) {
            int id = id(e.getAsJsonObject());
            applications.put(pair(e, "job_id"), id);
            nextApplicationId = Math.max(nextApplicationId, id + 1);
        }
        stars.clear();
        seed.getAsJsonArray("stars").forEach(e -> stars.add(pair(e, "job_id")));
        subscriptions.clear();
        seed.getAsJsonArray("subscriptions").forEach(e -> subscriptions.add(pair(e, "company_id")));
    }

    /** The "user:thing" key of a seeded relation. */
    private static String pair(JsonElement e, String other) {
        JsonObject o = e.getAsJsonObject();
        return o.get("user_id").getAsInt() + ":" + o.get(other).getAsInt();
    }

    private static void byId(JsonArray array, Map<Integer, JsonObject> into) {
        for (JsonElement e : array) {
            into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("AppServer listening on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
            String id = null;
            if (p.length >= 2 && (p[0].equals("job") || p[0].equals("company")) && !p[1].equals("verification")) {
                id = p[1];
                p[1] = "{id}";
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Req req = new Req(id, parseForm(ex.getRequestURI().getRawQuery()), parseForm(body),
                    token == null ? null : tokens.get(token));
            answer = envelope("200", "success", route(ex.getRequestMethod().toUpperCase() + " " + String.join("/", p), req));
        } catch (Answer a) {
            answer = envelope(a.code, a.getMessage(), null);
        } catch (RuntimeException e) {
            answer = envelope("500", "服务器错误: " + e, null);
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Every image the seed names under /static/ is the one placeholder PNG beside the seed. */
    private void image(HttpExchange ex) throws IOException {
        send(ex, "image/png", Files.readAllBytes(dataFile.resolveSibling("placeholder.png")));
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** A JSON object from name/value pairs; values are JsonElements, strings, numbers, booleans or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) o.add(name, JsonNull.INSTANCE);
            else if (v instanceof JsonElement e) o.add(name, e);
            else if (v instanceof Number n) o.addProperty(name, n);
            else if (v instanceof Boolean b) o.addProperty(name, b);
            else o.addProperty(name, v.toString());
        }
        return o;
    }

    /** Copies the named fields of {@code from} into {@code into}. */
    private static JsonObject copy(JsonObject into, JsonObject from, String... fields) {
        for (String f : fields) into.add(f, from.has(f) ? from.get(f) : JsonNull.INSTANCE);
        return into;
    }

    // ---- routing: "METHOD path", with the id of job/{id} and company/{id} taken out ----

    private JsonElement route(String key, Req r) {
        switch (key) {
            case "POST login/wechat": return login(r.form().get("code"));
            case "GET user/info": return copy(new JsonObject(), user(r), "id", "phone");
            case "GET resume": return copy(new JsonObject(), resumeOf(user(r)), "privacy");
            case "POST resume/refresh": return refreshResume(user(r));
            case "GET im/user": {
                user(r);
                return imUser(find(users, r.query().get("user_id"), "用户不存在"));
            }
            case "GET ads": return obj("ads", ads);
            case "GET company/verification/status": return verificationStatus(r.query().get("company_id"));
            case "POST company/verification": {
                user(r);
                return applyVerification(r.form().get("company_id"));
            }
            case "GET job/{id}": return jobDetail(job(r));
            case "GET job/{id}/status": return jobStatus(user(r), job(r));
            case "POST job/{id}/star": return toggle(stars, key(user(r), job(r)), true);
            case "POST job/{id}/unstar": return toggle(stars, key(user(r), job(r)), false);
            case "GET job/{id}/similar": return similar(job(r));
            case "GET job/{id}/contact": return contact(user(r), job(r));
            case "POST job/{id}/apply/check": return applyCheck(user(r), job(r));
            case "POST job/{id}/apply": return apply(user(r), job(r));
            case "GET company/{id}": return companyDetail(company(r));
            case "GET company/{id}/jobs": return companyJobs(company(r));
            case "GET company/{id}/subscribe":
                return obj("subscribe", subscriptions.contains(key(user(r), company(r))));
            case "POST company/{id}/subscribe": return toggle(subscriptions, key(user(r), company(r)), true);
            case "POST company/{id}/unsubscribe": return toggle(subscriptions, key(user(r), company(r)), false);
            case "GET company/{id}/im_user": {
                user(r);
                return imUser(find(users, company(r).get("contact_user_id").getAsString(), "用户不存在"));
            }
            default: throw new Answer("404", "接口不存在");
        }
    }

    // ---- lookups ----

    private JsonObject user(Req r) {
        JsonObject u = r.userId() == null ? null : users.get(r.userId());
        if (u == null) throw new Answer("401", "请先登录");
        return u;
    }

    private JsonObject job(Req r) {
        return find(jobs, r.id(), "职位不存在");
    }

    private JsonObject company(Req r) {
        return find(companies, r.id(), "公司不存在");
    }

    /** The entry with the given id, or a "404" answer with notFoundMsg. */
    private static JsonObject find(Map<Integer, JsonObject> map, String id, String notFoundMsg) {
        JsonObject o = map.get(parseId(id, notFoundMsg));
        if (o == null) throw new Answer("404", notFoundMsg);
        return o;
    }

    private static int parseId(String s, String notFoundMsg) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Answer("404", notFoundMsg);
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String key(JsonObject a, JsonObject b) {
        return id(a) + ":" + id(b);
    }

    // ---- endpoints ----

    private JsonElement login(String code) {
        if (code == null || code.isBlank()) throw new Answer("400", "登录失败");
        JsonObject user = users.values().stream()
                .filter(u -> u.has("wx_code") && code.equals(u.get("wx_code").getAsString()))
                .findFirst().orElse(users.get(defaultUserId));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(user));
        return copy(obj("token", token), user, "id", "type", "im_user_id");
    }

    private JsonObject resumeOf(JsonObject u) {
        JsonElement r = u.get("resume");
        if (r == null || r.isJsonNull()) throw new Answer("404", "简历不存在");
        return r.getAsJsonObject();
    }

    private JsonElement refreshResume(JsonObject u) {
        resumeOf(u).addProperty("needs_refresh", false);
        return null;
    }

    private JsonElement imUser(JsonObject u) {
        return obj("imUserId", u.get("im_user_id"));
    }

    private JsonElement verificationStatus(String companyId) {
        JsonObject o = new JsonObject();
        JsonElement seeded = companyId == null ? null : verificationStatus.get(companyId.trim());
        JsonObject s = seeded != null && seeded.isJsonObject() ? seeded.getAsJsonObject() : new JsonObject();
        for (String f : new String[] {"companyAuth", "realNameAuth", "fieldAuth"}) {
            o.addProperty(f, s.has(f) && s.get(f).getAsBoolean());
        }
        return o;
    }

    private JsonElement applyVerification(String companyId) {
        if (companyId == null || companyId.isBlank()) throw new Answer("400", "缺少company_id");
        String bizNo = "ZM" + companyId.trim() + String.format("%04d", ++bizCounter);
        return obj("apply_result", "https://zmcert.example/apply?biz_no=" + bizNo, "biz_no", bizNo);
    }

    private JsonObject companyBrief(JsonObject c) {
        return obj("logo", obj("url", c.get("logo_url")), "is_vip", c.get("is_vip"), "labels", c.get("labels"));
    }

    private JsonElement jobDetail(JsonObject j) {
        JsonObject c = companies.get(j.get("company_id").getAsInt());
        JsonObject o = copy(new JsonObject(), j, "id", "user_id", "company_id", "title", "salary_display", "content",
                "address", "region", "work_years_value", "edu_value", "welfare", "contact_name");
        o.add("company_name", c.get("name"));
        o.add("company", companyBrief(c));
        return o;
    }

    /** A job as a list row: the similar-jobs shape (service boolean) or the company-jobs shape (is_service int). */
    private JsonObject jobRow(JsonObject j, boolean companyList) {
        JsonObject c = companies.get(j.get("company_id").getAsInt());
        JsonObject o = copy(new JsonObject(), j, "id", "newly", "work_type", "title");
        copy(o, j, "salary_display", "info_updated_at", "region");
        JsonElement area = j.get("trading_area");
        o.add("trading_area", area == null || area.isJsonNull() ? JsonNull.INSTANCE : obj("name", area));
        copy(o, j, "work_years_value", "edu_value");
        o.add("company_name", c.get("name"));
        boolean service = j.get("service").getAsBoolean();
        if (companyList) o.addProperty("is_service", service ? 1 : 0);
        else o.addProperty("service", service);
        o.add("company", companyBrief(c));
        return o;
    }

    private JsonElement jobStatus(JsonObject u, JsonObject j) {
        JsonArray a = new JsonArray();
        a.add(obj("is_applying", applications.containsKey(key(u, j)), "is_staring", stars.contains(key(u, j))));
        return obj("items", a);
    }

    /** Adds or removes a star / subscription; answers with data null. */
    private static JsonElement toggle(Set<String> set, String key, boolean on) {
        if (on) set.add(key);
        else set.remove(key);
        return null;
    }

    private JsonElement similar(JsonObject j) {
        JsonArray a = new JsonArray();
        for (JsonObject other : jobs.values()) {
            if (id(other) != id(j)) a.add(jobRow(other, false));
        }
        return obj("items", a);
    }

    private JsonElement contact(JsonObject u, JsonObject j) {
        if (!applications.containsKey(key(u, j))) {
            throw new Answer("800410", "投递简历后才能联系对方，是否立即申请？");
        }
        JsonObject c = j.getAsJsonObject("contact");
        if (!c.get("privacy").getAsBoolean()) {
            return obj("privacyNumber", false, "contact_mobile", c.get("mobile"), "contact_phone", c.get("phone"));
        }
        return obj("privacyNumber", true, "contact_mobile", c.get("number"),
                "phone_b_extension", c.has("extension") ? c.get("extension").getAsString() : "",
                "phone_a", u.get("phone"),
                "expire_time", System.currentTimeMillis() / 1000 + c.get("valid_seconds").getAsLong());
    }

    private JsonElement applyCheck(JsonObject u, JsonObject j) {
        JsonElement r = u.get("resume");
        if (r != null && r.isJsonObject() && r.getAsJsonObject().get("needs_refresh").getAsBoolean()) {
            throw new Answer("202401", "您的简历长时间未刷新，刷新后投递更容易被查看，是否去刷新？");
        }
        return null;
    }

    private JsonElement apply(JsonObject u, JsonObject j) {
        JsonElement r = u.get("resume");
        if (r == null || !r.isJsonObject() || !r.getAsJsonObject().get("complete").getAsBoolean()) {
            throw new Answer("202400", "请先完善简历");
        }
        Integer appId = applications.computeIfAbsent(key(u, j), k -> nextApplicationId++);
        return obj("id", appId);
    }

    private JsonElement companyDetail(JsonObject c) {
        return obj("name", c.get("name"), "contact_name", c.get("contact_name"),
                "logo", obj("url", c.get("logo_url")), "scale_value", c.get("scale_value"), "info", c.get("info"));
    }

    private JsonElement companyJobs(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonObject j : jobs.values()) {
            if (j.get("company_id").getAsInt() == id(c)) a.add(jobRow(j, true));
        }
        return obj("items", a);
    }
}
