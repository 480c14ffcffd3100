package ads.bridge;

import android.content.Context;

import sdkcore.AdsRuntime;

/** A web view the controller made for a module, registered under its module id. */
public final class ModuleWebView extends AdWebView {

    public ModuleWebView(Context context, int moduleId) {
        // Unlike a plain AdWebView, this one is registered, so messages to its module id reach it.
        super(context, moduleId);
        AdsRuntime.getController().getModuleManager().register(this);
    }
}
