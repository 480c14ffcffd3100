package ads.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import sdkcore.AdsRuntime;

/**
 * Runs the controller script. The script calls push_message on the "NativeBridge" interface with
 * each message as JSON; the native side's messages come back in through execute.
 */
public final class ControllerWebView extends BaseWebView {

    public final ControllerMessage createMessage;

    public ControllerWebView(Context context, int moduleId, ControllerMessage createMessage) {
        super(context, moduleId);
        this.createMessage = createMessage;
        // Registered under its module id before the script can push anything.
        AdsRuntime.getController().getModuleManager().register(this);
        // Only methods marked @JavascriptInterface, here push_message, can be reached from the
        // script.
        addJavascriptInterface(this, "NativeBridge");
    }

    /** Loads the controller file and sends it Controller.create. */
    public void load() {
        loadUrl("file://" + createMessage.data.getString("filepath"));
        enableMessages = true;
        // send posts to the main thread, so Controller.create arrives after load returns.
        createMessage.send();
    }

    /** Called by the script on its own thread: the message is handled on the main thread. */
    @JavascriptInterface
    public void push_message(String json) throws JSONException {
        // Bad JSON throws here on the script's thread, before anything is posted.
        ControllerMessage message = new ControllerMessage(new MessageData(new JSONObject(json)));
        MainThread.post(() -> AdsRuntime.dispatch(message));
    }

    public void release() {
        // Order: stop messages, close the script's way in, unregister, then destroy last.
        enableMessages = false;
        removeJavascriptInterface("NativeBridge");
        AdsRuntime.getController().getModuleManager().unregister(getAdcModuleId());
        destroy();
    }
}
