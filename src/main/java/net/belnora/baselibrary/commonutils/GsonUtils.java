/*
 * Lazily created singleton that wraps one default Gson instance for converting maps and objects to
 * JSON and JSON back to beans or typed lists. getInstance is synchronized, so concurrent first
 * calls still create only one wrapper, and every caller shares the same Gson.
 */
package net.belnora.baselibrary.commonutils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson 工具（单例）
 */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson;

    private GsonUtils() {
        gson = new Gson();
    }

    public static synchronized GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * 请求参数转为 JSON 字符串
     */
    public String GsonFromHashMap(Map map) {
        // Uses a raw Map, so keys and values are serialized according to their runtime types.
        return gson.toJson(map);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Behaves the same as fromJson.
     */
    public <T> T changeJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> List<T> changeJsonToList(String json, Class<T> cls) {
        // Builds the full List<cls> type so that Gson creates cls elements; with the raw List
        // class it would produce generic maps instead.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
