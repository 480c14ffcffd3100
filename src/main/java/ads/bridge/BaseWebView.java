package ads.bridge;

import android.content.Context;
import android.webkit.WebView;

import java.util.UUID;

/** A web view that speaks as a module and receives the native side's messages. */
public class BaseWebView extends WebView {

    /**
     * A new random id for every web view, even for two views with the same module id.
     */
    public final String instanceId = UUID.randomUUID().toString();
    public boolean enableMessages;
    private final int moduleId;

    public BaseWebView(Context context, int moduleId) {
        super(context);
        this.moduleId = moduleId;
        // JavaScript must be on for pages to run and to take scripts through execute.
        getSettings().setJavaScriptEnabled(true);
    }

    public int getAdcModuleId() {
        return moduleId;
    }

    public boolean getEnableMessages() {
        return enableMessages;
    }

    public void execute(String script) {
        // The null callback drops whatever the script returns.
        evaluateJavascript(script, null);
    }

    /** Sends a message into this web view on the main thread. */
    public void send(MessageData data) {
        // The brackets make the script always receive a JSON array of one message.
        MainThread.post(new BridgeTask(this, 7, "[" + data + "]"));
    }
}
