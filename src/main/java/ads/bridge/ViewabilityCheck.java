package ads.bridge;

import android.graphics.Rect;

/**
 * Measures how much of a container shows, every 200 ms while it is on screen: advanced checks
 * measure the visible area, the others only whether it is shown.
 */
public final class ViewabilityCheck implements Runnable {

    public final int round;
    public final AdContainer container;
    public final boolean advanced;

    public ViewabilityCheck(int round, AdContainer container, boolean advanced) {
        this.round = round;
        this.container = container;
        this.advanced = advanced;
    }

    @Override
    public void run() {
        Rect visible = new Rect();
        // getGlobalVisibleRect is false when none of the container is on screen.
        boolean shown = container.isShown() && container.getGlobalVisibleRect(visible);
        if (advanced && shown) {
            // Putting 100.0 first makes the product a double: 540 x 960 shown of 1080 x 960 gives
            // 50.0.
            container.percentage = 100.0 * visible.width() * visible.height() / (container.width * container.height);
        } else {
            container.percentage = shown ? 100.0 : 0.0;
        }
        // The chain stops once the container leaves its window; each new check is one round later.
        if (container.isAttachedToWindow()) {
            MainThread.postDelayed(new ViewabilityCheck(round + 1, container, advanced), 200L);
        }
    }
}
