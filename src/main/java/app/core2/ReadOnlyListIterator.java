/*
 * Base for list iterators that only read: add, remove and set are final and throw
 * UnsupportedOperationException. Subclasses supply only the navigation and index methods.
 */
package app.core2;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyListIterator<E> implements ListIterator<E>, Iterator<E> {
    @Override // java.util.ListIterator
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
