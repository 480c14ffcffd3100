/*
 * Typed puts and reads on a message's JSON. Every put goes through one helper that rethrows
 * org.json's checked JSONException as an unchecked IllegalArgumentException.
 */
package jsonutil;

import ads.bridge.MessageData;

import jsondata.JsonList;

import org.json.JSONArray;
import org.json.JSONException;

/** Message data access; keys are never null, so org.json never throws here. */
public final class JsonUtil {

    private static void put(MessageData data, String key, Object value) {
        try {
            data.json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike the other puts, this one takes the value before the message and key.
     */
    public static void putInt(int value, MessageData data, String key) {
        put(data, key, value);
    }

    public static void putString(MessageData data, String key, String value) {
        put(data, key, value);
    }

    public static void putBoolean(MessageData data, String key, boolean value) {
        put(data, key, value);
    }

    public static void putObject(MessageData data, String key, MessageData value) {
        put(data, key, value.json);
    }

    public static void putArray(MessageData data, String key, JsonList value) {
        put(data, key, value.array);
    }

    public static JsonList newArray() {
        return new JsonList(0);
    }

    /** The array under key, or an empty one. */
    public static JsonList getArray(MessageData data, String key) {
        JsonList list = newArray();
        // optJSONArray gives null for a missing key or a value that is not an array; the list then
        // keeps its fresh empty array, so callers never get null.
        JSONArray array = data.json.optJSONArray(key);
        if (array != null) {
            list.array = array;
        }
        return list;
    }
}
