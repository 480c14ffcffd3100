// Stand-in for the mediation library's reward item (outside library type, not served by any
// registry); only the members the bridge's reward item fills in.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
