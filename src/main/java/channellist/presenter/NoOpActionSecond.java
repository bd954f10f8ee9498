/*
 * Behaves the same as NoOpActionFirst: invoking it has no effect and returns Unit, and INSTANCE is
 * the shared copy.
 */
package channellist.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionSecond extends Lambda implements Function0 {
    public static final NoOpActionSecond INSTANCE = new NoOpActionSecond();

    public NoOpActionSecond() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
