// Stand-in for Play Billing's event logger: o logs a failed call, p a lifecycle event.
package o2;

import android.util.Log;

public final class BillingLogger {

    public void o(Object event) {
        Log.w("BillingClient", "Failed: " + event);
    }

    public void p(Object event) {
        Log.d("BillingClient", "Event: " + event);
    }
}
