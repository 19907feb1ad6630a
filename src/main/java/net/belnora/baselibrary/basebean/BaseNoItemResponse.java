/*
 * Serializable holder for a server reply that carries only a status code and a message, with plain
 * getters and setters and no other logic.
 */
package net.belnora.baselibrary.basebean;

import java.io.Serializable;

/**
 * 不带 item 的返回：只有 code 和 msg
 */
public class BaseNoItemResponse implements Serializable {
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
