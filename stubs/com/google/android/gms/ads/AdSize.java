// Stand-in for Mobile Ads' AdSize, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // An anchored banner as wide as asked and of the standard banner height.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here, unlike Mobile Ads, which adapts it to the screen.
        return new AdSize(width, 50);
    }
}
