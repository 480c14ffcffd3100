package signals;

import ads.bridge.BridgeTask;
import ads.bridge.MainThread;

import com.google.android.gms.internal.measurement.k4_2;

/** A request for the signal the mediation host bids with. */
public final class SignalRequest {

    public final k4_2 callbackHolder;

    public SignalRequest(k4_2 callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    /** Completes the request on the main thread; an empty signal fails it. */
    public void complete(String signal) {
        MainThread.post(new BridgeTask(signal, this, 1));
    }
}
