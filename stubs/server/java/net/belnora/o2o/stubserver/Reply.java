/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * One answer in the envelope the app reads: {"code":200,"msg":"...","item":...}; answers the app
 * reads as CommonResponse carry no item; a refusal is another code with a message. A file (an
 * image, an attachment) is answered as its bytes instead.
 */
package net.belnora.o2o.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final int OK = 200;

    final int code;
    final String msg;
    final Object item;
    final boolean hasItem;
    /** A file's bytes and type, sent as they are (null for an envelope). */
    final byte[] bytes;
    final String contentType;

    private Reply(int code, String msg, Object item, boolean hasItem) {
        this.code = code;
        this.msg = msg;
        this.item = item;
        this.hasItem = hasItem;
        this.bytes = null;
        this.contentType = null;
    }

    private Reply(String contentType, byte[] bytes) {
        this.code = OK;
        this.msg = null;
        this.item = null;
        this.hasItem = false;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** Success with an item (a bean as a map, list or JSON tree). */
    public static Reply ok(Object item) {
        return new Reply(OK, "成功", item, true);
    }

    /** Success without an item (CommonResponse). */
    public static Reply done(String msg) {
        return new Reply(OK, msg, null, false);
    }

    /** A refusal: another code and the message the app shows. */
    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null, false);
    }

    /** A file: its bytes with their content type, neither wrapped nor encrypted. */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(contentType, bytes);
    }

    Map<String, Object> envelope() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (hasItem) {
            map.put("item", item);
        }
        return map;
    }
}
