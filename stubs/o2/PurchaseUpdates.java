// Stand-in for Play Billing's purchase update relay: hands the outcome of a purchase flow to the
// app's PurchasesUpdatedListener until r() stops it.
package o2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdates {

    private PurchasesUpdatedListener listener;

    public PurchaseUpdates(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void deliver(h_2 result, List<Purchase> purchases) {
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchases);
        }
    }

    public void r() {
        listener = null;
    }
}
