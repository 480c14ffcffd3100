// Stand-in for a shaded SingletonIterator under this build's shrunk name: a tells that its one
// element has been returned.
package n5;

import java.util.NoSuchElementException;

public final class n0_2<E> extends i1_2<E> {

    public boolean a;
    private final E element;

    public n0_2(E element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !a;
    }

    @Override
    public E next() {
        if (a) {
            throw new NoSuchElementException();
        }
        a = true;
        return element;
    }
}
