/*
 * Tests the mediation callbacks. A signal request passes its result to the SignalCallbacks it
 * holds, and an AdSession.on_reward message from the controller script reaches the rewarded ad
 * registered for its zone. All callbacks write into one list, so a single comparison checks both
 * content and order.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

import mediation.RewardedAd;
import mediation.RewardedAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signals.SignalCallbackHolder;
import signals.SignalRequest;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    private final List<String> calls = new ArrayList<>();
    private ControllerPlayer player;

    /**
     * Records each outcome as a string so the order and the arguments can be compared with one
     * list.
     */
    private final SignalCallbacks signalCallbacks = new SignalCallbacks() {
        @Override
        public void onSuccess(String signals) {
            calls.add("signal " + signals);
        }

        @Override
        public void onFailure(String error) {
            calls.add("failure " + error);
        }
    };

    @Before
    public void start() {
        player = new ControllerPlayer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSignalAndARewardCompleteTheirCallbacks() throws Exception {
        new SignalRequest(new SignalCallbackHolder(signalCallbacks)).complete("c2lnbmFs");
        // Registering the ad under zone-1 lets the reward message's zone_id find it. The expected
        // order puts the video completion before the reward, which carries the amount 5 and the
        // name coins from the message.
        RewardedAdManager.ads.put("zone-1", new RewardedAd(new MediationRewardedAdCallback() {
            @Override
            public void onVideoComplete() {
                calls.add("complete");
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                calls.add("reward " + reward.getAmount() + " " + reward.getType());
            }
        }));
        player.send("AdSession.on_reward", "{zone_id:'zone-1', success:true, reward_amount:5, reward_name:'coins'}");
        assertEquals(List.of("signal c2lnbmFs", "complete", "reward 5 coins"), calls);
    }

    @Test
    public void anEmptySignalFails() {
        // The looper is idled before the check, so a failure posted to the main thread is counted
        // too.
        new SignalRequest(new SignalCallbackHolder(signalCallbacks)).complete("");
        ControllerPlayer.idle();
        assertEquals(List.of("failure No signal collected"), calls);
    }
}
