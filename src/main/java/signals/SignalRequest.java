package signals;

import ads.bridge.BridgeTask;
import ads.bridge.MainThread;

/** A request for the signal the mediation host bids with. */
public final class SignalRequest {

    public final SignalCallbackHolder callbackHolder;

    public SignalRequest(SignalCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    /** Completes the request on the main thread; an empty signal fails it. */
    public void complete(String signal) {
        // Task kind 1, with the signal first; the empty-signal check happens inside that task.
        MainThread.post(new BridgeTask(signal, this, 1));
    }
}
