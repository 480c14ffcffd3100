package ads.bridge;

import android.content.Context;

import sdkcore.AdsRuntime;

/** An ad web view that speaks as a new module of its own, so its messages reach it. */
public final class MraidWebView extends AdWebView {

    public MraidWebView(Context context) {
        // Post-increment: the first view gets 2, the next gets 3, and so on.
        super(context, AdsRuntime.getController().getModuleManager().nextModuleId++);
        AdsRuntime.getController().getModuleManager().register(this);
    }
}
