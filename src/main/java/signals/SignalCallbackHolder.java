package signals;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

/** Holds the callbacks of a signal request. */
public final class SignalCallbackHolder {

    public final SignalCallbacks callbacks;

    public SignalCallbackHolder(SignalCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Reports that no signal could be collected. */
    public void reportNoSignal() {
        // Always the same fixed text, whatever the cause.
        callbacks.onFailure("No signal collected");
    }
}
