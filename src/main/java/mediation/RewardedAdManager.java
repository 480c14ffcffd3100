package mediation;

import ads.bridge.BridgeTask;
import ads.bridge.ControllerMessage;
import ads.bridge.MainThread;
import ads.bridge.MessageHandler;

import java.util.HashMap;

/** Keeps the rewarded ads by zone and handles the controller's reward messages. */
public final class RewardedAdManager implements MessageHandler {

    /**
     * Static, so all managers share one zone map; putting a zone again replaces its earlier ad.
     */
    public static final HashMap<String, RewardedAd> ads = new HashMap<>();

    public static RewardedAd findAd(String zoneId) {
        return ads.get(zoneId);
    }

    @Override
    public void onMessage(ControllerMessage message) {
        // Reward handling runs on the main thread as task kind 13.
        MainThread.post(new BridgeTask(this, 13, message));
    }
}
