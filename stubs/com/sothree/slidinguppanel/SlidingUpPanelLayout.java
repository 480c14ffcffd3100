// Stand-in for the SlidingUpPanelLayout library: the first child is the main content, the second
// the panel at the bottom, which shows its top 68dp while collapsed and all of itself otherwise.
// A tap on the panel opens or closes it; panelSlideListeners are told of each change.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = getChildAt(1);
        ((LayoutParams) panel.getLayoutParams()).gravity = Gravity.BOTTOM;
        panel.setOnClickListener(v -> setPanelState(panelState == PanelState.COLLAPSED ? PanelState.EXPANDED : PanelState.COLLAPSED));
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Jumps straight to the new state with no slide; the library throws for null or DRAGGING,
     * while this stub accepts them.
     */
    public void setPanelState(PanelState state) {
        PanelState previous = panelState;
        if (state == previous) {
            return;
        }
        panelState = state;
        View panel = getChildAt(1);
        placePanel(panel);
        synchronized (panelSlideListeners) {
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelStateChanged(panel, previous, state);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel(getChildAt(1));
    }

    private void placePanel(View panel) {
        int collapsedHeight = (int) (68 * getResources().getDisplayMetrics().density);
        // HIDDEN also shows the whole panel here, unlike the library.
        panel.setTranslationY(panelState == PanelState.COLLAPSED ? Math.max(0, panel.getHeight() - collapsedHeight) : 0);
    }
}
