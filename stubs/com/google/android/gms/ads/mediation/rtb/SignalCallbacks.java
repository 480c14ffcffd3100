// Stand-in for the mediation library's signal collection callbacks (outside library type, not
// served by any registry); only the members the bridge calls.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(String error);
}
