// Stand-in for Play In-App Review's review service helper: connection reaches the Play Store's
// review service and is present only when the Play Store is installed.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;

public class ReviewService {

    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

    public final PlayStoreConnection connection;
    public final String packageName;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        PlayStoreConnection service;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            service = new PlayStoreConnection(context, LOGGER);
        } catch (PackageManager.NameNotFoundException e) {
            service = null;
        }
        this.connection = service;
    }
}
