// Stand-in for Material's MaterialAlertDialogBuilder under this build's shrunk name: c holds the
// dialog parameters and e() creates the dialog from them.
package v4;

import android.app.AlertDialog;
import android.content.Context;

public class b_2 {

    public final Object c;

    public b_2(Context context) {
        this.c = new g.g_2(context);
    }

    public AlertDialog e() {
        g.g_2 params = (g.g_2) c;
        return new AlertDialog.Builder(params.context)
                .setView(params.m)
                .setPositiveButton(params.f, params.g)
                .setNegativeButton(params.h, params.i)
                .create();
    }
}
