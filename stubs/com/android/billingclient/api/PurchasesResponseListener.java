// Stand-in for Play Billing's PurchasesResponseListener, whose method the app calls as c.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void c(List<Purchase> purchases);
}
