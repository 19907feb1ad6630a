/*
 * Plain Serializable holder for the four string fields of the access-token response, each with a
 * bare getter and setter. Nothing is checked or converted: every field, expired_in included, stays
 * a String and is null until set, so callers parse and null-check it themselves.
 */
package net.belnora.baselibrary.http.bean;

import java.io.Serializable;

/**
 * accessToken 接口返回的 item
 */
public class AccessTokenBean implements Serializable {
    private String access_token;
    private String expired_in;
    private String aes_key;
    private String data_sn;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpired_in() {
        return expired_in;
    }

    public void setExpired_in(String expired_in) {
        this.expired_in = expired_in;
    }

    public String getAes_key() {
        return aes_key;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }

    public String getData_sn() {
        return data_sn;
    }

    public void setData_sn(String data_sn) {
        this.data_sn = data_sn;
    }
}
