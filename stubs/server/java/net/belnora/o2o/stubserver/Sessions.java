/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * What the server hands out and checks: access tokens with their AES keys (accessToken), user
 * tokens with refresh tokens (sign-in, refreshToken), the SMS codes sent to phones and the image
 * codes shown in the captcha image. Times are the machine's clock.
 */
package net.belnora.o2o.stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Sessions {

    /** Lifetimes in seconds. */
    public static final long ACCESS_TOKEN_SECONDS = 7200;
    public static final long USER_TOKEN_SECONDS = 7200;
    public static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;
    public static final long SMS_CODE_SECONDS = 300;

    /** An issued access token, the AES key that goes with it, and the image code shown to it. */
    public static final class Access {
        public final String token;
        public final String aesKey;
        long expiresAt;
        String imageCode;

        Access(String token, String aesKey, long expiresAt) {
            this.token = token;
            this.aesKey = aesKey;
            this.expiresAt = expiresAt;
        }
    }

    /** A signed-in user's tokens. */
    public static final class Login {
        public final int userId;
        public final String userToken;
        public final String refreshToken;
        long expiresAt;
        long refreshExpiresAt;

        Login(int userId, String userToken, String refreshToken, long now) {
            this.userId = userId;
            this.userToken = userToken;
            this.refreshToken = refreshToken;
            this.expiresAt = now + USER_TOKEN_SECONDS * 1000;
            this.refreshExpiresAt = now + REFRESH_TOKEN_SECONDS * 1000;
        }
    }

    /** The last SMS code sent to a phone. */
    static final class Sms {
        final String code;
        final long sentAt;
        boolean used;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final Map<String, Login> userTokens = new HashMap<>();
    private final Map<String, Login> refreshTokens = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private String lastImageCode;

    static long now() {
        return System.currentTimeMillis();
    }

    String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    // ---- access tokens and keys

    Access issueAccess() {
        Access access = new Access(randomText(32), randomText(16), now() + ACCESS_TOKEN_SECONDS * 1000);
        accessTokens.put(access.token, access);
        return access;
    }

    /** The access token's session, or null when it is unknown or expired. */
    Access access(String token) {
        Access access = token == null ? null : accessTokens.get(token);
        if (access != null && access.expiresAt <= now()) {
            accessTokens.remove(token);
            return null;
        }
        return access;
    }

    void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---- user tokens

    Login signIn(int userId) {
        Login login = new Login(userId, randomText(40), randomText(40), now());
        userTokens.put(login.userToken, login);
        refreshTokens.put(login.refreshToken, login);
        return login;
    }

    /** The login of a user token, or null when it is unknown or expired. */
    Login byUserToken(String userToken) {
        Login login = userToken == null ? null : userTokens.get(userToken);
        if (login != null && login.expiresAt <= now()) {
            userTokens.remove(userToken);
            return null;
        }
        return login;
    }

    /** Trades a refresh token for new tokens (the old pair stops working); null when it is unknown or expired. */
    Login refresh(String refreshToken) {
        Login old = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (old == null || old.refreshExpiresAt <= now()) {
            return null;
        }
        userTokens.remove(old.userToken);
        return signIn(old.userId);
    }

    /** Ends every user token; the refresh tokens still work. */
    void expireUserTokens() {
        userTokens.clear();
    }

    // ---- SMS codes and image codes

    String sendSms(String phone) {
        Sms sms = new Sms(randomDigits(4), now());
        smsCodes.put(phone, sms);
        StubServer.log("SMS code for " + phone + ": " + sms.code);
        return sms.code;
    }

    Sms lastSms(String phone) {
        return smsCodes.get(phone);
    }

    String lastSmsCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** Uses up the phone's SMS code when it is the one sent and still valid. */
    boolean useSmsCode(String phone, String code) {
        Sms sms = smsCodes.get(phone);
        if (sms == null || sms.used || code == null || !sms.code.equals(code)
                || sms.sentAt + SMS_CODE_SECONDS * 1000 <= now()) {
            return false;
        }
        sms.used = true;
        return true;
    }

    String newImageCode(Access access) {
        access.imageCode = randomDigits(4);
        lastImageCode = access.imageCode;
        StubServer.log("image code: " + access.imageCode);
        return access.imageCode;
    }

    String lastImageCode() {
        return lastImageCode;
    }
}
