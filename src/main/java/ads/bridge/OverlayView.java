package ads.bridge;

import android.content.Context;
import android.view.View;

/** The small view laid over the bottom corner of a host's container. */
public final class OverlayView extends View {

    public final AdViewHost host;

    public OverlayView(AdViewHost host, Context context) {
        super(context);
        // The host is fixed for the life of the view.
        this.host = host;
    }
}
