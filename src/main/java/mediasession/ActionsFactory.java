/*
 * Zero-argument Kotlin function that MediaSessionConnector passes to LazyKt.lazy. Each invoke
 * builds a new ActionDispatcher, and the lazy keeps the first one.
 */
package mediasession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionsFactory extends Lambda implements Function0 {

    public static final ActionsFactory INSTANCE = new ActionsFactory();

    public ActionsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ActionDispatcher();
    }
}
