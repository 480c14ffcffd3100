package listeners;

import android.content.DialogInterface;

// Cancel in the colour picker: closes the dialog and changes nothing.
public final class ColorPickerNegativeListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No field or colour is touched, so the previous colour stays.
        dialog.dismiss();
    }
}
