/*
 * Serializable holder for the refresh-token response. All three fields, expires_in included, are
 * unchecked Strings that stay null until their setters run, so callers parse the expiry
 * themselves.
 */
package net.belnora.baselibrary.http.bean;

import java.io.Serializable;

/**
 * refreshToken 接口返回的 item
 */
public class RefreshTokenBean implements Serializable {
    private String refresh_token;
    private String expires_in;
    private String user_token;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
