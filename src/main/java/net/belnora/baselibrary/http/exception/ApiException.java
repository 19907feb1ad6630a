/*
 * Checked exception carrying the original throwable as its cause, plus a code and an optional
 * server item. Neither constructor sets displayMessage, so it is null until setDisplayMessage is
 * called; the two-argument form leaves item null. Code and displayMessage can change afterwards,
 * item cannot.
 */
package net.belnora.baselibrary.http.exception;

/**
 * 交给订阅者的统一异常：错误码、给用户看的提示和服务器返回的 item
 */
public class ApiException extends Exception {
    private int code;
    private String displayMessage;
    private Object item;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(Throwable throwable, int code, Object item) {
        super(throwable);
        this.code = code;
        this.item = item;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public Object getItem() {
        return item;
    }
}
