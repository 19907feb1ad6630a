/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * One request as a handler sees it: the decrypted JSON of its data parameter, path parameters,
 * headers, the access-token session it came with and, on demand, the signed-in user.
 */
package net.belnora.o2o.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class Call {

    public final String method;
    /** The endpoint path, e.g. "captcha" or "stopcard/getStopCardList". */
    public final String path;

    private final StubServer server;
    private final JsonObject params;
    private final Map<String, String> query;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final Sessions.Access access;

    Call(StubServer server, String method, String path, JsonObject params, Map<String, String> query,
         Map<String, String> pathParams, Map<String, List<String>> headers, byte[] body, Sessions.Access access) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.pathParams = pathParams;
        this.headers = headers;
        this.body = body;
        this.access = access;
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    public Sessions sessions() {
        return server.sessions();
    }

    /** The JSON the app sent (the decrypted data parameter; {} when there is none). */
    public JsonObject params() {
        return params;
    }

    /** A parameter as text (numbers as their text); null when absent. */
    public String param(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public String param(String name, String otherwise) {
        String value = param(name);
        return value == null ? otherwise : value;
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        try {
            return value == null || value.trim().isEmpty() ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A raw query parameter of the URL (e.g. app_key of upload). */
    public String query(String name) {
        return query.get(name);
    }

    /** A "{name}" segment of the route. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** The request body (unencrypted mode: the multipart upload). */
    public byte[] body() {
        return body;
    }

    /** The access-token session the request came with (null only for the accessToken call). */
    public Sessions.Access access() {
        return access;
    }

    /**
     * The signed-in user named by the Authorization header ("Bearer user_token"). An unknown or
     * expired user token is refused with HTTP 451, which makes the app refresh its token.
     */
    public State.User user() {
        String authorization = header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()) : null;
        Sessions.Login login = server.sessions().byUserToken(token);
        State.User user = login == null ? null : server.state().user(login.userId);
        if (user == null) {
            throw new Refusal(451, "登录已失效，请重新登录");
        }
        return user;
    }
}
