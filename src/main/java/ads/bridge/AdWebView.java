package ads.bridge;

import android.content.Context;
import android.widget.FrameLayout;

/** A web view in an ad container, showing the page at the url of its create message. */
public class AdWebView extends BaseWebView {

    private int webViewModuleId;
    private String url;

    public AdWebView(Context context, int moduleId) {
        super(context, moduleId);
    }

    /** A new web view, an MRAID one when the message says is_mraid, placed and loaded. */
    public static AdWebView create(Context context, ControllerMessage message, int id, AdContainer container) {
        // A missing is_mraid reads as false, which gives a plain web view with module id 0; an
        // MRAID view takes a new module id instead.
        AdWebView webView = message.data.getBoolean("is_mraid") ? new MraidWebView(context) : new AdWebView(context, 0);
        // Attach comes before load, so the view already has its id and sits in the container when
        // the page starts.
        webView.attach(message, id, container);
        webView.load();
        return webView;
    }

    public void attach(ControllerMessage message, int id, AdContainer container) {
        setId(id);
        webViewModuleId = message.data.getInt("module_id");
        url = message.data.getString("url");
        // A missing width or height reads as 0, which gives a view of zero size.
        container.addView(this, new FrameLayout.LayoutParams(message.data.getInt("width"), message.data.getInt("height")));
    }

    public void load() {
        loadUrl(url);
        // Messages are enabled only once loading has begun.
        enableMessages = true;
    }

    public int getWebViewModuleId() {
        return webViewModuleId;
    }
}
