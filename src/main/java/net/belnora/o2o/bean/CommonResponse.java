/*
 * Serializable pair of an int code and a message string. Unlike the read-only beans, both fields
 * have setters, so it can be built by hand.
 */
package net.belnora.o2o.bean;

import java.io.Serializable;

/**
 * 通用返回：code 和 msg
 */
public class CommonResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
