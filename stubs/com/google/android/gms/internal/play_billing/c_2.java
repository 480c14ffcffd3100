// Stand-in for Play Billing's shaded ImmutableList under this build's shrunk name.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public class c_2<E> extends AbstractList<E> {

    private final Object[] items;

    public c_2(Object[] items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
