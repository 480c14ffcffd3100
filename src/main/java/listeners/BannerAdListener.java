/*
 * Only onAdLoaded is overridden, so the ad container turns visible on a successful load, and
 * failures and other ad events leave it as it was.
 */
package listeners;

import android.view.View;

import com.LorvoTia.RGBHex.ActivityMain;
import com.google.android.gms.ads.AdListener;

// Shows the banner's container once a banner has loaded.
public final class BannerAdListener extends AdListener {

    public final ActivityMain activity;
    public final int kind;

    public BannerAdListener(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        activity.binding.frameLayoutAdContainerView.setVisibility(View.VISIBLE);
    }
}
