// Stand-in for Play Billing's request timeouts under this build's shrunk name: kind 14 answers a
// purchases query, kind 15 a product details query, with an empty list.
package m;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;

public class j_2 implements Runnable {

    private final o2.c_2 client;
    private final Object listener;
    private final int kind;

    public j_2(o2.c_2 client, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.f.o(y3.a_2.i0(24, kind == 14 ? 9 : 7, o2.r_2.j));
        if (kind == 14) {
            ((PurchasesResponseListener) listener).c(com.google.android.gms.internal.play_billing.i_2.e);
        } else {
            ((ProductDetailsResponseListener) listener).a(new ArrayList<>());
        }
    }
}
