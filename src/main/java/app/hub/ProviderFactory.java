package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * invoke returns a new MyListsFragment on every call; the shared INSTANCE keeps no state.
 */
public final class ProviderFactory extends Lambda implements Function0 {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MyListsFragment();
    }
}
