package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.LorvoTia.RGBHex.ActivityMain;
import com.rengwuxian.materialedittext.MaterialEditText;

// Follows typing in a colour field: R, G and B (kinds 0 to 2) update the hex field, six hex digits
// (kind 3, '#' allowed) update R, G and B; then the panel, background and contrast colours follow.
// A value that is not a whole colour changes nothing. Only the focused field's own edits count, so
// the fields the watchers fill in don't start them again.
public final class ColorTextWatcher implements TextWatcher {

    public final ActivityMain activity;
    public final int kind;

    public ColorTextWatcher(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Kind 3, and any kind other than 0 to 2, maps to the hex field.
     */
    public static MaterialEditText field(ActivityMain activity, int kind) {
        switch (kind) {
            case 0:
                return activity.binding.materialEditTextRGBR;
            case 1:
                return activity.binding.materialEditTextRGBG;
            case 2:
                return activity.binding.materialEditTextRGBB;
            default:
                return activity.binding.materialEditTextHex;
        }
    }

    // The field's channel value in 0..255, or -1 when it holds none.
    public static int channel(MaterialEditText field) {
        String text = field.getText().toString();
        return text.matches("\\d{1,3}") && Integer.parseInt(text) <= 255 ? Integer.parseInt(text) : -1;
    }

    public static boolean isHex(MaterialEditText field) {
        // Every '#' is removed first, wherever it is, so 'FF#80#00' counts as hex.
        return field.getText().toString().replaceAll("#", "").matches("[0-9A-Fa-f]{6}");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!field(activity, kind).hasFocus()) {
            return;
        }
        if (kind == 3) {
            if (!isHex(activity.binding.materialEditTextHex)) {
                return;
            }
            // s is the hex field's own text here; hexToRgb gets the digits with every '#' removed.
            int[] rgb = ActivityMain.hexToRgb(s.toString().replaceAll("#", ""));
            activity.binding.materialEditTextRGBR.setText(String.valueOf(rgb[0]));
            activity.binding.materialEditTextRGBG.setText(String.valueOf(rgb[1]));
            activity.binding.materialEditTextRGBB.setText(String.valueOf(rgb[2]));
            activity.updateColorViews();
            // Only the hex path applies contrast colours here; the RGB path leaves the hex field's
            // colours alone.
            ActivityMain.applyContrastColors(activity.binding.materialEditTextHex);
        } else {
            // All three channels are read, not just this kind's, because the hex value needs every
            // one.
            int r = channel(activity.binding.materialEditTextRGBR);
            int g = channel(activity.binding.materialEditTextRGBG);
            int b = channel(activity.binding.materialEditTextRGBB);
            // Any incomplete channel, such as a field emptied mid-edit, leaves the hex field and
            // the views as they were.
            if (r < 0 || g < 0 || b < 0) {
                return;
            }
            // Written without '#', the same form the hex path and the picker use.
            activity.binding.materialEditTextHex.setText(ActivityMain.toHex(r, g, b).replaceAll("#", ""));
            activity.updateColorViews();
        }
    }
}
