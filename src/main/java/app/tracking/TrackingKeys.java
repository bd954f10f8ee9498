/*
 * Builds a fixed, insertion-ordered set of keys once, during class initialization, together with a
 * separate default key.
 */
package app.tracking;

import com.bumptech.glide.h_2;

import java.util.Collection;
import java.util.LinkedHashSet;

import jp.e0_2;

import zp.b_2;
import zp.c_2;

public final class TrackingKeys {
    public static final TrackingKeys INSTANCE = new TrackingKeys();
    public static final LinkedHashSet<b_2> keys;
    public static final b_2 defaultKey;

    static {
        // Six names are passed through h_2.x, and each result is converted with b_2.l.
        Iterable<c_2> list = h_2.x(new c_2[]{
                e0_2.a, e0_2.h,
                e0_2.i,
                e0_2.c, e0_2.d,
                e0_2.f});
        // LinkedHashSet keeps the listed order and drops any duplicate keys.
        Collection<b_2> destination = new LinkedHashSet<b_2>();
        for (c_2 name : list) {
            destination.add(b_2.l(name));
        }
        keys = (LinkedHashSet<b_2>) destination;
        defaultKey = b_2.l(e0_2.g);
    }

}
