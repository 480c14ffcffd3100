package listeners;

import android.view.View;

import com.LorvoTia.RGBHex.ActivityMain;
import com.rengwuxian.materialedittext.MaterialEditText;

// When a colour field (kinds 0 to 3 as in ColorTextWatcher) loses focus, a value that is not a
// whole colour is put back to the current colour's, and the fields take the contrast colours that
// were left alone while it was focused.
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final ActivityMain activity;
    public final int kind;

    public FocusChangeListener(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus changes nothing; typing is handled by ColorTextWatcher.
        if (hasFocus) {
            return;
        }
        MaterialEditText field = ColorTextWatcher.field(activity, kind);
        String currentHex = activity.hexColor.replaceAll("#", "");
        if (kind == 3) {
            if (!ColorTextWatcher.isHex(field)) {
                field.setText(currentHex);
            }
        } else if (ColorTextWatcher.channel(field) < 0) {
            // kind indexes hexToRgb's result, so kinds 0, 1 and 2 restore red, green and blue.
            field.setText(String.valueOf(ActivityMain.hexToRgb(currentHex)[kind]));
        }
        // Runs even when the value was valid, so leaving any field refreshes the views.
        activity.updateColorViews();
    }
}
