// Stand-in for the IronSource mediation SDK's lifecycle hooks: there is no mediation to pause.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
