package mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** A rewarded ad shown for a zone, with the mediation host's callback. */
public final class RewardedAd {

    public final MediationRewardedAdCallback callback;

    /**
     * Stored per zone in RewardedAdManager.ads.
     */
    public RewardedAd(MediationRewardedAdCallback callback) {
        this.callback = callback;
    }
}
