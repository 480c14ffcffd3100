// Stand-in for AppCompat's AlertController.AlertParams under this build's shrunk name.
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class g_2 {

    public final Context context;
    public View m;
    public CharSequence f;
    public DialogInterface.OnClickListener g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;

    public g_2(Context context) {
        this.context = context;
    }
}
