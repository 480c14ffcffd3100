// Stand-in for the colour-picker library's LightnessSlider: shows its colour; a touch sets the
// picker's brightness from left (dark) to right (full).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public class LightnessSlider extends View {

    private int color = Color.WHITE;
    private ColorPickerView colorPicker;

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the view with one colour, where the library draws a dark-to-light bar with a
        // handle.
        canvas.drawColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorPicker != null) {
            float[] hsv = new float[3];
            Color.colorToHSV(colorPicker.getSelectedColor(), hsv);
            hsv[2] = Math.max(0, Math.min(1, event.getX() / getWidth()));
            colorPicker.setColor(Color.HSVToColor(hsv), true);
        }
        return true;
    }
}
