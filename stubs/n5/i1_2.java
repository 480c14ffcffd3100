// Stand-in for a shaded UnmodifiableIterator under this build's shrunk name.
package n5;

import java.util.Iterator;

public abstract class i1_2<E> implements Iterator<E> {
}
