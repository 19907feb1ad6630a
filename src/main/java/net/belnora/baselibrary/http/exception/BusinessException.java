/*
 * Unchecked, so it can be thrown from callbacks that declare no exceptions. msg also goes to
 * RuntimeException, so getMessage() and getMsg() return the same text; the two-argument form
 * leaves obj null.
 */
package net.belnora.baselibrary.http.exception;

/**
 * 服务器返回的 code 不是 200 时抛出，带上 code、msg 和 item
 */
public class BusinessException extends RuntimeException {
    private int code;
    private String msg;
    private Object obj;

    public BusinessException(int code, String msg) {
        this(code, msg, null);
    }

    public BusinessException(int code, String msg, Object obj) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
