package z5;

import com.LorvoTia.RGBHex.ActivityMain;
import com.android.billingclient.api.BillingClientStateListener;

import o2.h_2;

// Kind 12: the billing connection listener. Once connected it queries the purchases; when the
// service drops it reconnects, up to MAX_BILLING_RETRIES times in a row. The no-argument form is
// the product details query builder, whose b is the list of products asked for.
public final class c_2 implements BillingClientStateListener {

    public static final int MAX_BILLING_RETRIES = 3;

    public ActivityMain activity;
    public int kind;
    /**
     * Neither constructor sets this field.
     */
    public com.google.android.gms.internal.play_billing.c_2 b;

    public c_2() {
    }

    public c_2(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(h_2 billingResult) {
        // Only a result whose a is 0 resets the count and queries; any other result does nothing,
        // and no retry follows.
        if (billingResult.a == 0) {
            // Reset so that each drop after a good setup gets a fresh three attempts.
            activity.billingRetryCount = 0;
            activity.queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The count only grows on drops, so three drops with no good setup between them end the
        // retries.
        if (activity.billingRetryCount < MAX_BILLING_RETRIES && activity.billingClient != null) {
            activity.billingRetryCount++;
            // This same listener is passed again, so the next setup and drop come back here with
            // the shared count.
            activity.billingClient.b(this);
        }
    }
}
