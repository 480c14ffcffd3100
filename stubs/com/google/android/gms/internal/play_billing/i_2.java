// Stand-in for Play Billing's shaded empty ImmutableList under this build's shrunk name.
package com.google.android.gms.internal.play_billing;

public final class i_2 {

    public static final c_2 e = new c_2(new Object[0]);
}
