// Stand-in for Play Billing's table of BillingResults under this build's shrunk name.
package o2;

public final class r_2 {

    public static final h_2 OK = new h_2(0, "");
    public static final h_2 USER_CANCELED = new h_2(1, "The user canceled the purchase flow.");
    public static final h_2 e = new h_2(5, "Invalid product type.");
    public static final h_2 j = new h_2(-1, "Service disconnected.");
    public static final h_2 o = new h_2(-2, "Feature not supported.");
}
