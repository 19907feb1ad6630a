/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * AuthApi: the access token with its AES key, and the refresh of a user token.
 */
package net.belnora.o2o.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AuthArea implements Area {

    @Override
    public void register(Router router) {
        // Asked for with the default key and no AccessToken header; answered with the default key.
        router.get("accessToken", this::accessToken).withoutAccessToken();
        router.post("refreshToken", this::refreshToken);
    }

    /** {app_key} -> AccessTokenBean. The app key is hidden in the app's code and not checked. */
    private Reply accessToken(Call call) {
        Sessions.Access access = call.sessions().issueAccess();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("access_token", access.token);
        item.put("expired_in", String.valueOf(Sessions.ACCESS_TOKEN_SECONDS));
        item.put("aes_key", access.aesKey);
        // Echoes the request's data_sn, which the app compares with the one it sent.
        item.put("data_sn", call.query("data_sn"));
        return Reply.ok(item);
    }

    /** {refresh_token} -> RefreshTokenBean; the old tokens stop working. */
    private Reply refreshToken(Call call) {
        Sessions.Login login = call.sessions().refresh(call.param("refresh_token"));
        if (login == null) {
            return Reply.fail(451, "登录已失效，请重新登录");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("refresh_token", login.refreshToken);
        item.put("expires_in", String.valueOf(Sessions.USER_TOKEN_SECONDS));
        item.put("user_token", login.userToken);
        return Reply.ok(item);
    }
}
