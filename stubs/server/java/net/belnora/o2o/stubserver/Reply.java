/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * One answer in the envelope the app reads: {"code":200,"msg":"...","item":...}; answers the app
 * reads as CommonResponse carry no item; a refusal is another code with a message. A raw answer
 * (a stored file served back) is sent as its bytes with its content type, outside the envelope.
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
    final String contentType;
    final byte[] raw;

    private Reply(int code, String msg, Object item, boolean hasItem) {
        this(code, msg, item, hasItem, null, null);
    }

    private Reply(int code, String msg, Object item, boolean hasItem, String contentType, byte[] raw) {
        this.code = code;
        this.msg = msg;
        this.item = item;
        this.hasItem = hasItem;
        this.contentType = contentType;
        this.raw = raw;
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

    /** The bytes themselves (a stored file), not wrapped in the envelope nor encrypted. */
    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(OK, null, null, false, contentType, bytes);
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
