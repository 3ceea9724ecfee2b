/*
 * Stand-in for the app's own server (every GlobalUrl path under BASE_URL), which can't be had.
 * A real HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) whose answers are computed
 * from in-memory state created through the API itself. Replies use the envelope the app's beans
 * expect: {"code":200,"message":"ok","data":...}, or {"code":<other>,"message":"why"} on failure.
 * Each group of endpoints registers one handler per path (see AccountApi).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {

    /** A request as a handler sees it: the JSON body or form fields, the query and the caller. */
    public static final class Call {
        public final String method;
        public final String path;
        public final JsonObject json;
        public final Map<String, List<Part>> parts;
        public final User user;

        Call(String method, String path, JsonObject json, Map<String, List<Part>> parts, User user) {
            this.method = method;
            this.path = path;
            this.json = json;
            this.parts = parts;
            this.user = user;
        }

        /** A string value from the JSON body, the form or the query; "" when absent. */
        public String str(String key) {
            JsonElement value = json.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            List<Part> part = parts.get(key);
            return part == null ? "" : new String(part.get(0).bytes, StandardCharsets.UTF_8);
        }

        public long num(String key) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (NumberFormatException e) {
                throw new ApiException(400, "参数错误：" + key);
            }
        }

        /** The value, or a failure when it is empty. */
        public String required(String key, String message) {
            String value = str(key);
            if (value.trim().isEmpty()) {
                throw new ApiException(400, message);
            }
            return value;
        }
    }

    /** One part of a multipart form. */
    public static final class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        /** Returns the reply's data (null for none), or throws ApiException. */
        Object handle(Call call);
    }

    /** A failure reply. */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean needsLogin;

        Route(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<Long, User> usersById = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    final Map<Long, Team> teams = new LinkedHashMap<>();
    final List<Invitation> invitations = new ArrayList<>();
    final List<ContactApi.Apply> contactApplies = new ArrayList<>();
    final VipApi vip;
    final UpdateApi update;
    /** User id to its contacts: contact id to the remark name given to it. */
    final Map<Long, Map<Long, String>> contacts = new HashMap<>();
    /** The notebooks shared with a contact (see PersonApi). */
    final List<PersonApi.Share> shares = new ArrayList<>();
    final Map<Long, CalendarApi.Schedule> schedules = new LinkedHashMap<>();
    /** Who besides its writer may read a written page (WindowApi: those a task of it went to). */
    interface PageReader {
        boolean mayRead(User reader, long writerId, String bookId, String pageId);
    }

    final List<PageReader> pageReaders = new ArrayList<>();

    boolean mayRead(User reader, long writerId, String bookId, String pageId) {
        return reader.id == writerId || pageReaders.stream().anyMatch(r -> r.mayRead(reader, writerId, bookId, pageId));
    }

    final Map<Long, Book> books = new LinkedHashMap<>();
    Map<String, JsonObject> library;
    /** Written notebook pages by "userId/bookId/pageId" (StrokeApi). */
    final Map<String, StrokeApi.Page> notePages = new LinkedHashMap<>();
    /** Submitted paper books by "userId/bookId", with the time of submission (StrokeApi). */
    final Map<String, Long> submittedBooks = new HashMap<>();

    /** An invitation of a user into a team, open until the user joins. */
    static final class Invitation {
        final long id;
        final long teamId;
        final long userId;
        final long inviterId;

        Invitation(long id, long teamId, long userId, long inviterId) {
            this.id = id;
            this.teamId = teamId;
            this.userId = userId;
            this.inviterId = inviterId;
        }
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        TeamApi.register(this);
        ContactApi.register(this);
        vip = VipApi.register(this);
        PersonApi.register(this);
        CalendarApi.register(this);
        StrokeApi.register(this);
        GroupApi.register(this);
        SchoolApi.register(this);
        NotebookApi.register(this);
        WindowApi.register(this);
        WrongTopicApi.register(this);
        MessageApi.register(this);
        update = UpdateApi.register(this);
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent by SMS to the phone (as a test asks for it), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Sets a module's activation status for the user, as buying it elsewhere would; only a test calls this. */
    public synchronized void setModuleStatus(String phone, String module, int status) {
        usersByPhone.get(phone).modules.put(module, status);
    }

    /** The note of the last request the one user sent to become the other's contact, or null. */
    public synchronized String contactApply(String fromPhone, String toPhone) {
        long from = usersByPhone.get(fromPhone).id;
        long to = usersByPhone.get(toPhone).id;
        return contactApplies.stream().filter(a -> a.fromId == from && a.toId == to).reduce((a, b) -> b).map(a -> a.explain).orElse(null);
    }

    /** The notebook of that id, or null. */
    public synchronized Book book(long id) {
        return books.get(id);
    }

    /** The team of that name, or null. */
    public synchronized Team team(String name) {
        return teams.values().stream().filter(t -> t.name.equals(name)).findFirst().orElse(null);
    }

    /** The team whose invite code this is, while the code is valid. */
    Team teamByCode(String code) {
        return teams.values().stream().filter(t -> code.equals(t.code) && t.codeExpiresAt >= System.currentTimeMillis())
                .findFirst().orElse(null);
    }

    /** The trade number of the user's last VIP order, or null. */
    public synchronized String lastOrder(String phone) {
        long id = usersByPhone.get(phone).id;
        return vip.orders.values().stream().filter(o -> o.userId == id).reduce((a, b) -> b).map(o -> o.tradeNo).orElse(null);
    }

    public synchronized boolean orderPaid(String tradeNo) {
        return vip.orders.get(tradeNo).paid;
    }

    /** Marks a VIP order paid, as the payment service would; only a test calls this. */
    public synchronized void payOrder(String tradeNo) {
        vip.pay(tradeNo, nextId());
    }

    /** How many times users asked for their membership. */
    public synchronized int vipInfoRequests() {
        return vip.infoRequests;
    }

    /** A path answered only for a logged-in caller (its token), or for anyone. */
    void on(String path, boolean needsLogin, Handler handler) {
        if (path.endsWith("/")) {
            prefixRoutes.put(path, new Route(handler, needsLogin));
        } else {
            routes.put(path, new Route(handler, needsLogin));
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Part file = files.get(path);
            if (file != null) {
                send(exchange, 200, file.bytes, "application/octet-stream");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
                    if (path.startsWith(prefix.getKey())) {
                        route = prefix.getValue();
                    }
                }
            }
            if (route == null) {
                send(exchange, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Object reply;
            try {
                User user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (route.needsLogin && user == null) {
                    throw new ApiException(401, "登录已失效，请重新登录");
                }
                Object data = route.handler.handle(read(exchange, path, user));
                reply = path.startsWith(SchoolApi.PATH) ? data : obj("code", 200, "message", "ok", "data", data);
            } catch (ApiException e) {
                reply = obj("code", e.code, "message", e.getMessage());
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Call read(HttpExchange exchange, String path, User user) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject json = new JsonObject();
        Map<String, List<Part>> parts = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                json.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), parts);
        } else if (body.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                parsed.getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            }
        }
        return new Call(exchange.getRequestMethod(), path, json, parts, user);
    }

    /** Splits a multipart/form-data body into its named parts. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, List<Part>> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            parts.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(attribute(headers, "filename"), content));
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
