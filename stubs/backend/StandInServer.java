/*
 * A stand-in for the app's REST backend, which can't be had: a small in-memory HTTP server on
 * 127.0.0.1 for the start command and the tests. It keeps what add/save/edit calls post and
 * returns it to list and details calls (paged, filtered by the criteria fields it can see),
 * approve and cancel change the stored status, and oauth/token issues and checks tokens.
 * Feature-specific endpoints are rules in the *Rules classes beside it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .disableHtmlEscaping().create();
    private static final String[] DATE_KEYS =
            {"createdAt", "date", "createdDate", "attendanceTime", "locationTime"};

    private final HttpServer server;
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final List<Object[]> failures = new ArrayList<>();
    private final Map<String, Rule> rules = new LinkedHashMap<>();

    public interface Rule {
        Reply handle(Call call) throws IOException;
    }

    /** One request, as a rule sees it. */
    public static class Call {
        public final String method;
        /** The request path without its leading slash, e.g. "pharmaws/customerInvoice/add". */
        public final String path;
        /** True under "pharmaws/" and "examws/", whose JSON keys are UpperCamelCase. */
        public final boolean upperCamel;
        /** The JSON body, or null. */
        public final JsonElement body;
        public final Map<String, String> query;
        private final StandInServer server;

        Call(StandInServer server, String method, String path, JsonElement body,
                Map<String, String> query) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.upperCamel = isUpperCamel(path);
            this.body = body;
            this.query = query;
        }

        /** The lowerCamel name as this path writes it ("id" gives "Id" under pharmaws/). */
        public String key(String lowerCamelName) {
            return name(lowerCamelName, upperCamel);
        }

        public List<JsonObject> items(String resource) {
            return server.items(resource);
        }

        public JsonObject seed(String resource, JsonObject item) {
            return server.seed(resource, item);
        }

        /** What the generic verbs answer to this call, for a rule that adds to it. */
        public Reply generic() {
            synchronized (server) {
                return server.generic(this);
            }
        }
    }

    public static class Reply {
        final int status;
        final String message;
        final JsonElement body;
        final boolean raw;

        private Reply(int status, String message, JsonElement body, boolean raw) {
            this.status = status;
            this.message = message;
            this.body = body;
            this.raw = raw;
        }

        /** HTTP 200 with the envelope holding data. */
        public static Reply data(JsonElement data) {
            return new Reply(200, null, data, false);
        }

        /** The HTTP status with the envelope holding the status and the message. */
        public static Reply error(int status, String message) {
            return new Reply(status, message, JsonNull.INSTANCE, false);
        }

        /** The HTTP status with the body as given, no envelope. */
        public static Reply raw(int status, JsonElement body) {
            return new Reply(status, null, body, true);
        }
    }

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
    }

    public static StandInServer start() {
        StandInServer s;
        try {
            s = new StandInServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Feature rule classes are registered here.
        InvoiceRules.register(s);
        LocationRules.register(s);
        DashboardRules.register(s);
        DoctorRules.register(s);
        ExamRules.register(s);

        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty("api.base.url", s.getBaseUrl());
        return s;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonObject seed(String resource, JsonObject item) {
        return store(resource, item.deepCopy(), isUpperCamel(resource));
    }

    public synchronized List<JsonObject> items(String resource) {
        return new ArrayList<>(store.getOrDefault(resource, new ArrayList<>()));
    }

    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    public synchronized void failNext(String pathSuffix, int httpStatus, String message) {
        failures.add(new Object[] {pathSuffix, Reply.error(httpStatus, message)});
    }

    /** A rule for the paths that end in pathSuffix, a regular expression. */
    public synchronized void addRule(String pathSuffix, Rule rule) {
        rules.put(pathSuffix, rule);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] bytes = ex.getRequestBody().readAllBytes();
        Reply reply;
        try {
            reply = handle(ex, path, bytes);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e.getMessage()));
        }
        JsonElement body = reply.body;
        if (!reply.raw) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty(name("statusCode", isUpperCamel(path)), reply.status);
            envelope.addProperty(name("message", isUpperCamel(path)), reply.message);
            envelope.add(name("data", isUpperCamel(path)), body);
            body = envelope;
        }
        byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply handle(HttpExchange ex, String path, byte[] bytes) throws IOException {
        Rule rule = null;
        synchronized (this) {
            for (Object[] failure : failures) {
                if (path.endsWith((String) failure[0])) {
                    failures.remove(failure);
                    return (Reply) failure[1];
                }
            }
            if (path.endsWith("oauth/token")) {
                return token(parseForm(new String(bytes, StandardCharsets.UTF_8)));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")
                    && !accessTokens.contains(auth.substring(7).trim())) {
                return Reply.error(401, "invalid_token");
            }
            for (Map.Entry<String, Rule> entry : rules.entrySet()) {
                if (path.matches(".*" + entry.getKey())) {
                    rule = entry.getValue();
                    break;
                }
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        if (multipart && rule == null) {
            return upload(path, type, bytes);
        }
        JsonElement body = null;
        if (bytes.length > 0 && !multipart) {
            try {
                body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return Reply.error(400, "The request body is not JSON");
            }
        }
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        Call call = new Call(this, ex.getRequestMethod(), path, body, query);
        if (rule != null) {
            return rule.handle(call);
        }
        synchronized (this) {
            return generic(call);
        }
    }

    private Reply token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        boolean ok = grant.equals("password")
                ? !form.getOrDefault("username", "").isEmpty()
                        && !form.getOrDefault("password", "").isEmpty()
                : grant.equals("refresh_token") && refreshTokens.remove(form.get("refresh_token"));
        JsonObject token = new JsonObject();
        if (!ok) {
            token.addProperty("error", "invalid_grant");
            return Reply.raw(400, token);
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.add(access);
        refreshTokens.add(refresh);
        token.addProperty("access_token", access);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", 3600);
        return Reply.raw(200, token);
    }

    /** The generic verbs: the path's last segment (or the one before a numeric id) names it. */
    private Reply generic(Call c) {
        String resource = parent(c.path);
        String verb = c.path.substring(resource.length()).replace("/", "");
        String id = null;
        if (verb.matches("\\d+")) {
            id = verb;
            verb = resource.substring(resource.lastIndexOf('/') + 1);
            if (isVerb(verb)) {
                resource = parent(resource);
            } else if (c.method.equals("GET")) {
                JsonObject item = find(resource, new JsonPrimitive(id));
                if (item == null) {
                    return Reply.error(404, "No record with id " + id);
                }
                JsonObject data = new JsonObject();
                data.add(c.key(verb), item);
                return Reply.data(data);
            }
        }
        String v = verb.toLowerCase();
        JsonObject body = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject()
                : new JsonObject();
        JsonElement bodyId = id != null ? new JsonPrimitive(id) : get(body, "id");
        if (v.matches("(add|create|save|submit|entry|collect).*")) {
            if (c.body == null || !(c.body.isJsonObject() || c.body.isJsonArray())) {
                return Reply.error(400, "The request has no JSON body");
            }
            JsonObject stored = null;
            for (JsonObject record : records(c.body, v)) {
                stored = store(resource, record, c.upperCamel);
            }
            return added(c.upperCamel, stored == null ? JsonNull.INSTANCE : get(stored, "id"));
        }
        if (v.matches("(edit|update).*")) {
            JsonObject item = find(resource, bodyId);
            if (item == null) {
                return Reply.error(404, "No record with id " + bodyId);
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                put(item, e.getKey(), e.getValue());
            }
            return added(c.upperCamel, get(item, "id"));
        }
        if (v.matches("(approve|cancel).*")) {
            JsonObject item = find(resource, bodyId);
            if (item == null) {
                return Reply.error(404, "No record with id " + bodyId);
            }
            if (v.startsWith("cancel")) {
                JsonElement status = get(item, "status");
                if (status != null && status.isJsonPrimitive()
                        && status.getAsString().equals("CANCELED")) {
                    return Reply.error(400, "The record is already canceled");
                }
                put(item, c.key("status"), new JsonPrimitive("CANCELED"));
            } else {
                JsonElement approved = get(body, "isApproved");
                approved = approved != null ? approved : get(body, "approved");
                boolean yes = approved != null && !approved.isJsonNull() && approved.getAsBoolean();
                put(item, c.key("isApproved"), new JsonPrimitive(yes));
                put(item, c.key("status"), new JsonPrimitive(yes ? "APPROVED" : "REJECTED"));
            }
            JsonObject data = new JsonObject();
            data.addProperty(c.key("success"), true);
            return Reply.data(data);
        }
        if (resource.toLowerCase().endsWith("/list")) {
            resource = parent(resource);
        }
        JsonObject criteria = body;
        if (c.method.equals("GET")) {
            criteria = new JsonObject();
            for (Map.Entry<String, String> e : c.query.entrySet()) {
                criteria.addProperty(e.getKey(), e.getValue());
            }
        }
        return list(c, store.getOrDefault(resource, new ArrayList<>()), criteria);
    }

    /**
     * The records an add stores: each element of a posted array, or of the one array of objects
     * in a body posted to a verb that names several records (add-tracking-points, add-multi-rx),
     * each with the body's other scalar fields; else the body itself.
     */
    private static List<JsonObject> records(JsonElement body, String verb) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray array = body.isJsonArray() ? body.getAsJsonArray() : null;
        if (array == null && (verb.endsWith("s") || verb.contains("multi"))) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    array = array == null ? e.getValue().getAsJsonArray() : null;
                    if (array == null) {
                        break;
                    }
                }
            }
        }
        if (array == null) {
            records.add(body.getAsJsonObject().deepCopy());
            return records;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                JsonObject record = element.getAsJsonObject().deepCopy();
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive() && get(record, e.getKey()) == null
                                && !name(e.getKey(), false).equals("id")) {
                            record.add(e.getKey(), e.getValue());
                        }
                    }
                }
                records.add(record);
            }
        }
        return records;
    }

    private static Reply added(boolean upperCamel, JsonElement id) {
        JsonObject data = new JsonObject();
        data.add(name("id", upperCamel), id);
        data.addProperty(name("value", upperCamel), true);
        data.addProperty(name("success", upperCamel), true);
        return Reply.data(data);
    }

    private JsonObject store(String resource, JsonObject item, boolean upperCamel) {
        List<JsonObject> items = store.computeIfAbsent(resource, r -> new ArrayList<>());
        JsonElement id = get(item, "id");
        long last = lastIds.getOrDefault(resource, 0L);
        if (id == null || id.isJsonNull()) {
            id = new JsonPrimitive(++last);
            put(item, name("id", upperCamel), id);
        } else {
            items.remove(find(resource, id));
            if (id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                last = Math.max(last, id.getAsLong());
            }
        }
        lastIds.put(resource, last);
        items.add(item);
        return item;
    }

    private JsonObject find(String resource, JsonElement id) {
        for (JsonObject item : store.getOrDefault(resource, new ArrayList<>())) {
            if (id != null && same(get(item, "id"), id)) {
                return item;
            }
        }
        return null;
    }

    private Reply list(Call c, List<JsonObject> all, JsonObject criteria) {
        int page = 0;
        int size = 0;
        List<JsonObject> kept = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : criteria.entrySet()) {
            String key = name(e.getKey(), false);
            JsonElement value = e.getValue();
            if (key.equals("pageNumber") && value.isJsonPrimitive()) {
                page = value.getAsInt();
            } else if (key.equals("recordsPerPage") && value.isJsonPrimitive()) {
                size = value.getAsInt();
            }
        }
        for (JsonObject item : all) {
            if (matches(item, criteria)) {
                kept.add(item);
            }
        }
        int total = kept.size();
        size = size > 0 ? size : Math.max(total, 1);
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(total, (page + 1) * size); i++) {
            content.add(kept.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(c.key("content"), content);
        data.addProperty(c.key("totalElements"), total);
        data.addProperty(c.key("last"), (page + 1) * size >= total);
        data.addProperty(c.key("totalPages"), (total + size - 1) / size);
        return Reply.data(data);
    }

    private static boolean matches(JsonObject item, JsonObject criteria) {
        for (Map.Entry<String, JsonElement> e : criteria.entrySet()) {
            String key = name(e.getKey(), false);
            JsonElement value = e.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : null;
            JsonElement own = get(item, key);
            if (key.matches("pageNumber|recordsPerPage|responseFields|sortOrder")) {
                continue;
            } else if (key.equals("active")) {
                own = "true".equals(text) && own != null ? own : new JsonPrimitive(true);
                if (own.isJsonPrimitive() && own.getAsString().equals("false")) {
                    return false;
                }
            } else if (key.equals("approveFilter") && text != null) {
                JsonElement approved = get(item, "isApproved");
                String state = approved == null || approved.isJsonNull() ? "PENDING"
                        : approved.getAsBoolean() ? "APPROVED" : "REJECTED";
                text = text.equals("WAITING_FOR_APPROVAL") ? "PENDING" : text;
                if (text.matches("PENDING|APPROVED|REJECTED") && !text.equals(state)) {
                    return false;
                }
            } else if (key.matches("fromDate|toDate") && text != null && text.length() >= 10) {
                String day = itemDay(item);
                int order = day == null ? 0 : day.compareTo(text.substring(0, 10));
                if (key.equals("fromDate") ? order < 0 : order > 0) {
                    return false;
                }
            } else if (value.isJsonArray() && key.endsWith("List")) {
                own = get(item, key.substring(0, key.length() - 4));
                boolean in = value.getAsJsonArray().size() == 0 || own == null
                        || !own.isJsonPrimitive();
                for (JsonElement v : value.getAsJsonArray()) {
                    in |= same(own, v);
                }
                if (!in) {
                    return false;
                }
            } else if (text != null && !text.isEmpty() && own != null && own.isJsonPrimitive()
                    && !same(own, value)) {
                return false;
            }
        }
        return true;
    }

    /** The item's date as "yyyy-MM-dd", from the first date field it has; null if none. */
    private static String itemDay(JsonObject item) {
        for (String key : DATE_KEYS) {
            JsonElement date = get(item, key);
            if (date != null && date.isJsonPrimitive()) {
                String s = date.getAsString();
                if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                    return s.substring(0, 10);
                }
                if (s.matches("\\d{9,}")) {
                    return Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneOffset.UTC)
                            .toLocalDate().toString();
                }
            }
        }
        return null;
    }

    private Reply upload(String path, String type, byte[] bytes) {
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : all.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            String headers = head < 0 ? "" : part.substring(0, head);
            if (headers.contains("filename=")) {
                String file = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String content = part.substring(head + 4).replaceFirst("\r\n$", "");
                boolean upper = isUpperCamel(path);
                JsonObject item = new JsonObject();
                item.addProperty(name("name", upper), file);
                item.addProperty(name("content", upper), Base64.getEncoder()
                        .encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                synchronized (this) {
                    return added(upper, get(store(parent(path), item, upper), "id"));
                }
            }
        }
        return Reply.error(400, "The upload has no file part");
    }

    private static boolean isVerb(String segment) {
        String s = segment.toLowerCase();
        return s.matches("(add|create|save|submit|entry|collect|edit|update|approve|cancel).*");
    }

    private static boolean isUpperCamel(String path) {
        return path.startsWith("pharmaws/") || path.startsWith("examws/");
    }

    private static String parent(String path) {
        return path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
    }

    private static String name(String key, boolean upperCamel) {
        if (key.isEmpty()) {
            return key;
        }
        char first = upperCamel ? Character.toUpperCase(key.charAt(0))
                : Character.toLowerCase(key.charAt(0));
        return first + key.substring(1);
    }

    /** The member whose key is key, ignoring the case of its first letter. */
    private static JsonElement get(JsonObject o, String key) {
        JsonElement value = o.get(name(key, false));
        return value != null ? value : o.get(name(key, true));
    }

    private static void put(JsonObject o, String key, JsonElement value) {
        o.remove(name(key, false));
        o.remove(name(key, true));
        o.add(key, value);
    }

    private static boolean same(JsonElement a, JsonElement b) {
        if (a == null || b == null || !a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return false;
        }
        try {
            return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString())) == 0;
        } catch (NumberFormatException e) {
            return a.getAsString().equals(b.getAsString());
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
