// Stand-in for Play Billing's QueryProductDetailsParams under this build's shrunk name: a is the
// list of products asked for.
package o2;

import java.util.List;

public final class m_2 {

    public final List<l_2> a;

    public m_2(z5.c_2 builder) {
        this.a = builder.b;
    }
}
