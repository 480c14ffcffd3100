package ads.bridge;

import jsonutil.JsonUtil;

import sdkcore.AdsRuntime;

/**
 * A message between the controller and the native side: its data carries m_type, m_id and
 * m_origin (the module it comes from or, sent by the native side, goes to) with the fields.
 */
public final class ControllerMessage {

    public final MessageData data;
    public final String type;
    public final int id;
    public final int origin;

    public ControllerMessage(MessageData data) {
        this.data = data;
        type = data.getString("m_type");
        id = data.getInt("m_id");
        origin = data.getInt("m_origin");
    }

    public ControllerMessage(int origin, MessageData data, String type) {
        // Each native message takes the next counter value as its id: 1, then 2, and so on.
        this(stamp(data, type, AdsRuntime.getController().getModuleManager().messageCounter++, origin));
    }

    private static MessageData stamp(MessageData data, String type, int id, int origin) {
        // The fields are written into data itself, so the caller's object gains m_type, m_id and
        // m_origin.
        JsonUtil.putString(data, "m_type", type);
        JsonUtil.putInt(id, data, "m_id");
        JsonUtil.putInt(origin, data, "m_origin");
        return data;
    }

    /** A reply carries the id of the message it answers, back to where it came from. */
    public ControllerMessage reply(MessageData replyData) {
        // The reply keeps the id and origin of the message it answers, so it goes back to the
        // module that sent that message.
        return new ControllerMessage(stamp(replyData, "reply", id, origin));
    }

    /** Sends to the module web view of origin, or to the controller web view (module 1). */
    public void send() {
        Controller controller = AdsRuntime.getController();
        BaseWebView webView = controller.modules.get(origin);
        // An origin with no module web view falls back to module 1.
        if (webView == null) {
            webView = controller.modules.get(1);
        }
        webView.send(data);
    }
}
