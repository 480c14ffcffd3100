package ads.bridge;

import android.content.Context;

import sdkcore.AdsRuntime;

/** Numbers the native side's messages and modules, and keeps the module web views. */
public final class ModuleManager {

    /**
     * Native message ids start at 1, and each new message takes one.
     */
    public int messageCounter = 1;
    /**
     * Module ids count up from 2, because send and release look the controller web view up at 1.
     */
    public int nextModuleId = 2;

    /** Creates and loads the controller web view on the main thread. */
    public void start(Context context) {
        MainThread.post(new BridgeTask(this, 12, context));
    }

    public void register(BaseWebView webView) {
        // A second web view with the same module id replaces the first.
        AdsRuntime.getController().modules.put(webView.getAdcModuleId(), webView);
    }

    public void unregister(int moduleId) {
        AdsRuntime.getController().modules.remove(moduleId);
    }
}
