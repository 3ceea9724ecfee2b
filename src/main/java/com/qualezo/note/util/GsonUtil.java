package com.qualezo.note.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson. fromJson gives null for empty or unparsable text, so callers check for null.
 */
public class GsonUtil {

    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson itself returns null for null or empty text. Malformed text lands in the catch.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            HLog.e("json 解析失败：" + e.getMessage());
            return null;
        }
    }
}
