/*
 * Inflates activity_main and looks up each needed view by id once, so callers use fields rather
 * than repeated lookups. The root is a SlidingUpPanelLayout, also exposed as slidingUpPanelLayout.
 * The fields cover an ad container frame, four edit fields for red, green, blue and hex, and title
 * and value text pairs for RGB, hex, HSV, HSL and CMYK.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorvoTia.RGBHex.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// View binding for layout activity_main: one field per view that ActivityMain uses.
public final class ActivityMainBinding {

    private final SlidingUpPanelLayout rootView;
    public final LinearLayout constraintLayout;
    public final FrameLayout frameLayoutAdContainerView;
    public final MaterialEditText materialEditTextRGBR;
    public final MaterialEditText materialEditTextRGBG;
    public final MaterialEditText materialEditTextRGBB;
    public final MaterialEditText materialEditTextHex;
    public final SlidingUpPanelLayout slidingUpPanelLayout;
    public final TextView textViewSlidingRGBTitle;
    public final TextView textViewSlidingRGB;
    public final TextView textViewSlidingHexTitle;
    public final TextView textViewSlidingHex;
    public final TextView textViewSlidingHSVTitle;
    public final TextView textViewSlidingHSV;
    public final TextView textViewSlidingHSLTitle;
    public final TextView textViewSlidingHSL;
    public final TextView textViewSlidingCMYKTitle;
    public final TextView textViewSlidingCMYK;

    private ActivityMainBinding(SlidingUpPanelLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id that is not in the layout, so renaming an id in the
        // layout without changing it here leaves that field null.
        constraintLayout = rootView.findViewById(R.id.constraintLayout);
        frameLayoutAdContainerView = rootView.findViewById(R.id.frameLayoutAdContainerView);
        materialEditTextRGBR = rootView.findViewById(R.id.materialEditTextRGBR);
        materialEditTextRGBG = rootView.findViewById(R.id.materialEditTextRGBG);
        materialEditTextRGBB = rootView.findViewById(R.id.materialEditTextRGBB);
        materialEditTextHex = rootView.findViewById(R.id.materialEditTextHex);
        // The panel is the root view itself, so it is not looked up.
        slidingUpPanelLayout = rootView;
        textViewSlidingRGBTitle = rootView.findViewById(R.id.textViewSlidingRGBTitle);
        textViewSlidingRGB = rootView.findViewById(R.id.textViewSlidingRGB);
        textViewSlidingHexTitle = rootView.findViewById(R.id.textViewSlidingHexTitle);
        textViewSlidingHex = rootView.findViewById(R.id.textViewSlidingHex);
        textViewSlidingHSVTitle = rootView.findViewById(R.id.textViewSlidingHSVTitle);
        textViewSlidingHSV = rootView.findViewById(R.id.textViewSlidingHSV);
        textViewSlidingHSLTitle = rootView.findViewById(R.id.textViewSlidingHSLTitle);
        textViewSlidingHSL = rootView.findViewById(R.id.textViewSlidingHSL);
        textViewSlidingCMYKTitle = rootView.findViewById(R.id.textViewSlidingCMYKTitle);
        textViewSlidingCMYK = rootView.findViewById(R.id.textViewSlidingCMYK);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached to one; the cast fails if the layout's root is
        // not a SlidingUpPanelLayout.
        return new ActivityMainBinding((SlidingUpPanelLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Returns the same view as slidingUpPanelLayout.
     */
    public SlidingUpPanelLayout getRoot() {
        return rootView;
    }
}
