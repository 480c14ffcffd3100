// Stand-in for Play Billing's Purchase: one owned product.
package com.android.billingclient.api;

public final class Purchase {

    public final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }
}
