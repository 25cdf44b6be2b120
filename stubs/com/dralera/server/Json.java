// Part of the stand-in for the app's backend server (see ApiServer): small helpers that build
// Gson trees. org.json is not used, since the server also runs in a plain JVM where the android
// classes are stubs.
package com.dralera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Json {

    private Json() {
    }

    /**
     * An object from key/value pairs: obj("id", "1", "count", 2). Strings, numbers, booleans,
     * Gson elements and null are taken as they are; anything else as its string form.
     */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], of(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(of(item));
        }
        return a;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(of(item));
        }
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new com.google.gson.JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new com.google.gson.JsonPrimitive((Boolean) v);
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    /**
     * The string value of a key, or null when it is absent or null.
     */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /**
     * Parses JSON text; null for text that is not JSON.
     */
    static JsonElement parse(String text) {
        try {
            return text == null ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
