/*
 * Pairs an ad container with a scale factor and holds the overlay shown over it; showOverlay hands
 * the work to a main-thread BridgeTask of kind 4 with the context.
 */
package ads.bridge;

import android.content.Context;

/** Hosts an ad view in its container. */
public final class AdViewHost {

    public final AdContainer container;
    public final float scale;
    public OverlayView overlay;

    public AdViewHost(AdContainer container, float scale) {
        this.container = container;
        this.scale = scale;
    }

    public void showOverlay(Context context) {
        MainThread.post(new BridgeTask(this, 4, context));
    }
}
