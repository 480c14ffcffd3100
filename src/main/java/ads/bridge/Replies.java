package ads.bridge;

import jsonutil.JsonUtil;

public final class Replies {

    /** Puts the flag into response, then replies data to the message. */
    public static void putAndReply(MessageData response, String key, boolean value, ControllerMessage message,
            MessageData data) {
        // The flag goes in first, so when response is also data, the reply carries it.
        JsonUtil.putBoolean(response, key, value);
        message.reply(data).send();
    }
}
