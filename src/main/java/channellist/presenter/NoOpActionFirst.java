/*
 * A zero-argument Kotlin function that does nothing and returns Unit. The shared INSTANCE can
 * serve wherever a no-op Function0 action is expected.
 */
package channellist.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionFirst extends Lambda implements Function0 {
    public static final NoOpActionFirst INSTANCE = new NoOpActionFirst();

    public NoOpActionFirst() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
