// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// JSON helpers of its app wrapper.
package tech.renlefen.mgp.LorraDorWrapper.utils;

import com.google.gson.Gson;

public final class SudJsonUtils {
    private static final Gson GSON = new Gson();

    private SudJsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
