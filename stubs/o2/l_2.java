// Stand-in for Play Billing's QueryProductDetailsParams.Product under this build's shrunk name: a is
// the product id, b its type.
package o2;

public final class l_2 {

    public final String a;
    public final String b;

    public l_2(com.google.android.gms.internal.ads.x50 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
