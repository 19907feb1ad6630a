/*
 * Generic serializable envelope for a server reply: a code, a msg and a payload of type T in item.
 * The fields are public and are also exposed through getters and setters.
 */
package net.belnora.baselibrary.basebean;

import java.io.Serializable;

/**
 * 服务器返回的数据外壳：{"code":int,"msg":string,"item":...}
 */
public class BaseRespose<T> implements Serializable {
    public int code;
    public String msg;
    public T item;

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

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}
