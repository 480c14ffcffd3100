package ads.bridge;

import org.json.JSONObject;

/** The fields of a controller message; a missing field reads as 0, false or "". */
public final class MessageData {

    public final JSONObject json;

    public MessageData() {
        this(new JSONObject());
    }

    public MessageData(JSONObject json) {
        this.json = json;
    }

    public int getInt(String key) {
        // A numeric string such as "12" reads as 12; other non-numbers read as 0.
        return json.optInt(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public String getString(String key) {
        return json.optString(key);
    }

    @Override
    public String toString() {
        // Compact JSON text, the form sent into web views.
        return json.toString();
    }
}
