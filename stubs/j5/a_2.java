// Stand-in for Play In-App Review's review service helper under this build's shrunk name: a is the
// connection to the Play Store's review service, present only when the Play Store is installed;
// b is the calling package; c the shared logger.
package j5;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {

    public static final o2.b_2 c = new o2.b_2("ReviewService");

    public final k5.k_2 a;
    public final String b;

    public a_2(Context context) {
        this.b = context.getPackageName();
        k5.k_2 service;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            service = new k5.k_2(context, c);
        } catch (PackageManager.NameNotFoundException e) {
            service = null;
        }
        this.a = service;
    }
}
