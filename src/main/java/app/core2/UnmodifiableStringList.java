/*
 * Read-only List view over a StringSourceList: size, getRaw and getUnderlyingList forward to the
 * delegate, and iteration goes through the UnmodifiableStringIterator classes. Mutators are not
 * overridden, so AbstractList's defaults reject them with UnsupportedOperationException.
 */
package app.core2;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, StringSourceList {
    public final StringSourceList delegate;

    public UnmodifiableStringList(StringSourceList source) {
        this.delegate = source;
    }

    /**
     * Already unmodifiable, so the view is this object itself.
     */
    @Override
    public final StringSourceList getUnmodifiableView() {
        return this;
    }

    @Override
    public final List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    @Override
    public final Object get(int i) {
        // Requires the delegate to be a StringSourceArrayList; any other StringSourceList fails
        // the cast with ClassCastException.
        return ((StringSourceArrayList) this.delegate).get(i);
    }

    @Override
    public final Iterator<String> iterator() {
        return new UnmodifiableStringIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new UnmodifiableStringListIterator(this, i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
