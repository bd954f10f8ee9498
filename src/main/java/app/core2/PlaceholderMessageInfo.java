/*
 * Implements f6_2 with three methods that each execute throw null, which raises
 * NullPointerException, so no call returns.
 */
package app.core2;

import app.core2.f6_2;
import app.core2.h6_2;

public final class PlaceholderMessageInfo implements f6_2 {
    @Override
    public final h6_2 a() {
        throw null;
    }

    @Override
    public final boolean b() {
        throw null;
    }

    @Override
    public final int c() {
        throw null;
    }
}
