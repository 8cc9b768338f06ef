/*
 * JSON helpers on one shared Gson: turning an object into a JSON string, and collecting words from
 * a dictation result.
 */
package com.privetix.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Words of an iFlytek dictation result: the first candidate "w" of each "ws" item.
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Expected shape: {"ws":[{"cw":[{"w":"..."}]}]}. Two items with w "hello" and "world"
            // give "helloworld", with no separator.
            JsonArray ws = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("ws");
            for (JsonElement item : ws) {
                JsonArray cw = item.getAsJsonObject().getAsJsonArray("cw");
                text.append(cw.get(0).getAsJsonObject().get("w").getAsString());
            }
        } catch (Exception e) {
            LogUtil.logE("JsonUtil", "parseIatResult: " + e.getMessage());
        }
        return text.toString();
    }
}
