// Stand-in for Play Billing's BillingClient under this build's shrunk name. Nothing is bought: the
// store lists products from `catalogue`, answers purchase queries from `owned` (empty unless a test
// adds to it), and every purchase flow ends without a purchase. Fields: a connection state
// (0 disconnected, 1 connecting, 2 connected, 3 closed), d purchase updates, e context, f logger,
// g bound service, h service connection, p product details supported, t request executor.
package o2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class c_2 {

    public volatile int a;
    public PurchaseUpdates d;
    public final Context e;
    public final BillingLogger f = new BillingLogger();
    public Object g;
    public q_2 h;
    public boolean p;
    public ExecutorService t;
    public final Set<String> catalogue = Set.of("remove_ads");
    public final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c_2(Context context) {
        this.e = context;
    }

    public c_2(Context context, PurchasesUpdatedListener listener) {
        this(context);
        this.d = new PurchaseUpdates(listener);
    }

    // isReady
    public boolean a() {
        return a == 2;
    }

    // startConnection: the stand-in's billing service answers on the main thread.
    public void b(BillingClientStateListener listener) {
        // The library answers at once when already connected and refuses a second connect; this
        // always starts a new connection.
        a = 1;
        h = new q_2(this, listener);
        handler.post(() -> h.onServiceConnected(null, null));
    }

    public Handler c() {
        return handler;
    }

    // The result reported when a request can't be scheduled.
    public h_2 e() {
        return r_2.j;
    }

    // Runs the request on the executor; the timeout runs on the handler if it is not done in time.
    public Future<?> g(Callable<?> request, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            if (t == null) {
                t = Executors.newSingleThreadExecutor();
            }
            Future<?> future = t.submit(request);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    // The stand-in's purchase screen takes no payment: the flow ends with the user cancelling.
    public h_2 launchBillingFlow(Activity activity, ProductDetails productDetails) {
        handler.post(() -> d.deliver(r_2.USER_CANCELED, null));
        return r_2.OK;
    }
}
