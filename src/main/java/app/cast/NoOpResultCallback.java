package app.cast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

// Ignores the result of the cast messages sent by CastManager.
public final class NoOpResultCallback<R extends Result> implements ResultCallback<R> {
    /**
     * One shared instance serves every send, and each result is discarded.
     */
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback<>();

    @Override
    public final void onResult(R result) {
    }
}
