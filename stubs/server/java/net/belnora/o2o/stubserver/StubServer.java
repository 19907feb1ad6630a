/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 *
 * A small HTTP server on 127.0.0.1 that answers the app's API (net.belnora.o2o.api.ApiService,
 * net.belnora.baselibrary.http.AuthApi) from the state it keeps (State, seeded from
 * stubserver/seed.json) and from what the app sent. The app is pointed at it through the system
 * property o2o.baseUrl = baseUrl() = "http://127.0.0.1:PORT/api/".
 *
 *   StubServer server = new StubServer().start();   // a free port
 *   System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
 *   ... server.lastSmsCode("13800000001") ...
 *   server.stop();
 *
 * or in its own JVM: java -cp <test class path> net.belnora.o2o.stubserver.StubServer [port]
 *
 * Protocol (as the app's interceptors and converters expect it):
 * - The endpoint is the path after the base URL's first segment; routes are per HTTP method.
 * - accessToken issues an access token and a 16-character AES key. It is answered with the
 *   default key "1234567890abcdef"; every other call must carry a known, unexpired access token in
 *   the AccessToken header, else HTTP 405 (the app then fetches a new token and replays), and is
 *   answered with that token's key.
 * - The data query parameter is the request's JSON, AES-encrypted with that key (SSUtil.getAE);
 *   the answer body is the envelope {"code","msg","item"} encrypted the same way
 *   (AESUtils.Decrypt(body, key) undoes it). Unencrypted routes (upload) answer plain JSON.
 * - Files the server keeps (FileStore: uploads, images, attachments) are fetched as plain bytes
 *   from oss/{name} (or files/{id}) under the base URL, without an access token, as image
 *   loaders and downloads do.
 * - Calls for a signed-in user read the Authorization header "Bearer user_token"; an unknown or
 *   expired user token gets HTTP 451 (the app then calls refreshToken and replays). Both go
 *   without a body, so that OkHttp lets the interceptors proceed again.
 * - What the app's code hides (the app key, the digest behind data_sn) is not checked.
 * - What its own work gives rise to (a charge ended) it pushes, as the real server does through
 *   the push service, to a user's alias ("user_<id>", the push_alias sign-in hands out): kept
 *   until takePushes hands them on (the test driver, as the push service, to the app's receiver).
 */
package net.belnora.o2o.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The system property through which the app gets the base URL. */
    public static final String BASE_URL_PROPERTY = "o2o.baseUrl";

    /** The base URL's one path segment before the endpoint. */
    public static final String PREFIX = "api";

    /** The areas of the backend, each registering its own endpoints. */
    private static List<Area> areas() {
        return Arrays.asList(
                new AuthArea(),
                new SignInArea(),
                new CommunityArea(),
                new ChargingArea(),
                new FileArea(),
                new HomeArea(),
                new ProfileArea(),
                new BulletinArea(),
                new FamilyArea(),
                new UploadArea(),
                new PropertyFeeArea(),
                new ParkingArea(),
                new RepairArea(),
                new ComplaintArea(),
                new DoorArea());
    }

    private final Object lock = new Object();
    private final State state;
    private final Sessions sessions = new Sessions();
    private final FileStore files = new FileStore();
    private final Router router = new Router();
    private final List<Area> areas;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The pushes not yet delivered, by alias, oldest first. */
    private final Map<String, List<Push>> pushes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    /** A server seeded from stubserver/seed.json; not yet listening. */
    public StubServer() {
        state = State.load(State.SEED);
        areas = areas();
        for (Area area : areas) {
            area.register(router);
        }
    }

    /** Starts listening on 127.0.0.1 on a free port. */
    public StubServer start() {
        return start(0);
    }

    public synchronized StubServer start(int port) {
        if (http != null) {
            return this;
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/" - the value for o2o.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/" + PREFIX + "/";
    }

    /** The kept state (residents, rooms, ...), for a test to read. Change it only under lock(). */
    public State state() {
        return state;
    }

    public Sessions sessions() {
        return sessions;
    }

    /** The files the server keeps and serves (uploads, images, attachments). */
    public FileStore files() {
        return files;
    }

    /** This server's areas of the given type (an area class, or an interface areas implement). */
    public <T> List<T> areas(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Area area : areas) {
            if (type.isInstance(area)) {
                found.add(type.cast(area));
            }
        }
        return found;
    }

    /** This server's area of that class (e.g. for a test to act as the property office); null if none. */
    public <T extends Area> T area(Class<T> type) {
        List<T> found = areas(type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The lock every request holds while it is answered. */
    public Object lock() {
        return lock;
    }

    /** The last SMS code sent to the phone (also logged when sent); null if none was sent. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            return sessions.lastSmsCode(phone);
        }
    }

    /** The code shown in the last captcha image (also logged); null if none was shown. */
    public String lastImageCode() {
        synchronized (lock) {
            return sessions.lastImageCode();
        }
    }

    /** Makes every access token unknown: the app's next call gets HTTP 405. */
    public void expireAccessTokens() {
        synchronized (lock) {
            sessions.expireAccessTokens();
        }
    }

    /** Makes every user token unknown: the app's next user call gets HTTP 451. */
    public void expireUserTokens() {
        synchronized (lock) {
            sessions.expireUserTokens();
        }
    }

    /** A push: the text the notification shows, the module and type the app's receiver reads, and its data (a JSON). */
    public static final class Push {
        /** The push service hands a push on a moment after it was sent (after the answer to the call that sent it). */
        static final long DELAY_MILLIS = 2000;

        public final String message;
        public final String module;
        public final int type;
        public final String data;
        final long due = System.currentTimeMillis() + DELAY_MILLIS;

        Push(String message, String module, int type, String data) {
            this.message = message;
            this.module = module;
            this.type = type;
            this.data = data;
        }
    }

    /** Pushes to this alias (called while a request holds the lock); kept until taken. */
    void push(String alias, String message, String module, int type, String data) {
        log("push to " + alias + ": " + message + " (" + module + ", type " + type + ", " + data + ")");
        pushes.computeIfAbsent(alias, a -> new ArrayList<>()).add(new Push(message, module, type, data));
    }

    /** Takes the pushes to this alias that the push service hands on by now, oldest first. */
    public List<Push> takePushes(String alias) {
        synchronized (lock) {
            List<Push> due = new ArrayList<>();
            List<Push> kept = pushes.getOrDefault(alias, new ArrayList<>());
            while (!kept.isEmpty() && kept.get(0).due <= System.currentTimeMillis()) {
                due.add(kept.remove(0));
            }
            return due;
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** Runs the server (its own JVM keeps running; in-process it returns once listening). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = new StubServer().start(port);
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        log(BASE_URL_PROPERTY + "=" + server.baseUrl());
        for (State.User user : server.state.users) {
            log("resident " + user.mobile_number + " / " + user.account_name + " password " + user.password);
        }
    }

    // ---- HTTP

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final String reason;

        Answer(int status, String contentType, String body, String reason) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8), reason);
        }

        Answer(int status, String contentType, byte[] body, String reason) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.reason = reason;
        }

        static Answer text(int status, String body) {
            return new Answer(status, "text/plain; charset=utf-8", body, null);
        }

        /**
         * 405 and 451 go without a body: the app's interceptors proceed again without closing
         * the first response, which OkHttp allows only once that response is complete.
         */
        static Answer refusal(int status, String reason) {
            return new Answer(status, "text/plain; charset=utf-8", "", reason);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = endpoint(exchange.getRequestURI().getRawPath());
        Answer answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            answer = answer(exchange, method, path, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Answer.text(500, "server error: " + e);
        }
        log(method + " " + path + " -> " + answer.status + (answer.reason == null ? "" : " " + answer.reason));
        byte[] bytes = answer.body;
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The path after the first segment: "/api/stopcard/getStopCardList" -> "stopcard/getStopCardList". */
    private static String endpoint(String rawPath) {
        String rest = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        int slash = rest.indexOf('/');
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }

    private Answer answer(HttpExchange exchange, String method, String path, byte[] body) {
        Map<String, String> pathParams = new HashMap<>();
        Router.Route route = router.find(method, path, pathParams);
        if (route == null) {
            return Answer.text(404, "no endpoint " + method + " " + path);
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        synchronized (lock) {
            Sessions.Access access = null;
            String key = Crypto.DEFAULT_KEY;
            if (route.needsAccessToken) {
                access = sessions.access(exchange.getRequestHeaders().getFirst("AccessToken"));
                if (access == null) {
                    return Answer.refusal(405, "access_token过期或者不存在");
                }
                key = access.aesKey;
            }

            JsonObject params = new JsonObject();
            if (route.encrypted) {
                String data = query.get("data");
                if (data != null && !data.isEmpty()) {
                    JsonElement json = parse(Crypto.decrypt(data, key));
                    if (json == null || !json.isJsonObject()) {
                        return Answer.text(403, "参数签名有误");
                    }
                    params = json.getAsJsonObject();
                }
            } else {
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    params.addProperty(entry.getKey(), entry.getValue());
                }
            }

            Call call = new Call(this, method, path, params, query, pathParams,
                    exchange.getRequestHeaders(), body, access);
            Reply reply;
            try {
                reply = route.handler.handle(call);
            } catch (Refusal refusal) {
                return Answer.refusal(refusal.status, refusal.getMessage());
            }
            if (reply.raw != null) {
                return new Answer(200, reply.contentType, reply.raw, null);
            }
            String json = gson.toJson(reply.envelope());
            if (reply.code != Reply.OK) {
                log(method + " " + path + " refused: " + json);
            }
            return route.encrypted
                    ? Answer.text(200, Crypto.encrypt(json, key))
                    : new Answer(200, "application/json; charset=utf-8", json, null);
        }
    }

    private static JsonElement parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return JsonParser.parseString(json);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
