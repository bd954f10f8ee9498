package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.debug.DiscoverFragment;

/**
 * invoke returns a new DiscoverFragment on every call; the shared INSTANCE keeps no state.
 */
public final class ViewAdapterFactory extends Lambda implements Function0 {
    public static final ViewAdapterFactory INSTANCE = new ViewAdapterFactory();

    public ViewAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DiscoverFragment();
    }
}
