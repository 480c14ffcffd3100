/*
 * Holds the picker view it reads from. On OK it splits the selected colour into its red, green and
 * blue channels, writes them and their hex form into the four text fields, then asks the activity
 * to update its colour views.
 */
package listeners;

import android.content.DialogInterface;
import android.graphics.Color;

import com.LorvoTia.RGBHex.ActivityMain;
import com.flask.colorpicker.ColorPickerView;

// OK in the colour picker (kind 0): shows the picked colour in the fields, the panel and the
// background.
public final class ColorPickerPositiveListener implements DialogInterface.OnClickListener {

    public final ActivityMain activity;
    public final int kind;
    public final ColorPickerView colorPickerView;

    public ColorPickerPositiveListener(ActivityMain activity, int kind, ColorPickerView colorPickerView) {
        this.activity = activity;
        this.kind = kind;
        this.colorPickerView = colorPickerView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = colorPickerView.getSelectedColor();
        activity.binding.materialEditTextRGBR.setText(String.valueOf(Color.red(color)));
        activity.binding.materialEditTextRGBG.setText(String.valueOf(Color.green(color)));
        activity.binding.materialEditTextRGBB.setText(String.valueOf(Color.blue(color)));
        // The hex field holds digits without '#', so any '#' from toHex is removed; alpha is never
        // written.
        activity.binding.materialEditTextHex.setText(ActivityMain.toHex(Color.red(color), Color.green(color), Color.blue(color)).replaceAll("#", ""));
        activity.updateColorViews();
    }
}
