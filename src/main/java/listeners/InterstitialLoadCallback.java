/*
 * Load callback for an interstitial request: a loaded ad is stored in the activity's
 * interstitialAd field, replacing any earlier one; failed loads are not overridden and leave the
 * field alone.
 */
package listeners;

import com.LorvoTia.RGBHex.ActivityMain;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Keeps the interstitial once it has loaded.
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final ActivityMain activity;

    public InterstitialLoadCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
