// Stand-in for the mediation library's rewarded ad callback (outside library type, not served
// by any registry); only the members the bridge calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onVideoComplete();

    void onUserEarnedReward(RewardItem reward);
}
