package listeners;

import ads.bridge.BridgeTask;
import ads.bridge.MainThread;

/** Listener of an ad view session. */
public interface AdViewListener {

    void onResult(String result);

    /** Decodes the payload on the main thread and hands it to onResult. */
    default void deliver(String encoded) {
        // Task kind 3 is the action that calls onResult; changing the number changes what runs.
        MainThread.post(new BridgeTask(this, 3, encoded));
    }
}
