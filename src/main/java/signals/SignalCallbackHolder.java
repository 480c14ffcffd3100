package signals;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

/** Holds the callbacks of a signal request. */
public final class SignalCallbackHolder {

    public final SignalCallbacks b;

    public SignalCallbackHolder(SignalCallbacks callbacks) {
        b = callbacks;
    }

    /** Reports that no signal could be collected. */
    public void i() {
        b.onFailure("No signal collected");
    }
}
