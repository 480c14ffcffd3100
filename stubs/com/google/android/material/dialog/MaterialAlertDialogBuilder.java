// Stand-in for Material's MaterialAlertDialogBuilder: create() makes the dialog from its params.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class MaterialAlertDialogBuilder {

    public final AlertController.AlertParams params;

    public MaterialAlertDialogBuilder(Context context) {
        this.params = new AlertController.AlertParams(context);
    }

    /**
     * Builds a framework AlertDialog with no Material styling, where the library returns
     * AppCompat's AlertDialog.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(params.mContext)
                .setView(params.mView)
                .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                .create();
    }
}
