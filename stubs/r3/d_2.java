// Stand-in for Play services' GoogleApiAvailability under this build's shrunk name: Play services
// count as available only when their package is installed.
package r3;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class d_2 {

    public static final int a = 12451000;
    public static final d_2 b = new d_2();

    // isGooglePlayServicesAvailable(context, minimum version)
    public int c(Context context, int minimumVersion) {
        try {
            // Ignores minimumVersion; the library also reports an outdated or disabled package.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
