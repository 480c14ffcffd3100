package com.google.android.gms.internal.measurement;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

/** Holds the callbacks of a signal request. */
public final class k4_2 {

    public final SignalCallbacks b;

    public k4_2(SignalCallbacks callbacks) {
        b = callbacks;
    }

    /** Reports that no signal could be collected. */
    public void i() {
        b.onFailure("No signal collected");
    }
}
