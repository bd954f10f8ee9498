package app.cast;

import x8.h_2;
import x8.i_2;

// Ignores the result of the cast messages sent by CastManager.
public final class NoOpResultCallback<R extends h_2> implements i_2 {
    /**
     * One shared instance serves every send, and each result is discarded.
     */
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback<>();

    @Override
    public final void a(h_2 result) {
    }
}
