// Stand-in for a shaded SingletonImmutableList under this build's shrunk name; t_3() is its
// iterator.
package n5;

import java.util.AbstractList;

public final class f1_2<E> extends AbstractList<E> {

    private final E element;

    public f1_2(E element) {
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }

    public i1_2<E> t_3() {
        return new n0_2<>(element);
    }
}
