// Stand-in for the colour-picker library's ColorPickerView: shows the selected colour; a touch picks
// hue across and saturation down, keeping the brightness, and tells the colorChangedListeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ColorPickerView extends View {

    public final ArrayList<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color, boolean callListeners) {
        selectedColor = color;
        invalidate();
        if (callListeners) {
            for (OnColorChangedListener listener : colorChangedListeners) {
                listener.onColorChanged(color);
            }
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view with one colour, where the library draws a colour wheel.
        canvas.drawColor(selectedColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        // Hue comes from the x position here, where the library reads it from the angle around the
        // wheel.
        hsv[0] = Math.max(0, Math.min(359, 360 * event.getX() / getWidth()));
        hsv[1] = Math.max(0, Math.min(1, event.getY() / getHeight()));
        setColor(Color.HSVToColor(hsv), true);
        return true;
    }
}
