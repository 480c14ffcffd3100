// Stand-in for Play Billing's requests under this build's shrunk name, run on the client's
// executor and answered on its handler. Kind 2 queries the purchases of a product type; kind 3 the
// details of the products asked for that the store lists.
package o2;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class o_2 implements Callable<Void> {

    private final c_2 client;
    private final Object request;
    private final Object listener;
    private final int kind;

    public o_2(c_2 client, Object request, Object listener, int kind) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Void call() {
        if (kind == 2) {
            // Gives every owned purchase whatever product type was asked for, unlike the library.
            ArrayList purchases = new ArrayList<>(client.owned);
            client.c().post(() -> ((PurchasesResponseListener) listener).c(purchases));
        } else {
            ArrayList<ProductDetails> details = new ArrayList<>();
            for (l_2 product : ((m_2) request).a) {
                if (client.catalogue.contains(product.a)) {
                    details.add(new ProductDetails(product.a, product.b));
                }
            }
            client.c().post(() -> ((ProductDetailsResponseListener) listener).a(details));
        }
        return null;
    }
}
