// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(o2.h_2 billingResult);

    void onBillingServiceDisconnected();
}
