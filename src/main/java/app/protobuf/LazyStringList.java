/*
 * Stores protocol string elements as String, ByteString or byte[] and turns them into Strings only
 * when read. get decodes with Utf8Helpers.DEFAULT_CHARSET and, when the bytes are valid UTF-8,
 * swaps the stored element for the decoded String, so later reads skip decoding. Invalid bytes
 * stay raw and are decoded again on every read. Mutating methods call ensureMutable before
 * touching the backing list. Unmodifiable views and copies share or copy the raw elements, so they
 * keep decoding lazily.
 */
package app.protobuf;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractProtocolList implements ProtocolStringList, RandomAccess {
    /**
     * Holds a mix of String, ByteString and byte[] elements; addBytes stores a ByteString without
     * converting it.
     */
    public final ArrayList list;

    static {
        new LazyStringList(10).isMutable = false;
    }

    public LazyStringList(int capacity) {
        super();
        this.list = new ArrayList(capacity);
    }

    /**
     * Adopts the given list directly without copying; mutableCopyWithCapacity relies on this after
     * filling a fresh list.
     */
    public LazyStringList(ArrayList<Object> list) {
        this.list = list;
    }

    /**
     * Converts any of the three stored forms to a String without caching; an empty ByteString
     * gives "", and any other type fails the byte[] cast with ClassCastException.
     */
    public static String asUtf8String(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString) {
            ByteString byteString = (ByteString) o;
            Objects.requireNonNull(byteString);
            Charset charset = Utf8Helpers.DEFAULT_CHARSET;
            return byteString.size() == 0 ? "" : byteString.toString(charset);
        }
        byte[] bArr = (byte[]) o;
        return new String(bArr, Utf8Helpers.DEFAULT_CHARSET);
    }

    @Override
    public final void addBytes(ByteString value) {
        ensureMutable();
        this.list.add(value);
        this.modCount++;
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end by passing the current size to the indexed addAll.
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final Object get(int index) {
        Object obj = this.list.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            Objects.requireNonNull(byteString);
            Charset charset = Utf8Helpers.DEFAULT_CHARSET;
            String string = byteString.size() == 0 ? "" : byteString.toString(charset);
            // Only valid UTF-8 is cached, so an invalid sequence keeps its raw form for getRaw.
            if (byteString.isValidUtf8()) {
                this.list.set(index, string);
                return string;
            }
            return string;
        }
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, Utf8Helpers.DEFAULT_CHARSET);
        // A result of 0 from isValid counts as valid, so the decoded String replaces the array.
        if ((Utf8Validator.INSTANCE.isValid(bArr, 0, bArr.length) == 0)) {
            this.list.set(index, str);
            return str;
        }
        return str;
    }

    @Override
    public final List<?> asUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final ProtocolStringList getUnmodifiableView() {
        // A mutable list is wrapped so callers cannot change it through the view; an already
        // immutable list is returned as is.
        return this.isMutable ? new UnmodifiableLazyStringList(this) : this;
    }

    @Override
    public final Utf8Helpers.MutableList mutableCopyWithCapacity(int capacity) {
        // The requested capacity must hold all current elements; for example, size 5 with capacity
        // 3 throws.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(capacity);
        // Copies element references, including undecoded bytes, so the copy also decodes lazily.
        arrayList.addAll(this.list);
        return new LazyStringList(arrayList);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object remove = this.list.remove(index);
        this.modCount++;
        // Returns the removed element as a String, whatever form it was stored in.
        return asUtf8String(remove);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        return asUtf8String(this.list.set(i, str));
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Another protocol string list is added through its asUnmodifiableList view rather than
        // its own iteration; for this class that view yields the raw stored elements, not decoded
        // Strings.
        if (collection instanceof ProtocolStringList) {
            collection = ((ProtocolStringList) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        this.modCount++;
        return addAll;
    }
}
