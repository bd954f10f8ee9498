/*
 * LinkedHashMap that is frozen by setting mutable to false; after that, clear, put, putAll and
 * remove throw UnsupportedOperationException. put and putAll reject null keys and values. equals
 * and hashCode treat byte-array values by content, so equal bytes in different arrays compare and
 * hash alike.
 */
package app.core2;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.core2.h5_2;
import app.core2.n5_2;

public final class FreezableMap<K, V> extends LinkedHashMap<K, V> {
    public boolean mutable = true;

    public FreezableMap() {
    }

    public FreezableMap(Map<K, V> map) {
        super(map);
    }

    static {
        new FreezableMap<>().mutable = false;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public static int hashOf(Object obj) {
        // Content hash seeded with the length. For {1, 2}, 2 becomes 2*31+1 = 63, then 63*31+2 =
        // 1955; a result of 0 is returned as 1.
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = n5_2.a;
            int length = bytes.length;
            int hash = length;
            for (int index = 0; index < length; index++) {
                hash = (hash * 31) + bytes[index];
            }
            return hash == 0 ? 1 : hash;
        } else if (!(obj instanceof h5_2)) {
            return obj.hashCode();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        // With equal sizes, finding every key of this map in the other with an equal value means
        // the other map has no extra keys.
        if (size() != map.size()) {
            return false;
        }
        for (Object element : entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = map.get(entry.getKey());
            // Byte arrays are compared by content because their own equals only checks identity.
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            } else {
                if (!value.equals(otherValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = entrySet().iterator();
        int hash = 0;
        while (true) {
            if (!it.hasNext()) {
                return hash;
            }
            Map.Entry<K, V> next = it.next();
            int keyHash = hashOf(next.getKey());
            // Summing keyHash ^ valueHash for each entry makes the result independent of insertion
            // order.
            hash += hashOf(next.getValue()) ^ keyHash;
        }
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = n5_2.a;
        Objects.requireNonNull(k);
        Objects.requireNonNull(v);
        return (V) super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before super.putAll copies any of them. So one null key or value
        // rejects the whole batch and leaves the map unchanged.
        for (K k : map.keySet()) {
            Charset charset = n5_2.a;
            Objects.requireNonNull(k);
            Objects.requireNonNull(map.get(k));
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        return (V) super.remove(obj);
    }
}
