/*
 * Wraps an org.json array; message data is appended through its json field.
 */
package jsondata;

import ads.bridge.MessageData;

import java.util.ArrayList;

import org.json.JSONArray;

/** A JSON array. */
public final class JsonList {

    /**
     * Not final, so JsonUtil.getArray can swap in an array read from a message.
     */
    public JSONArray array;

    public JsonList(int capacity) {
        array = new JSONArray(new ArrayList<>(capacity));
    }

    public void addInt(int value) {
        array.put(value);
    }

    public void add(MessageData value) {
        array.put(value.json);
    }
}
