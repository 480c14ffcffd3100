// Stand-in for Play Billing's ProductDetailsResponseListener, whose method the app calls as a.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void a(List<ProductDetails> productDetails);
}
