/*
 * One object implements four callback interfaces; they share no state of their own, only the
 * activity's fields they read and set.
 */
package listeners;

import android.util.Log;
import android.view.View;

import com.LorvoTia.RGBHex.ActivityMain;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.util.List;

import o2.h_2;

// The activity's review and billing callbacks. Kind 0: the review request's outcome and the
// purchases query's answer; kinds 1 and 2: purchase updates; kind 3: the Remove ads product's
// details, which start the purchase flow.
public final class MainCallbacks implements OnCompleteListener, PurchasesResponseListener,
        ProductDetailsResponseListener, PurchasesUpdatedListener {

    public final ActivityMain activity;
    public final int kind;

    public MainCallbacks(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // getResult is read only on success, where it is the ReviewInfo launchReviewFlow needs;
        // failures are just logged.
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
        } else {
            Log.w("Review", "In-app review not available", task.getException());
        }
    }

    @Override
    public void c(List<Purchase> purchases) {
        // billingReady is set whatever the answer holds, and purchase becomes null when no
        // remove_ads item is in the list, clearing an earlier one.
        activity.billingReady = true;
        activity.purchase = removeAdsPurchase(purchases);
    }

    @Override
    public void a(List<ProductDetails> productDetails) {
        // Only the first product is launched; an empty list or a missing billing client launches
        // nothing.
        if (!productDetails.isEmpty() && activity.billingClient != null) {
            activity.billingClient.launchBillingFlow(activity, productDetails.get(0));
        }
    }

    @Override
    public void onPurchasesUpdated(h_2 billingResult, List<Purchase> purchases) {
        // bought stays null, and nothing changes, when a is not 0, the list is null, or it holds
        // no remove_ads purchase.
        Purchase bought = billingResult.a == 0 && purchases != null ? removeAdsPurchase(purchases) : null;
        if (bought != null) {
            activity.purchase = bought;
            activity.prefs.edit()
                    .putBoolean("remove_ads", true)
                    .apply();
            activity.binding.frameLayoutAdContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * First purchase whose productId is remove_ads, or null; the earliest wins if several match.
     */
    private static Purchase removeAdsPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("remove_ads".equals(purchase.productId)) {
                return purchase;
            }
        }
        return null;
    }
}
