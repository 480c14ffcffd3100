// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder under this build's shrunk
// name: a is the product id, b its type.
package com.google.android.gms.internal.ads;

public final class x50 {

    public String a;
    public String b;
}
