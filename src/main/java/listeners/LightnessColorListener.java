/*
 * Passes every colour the picker reports to the lightness slider it was built with, so the slider
 * tracks the current choice.
 */
package listeners;

import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.slider.LightnessSlider;

// Keeps the lightness slider on the colour picked.
public final class LightnessColorListener implements OnColorChangedListener {

    public final LightnessSlider lightnessSlider;

    public LightnessColorListener(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
    }

    @Override
    public void onColorChanged(int selectedColor) {
        lightnessSlider.setColor(selectedColor);
    }
}
