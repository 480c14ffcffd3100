/*
 * Completion callback for the ads SDK's initialisation: it sets the activity's adsInitialized flag
 * without reading the status it receives, so any completion counts.
 */
package listeners;

import com.LorvoTia.RGBHex.ActivityMain;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Marks the ads SDK as initialised.
public final class AdsInitializationListener implements OnInitializationCompleteListener {

    public final ActivityMain activity;

    public AdsInitializationListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        activity.adsInitialized = true;
    }
}
