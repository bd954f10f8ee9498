package app.measurement;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only LazyList view over another LazyList. Reads, size and toList go straight to the
 * delegate, and iteration uses iterators built on this wrapper. getUnmodifiableView returns the
 * wrapper itself.
 */
public final class UnmodifiableListWrapper extends AbstractList implements RandomAccess, LazyList {

    public final LazyList delegate;

    public UnmodifiableListWrapper(LazyList delegate) {
        this.delegate = delegate;
    }

    /**
     * get casts the delegate to LazyArrayList, so it works only when the delegate has that type;
     * getObject goes through the LazyList interface instead.
     */
    @Override
    public final Object get(int i) {
        return ((LazyArrayList) delegate).get(i);
    }

    @Override
    public final Object getObject(int i) {
        return delegate.getObject(i);
    }

    @Override
    public final Iterator iterator() {
        return new WrapperIterator(this);
    }

    @Override
    public final LazyList getUnmodifiableView() {
        return this;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new WrapperListIterator(this, i);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final List toList() {
        return delegate.toList();
    }

    /**
     * Every addition is rejected. AbstractList's default mutators also throw, so the view cannot
     * be changed through its List methods.
     */
    @Override
    public final void add(ByteString value) {
        throw new UnsupportedOperationException();
    }
}
