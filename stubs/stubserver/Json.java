/*
 * Part of the replacement backend (stand-in for the app's server, see StubServer): small Gson
 * helpers for building and reading loosely typed JSON. Written against Gson 2.7.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.time.Instant;
import java.util.Collection;

final class Json {
    private Json() {
    }

    /** Builds an object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonElement v = of(pairs[i + 1]);
            if (!v.isJsonNull()) o.add((String) pairs[i], v);
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(of(item));
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        throw new IllegalArgumentException("not JSON: " + v.getClass());
    }

    /** Lenient parse; the client sometimes sends JSON text inside strings. */
    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(true);
        return new JsonParser().parse(reader);
    }

    static JsonElement copy(JsonElement e) {
        return e == null ? null : parse(e.toString());
    }

    static JsonObject objAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrAt(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Reads numbers and numeric strings ("12", "1.5"); anything else gives def. */
    static long lng(JsonObject o, String key, long def) {
        return (long) dbl(o, key, def);
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** ISO-8601 in UTC at whole seconds, e.g. "2017-01-01T00:00:00Z" (Gson's Date adapter reads it). */
    static String iso(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
