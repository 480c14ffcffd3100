// Stand-in for the MaterialEditText library's field: keeps its colours and applies them, the base
// colour to the underline and the primary colour to it while focused, the floating label colour to
// the hint.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {

    public int primaryColor;
    public int baseColor;
    public int floatingLabelTextColor;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        applyUnderlineColors();
    }

    public void setBaseColor(int color) {
        baseColor = color;
        applyUnderlineColors();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        setHintTextColor(color);
    }

    private void applyUnderlineColors() {
        setBackgroundTintList(new ColorStateList(
                new int[][]{{android.R.attr.state_focused}, {}},
                new int[]{primaryColor, baseColor}));
    }
}
