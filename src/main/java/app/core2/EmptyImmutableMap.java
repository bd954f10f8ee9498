/*
 * u0_2 map that reports size zero and returns null from get for any key, whatever array it holds;
 * EMPTY is one shared instance over an empty array.
 */
package app.core2;

import app.core2.u0_2;

public final class EmptyImmutableMap<K, V> extends u0_2<K, V> {
    public static final EmptyImmutableMap<Object, Object> EMPTY = new EmptyImmutableMap<>(new Object[0]);
    public final transient Object[] elements;

    public EmptyImmutableMap(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public final V get(Object obj) {
        return null;
    }

    @Override
    public final int size() {
        return 0;
    }
}
