// Stand-in for the game API: typed reads from JSON objects that fail with a JsonSyntaxException naming the member.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    private GsonHelper() { }

    private static JsonElement need(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a value");
        return o.get(key);
    }

    public static JsonObject m_13930_(JsonObject o, String key) {
        JsonElement e = need(o, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject o, String key) {
        JsonElement e = need(o, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    public static String getAsString(JsonObject o, String key) {
        JsonElement e = need(o, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String getAsString(JsonObject o, String key, String fallback) { return o.has(key) ? getAsString(o, key) : fallback; }

    public static int getAsInt(JsonObject o, String key, int fallback) {
        if (!o.has(key)) return fallback;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + key + " to be an int, was " + e);
        return e.getAsInt();
    }

    public static boolean getAsBoolean(JsonObject o, String key, boolean fallback) {
        if (!o.has(key)) return fallback;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw new JsonSyntaxException("Expected " + key + " to be a boolean, was " + e);
        return e.getAsBoolean();
    }

    public static JsonObject parse(String json) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected a JSON object, was " + e);
        return e.getAsJsonObject();
    }
}
