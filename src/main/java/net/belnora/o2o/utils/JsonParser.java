/*
 * Flattens a dictation result into plain text by concatenating, in order, the first candidate word
 * of each segment.
 */
package net.belnora.o2o.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 解析语音听写结果：{"ws":[{"cw":[{"w":"词"}]}, ...]}，把每段第一个候选词拼起来
 */
public class JsonParser {

    public static String parseResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            // Malformed JSON or a missing field stops parsing; whatever text was gathered is still
            // returned, or an empty string if nothing was read.
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 每一段只取第一个候选词
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // An empty cw array throws JSONException here, which ends the loop.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
