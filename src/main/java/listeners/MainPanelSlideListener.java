/*
 * Each state change is stored as the enum constant's name, the string BackPressCallback compares
 * with "COLLAPSED" to choose between collapsing the panel and finishing.
 */
package listeners;

import android.view.View;

import com.LorvoTia.RGBHex.ActivityMain;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// Keeps the slide panel's state in the activity's panelState.
public final class MainPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final ActivityMain activity;

    public MainPanelSlideListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        activity.panelState = newState.name();
    }
}
