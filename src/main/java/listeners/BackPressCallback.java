/*
 * The enabled flag goes to OnBackPressedCallback; the decision reads the panelState name that
 * MainPanelSlideListener stores.
 */
package listeners;

import androidx.activity.OnBackPressedCallback;

import com.LorvoTia.RGBHex.ActivityMain;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// The activity's back-press callback (kind 1): Back closes an open slide panel, else leaves.
public final class BackPressCallback extends OnBackPressedCallback {

    public final int kind;
    public final ActivityMain activity;

    public BackPressCallback(int kind, ActivityMain activity, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Comparing from the literal keeps a null panelState, before any slide event, from
        // throwing; it counts as open and collapses the panel.
        if (!"COLLAPSED".equals(activity.panelState)) {
            activity.binding.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            activity.finish();
        }
    }
}
