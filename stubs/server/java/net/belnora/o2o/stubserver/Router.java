/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The endpoint table: HTTP method + endpoint path (the path after the base URL's first segment,
 * e.g. "captcha" or "stopcard/getStopCardList"; "{name}" matches one segment and is read with
 * Call.pathParam).
 */
package net.belnora.o2o.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Router {

    public interface Handler {
        Reply handle(Call call);
    }

    /** One endpoint. By default it needs a known access token and its data is encrypted. */
    public static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        boolean needsAccessToken = true;
        boolean encrypted = true;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        /** Answered without an access token, with the default key (the accessToken call). */
        public Route withoutAccessToken() {
            needsAccessToken = false;
            return this;
        }

        /** Unencrypted mode (upload, userMessage/setImg): no data parameter, plain JSON answer. */
        public Route plain() {
            encrypted = false;
            return this;
        }

        boolean matches(String method, String[] path, Map<String, String> pathParams) {
            if (!this.method.equals(method) || segments.length != path.length) {
                return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Route get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Route post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Route put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Route delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    private Route add(String method, String path, Handler handler) {
        Route route = new Route(method, path, handler);
        routes.add(route);
        return route;
    }

    /** Literal paths win over paths with "{name}" segments; null when nothing matches. */
    Route find(String method, String path, Map<String, String> pathParams) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (route.method.equals(method) && Arrays.equals(route.segments, parts)) {
                return route;
            }
        }
        for (Route route : routes) {
            pathParams.clear();
            if (route.matches(method, parts, pathParams)) {
                return route;
            }
        }
        pathParams.clear();
        return null;
    }
}
