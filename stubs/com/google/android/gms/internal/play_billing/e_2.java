// Stand-in for Play Billing's shaded ImmutableList factory under this build's shrunk name: b is the
// empty list, u copies a collection.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class e_2 {

    public static final c_2 b = i_2.e;

    public static c_2 u(Collection<?> collection) {
        return new c_2(collection.toArray());
    }
}
