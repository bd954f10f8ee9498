package app.hub;

import app.debug.DiscoverFragment;

/**
 * invoke returns a new DiscoverFragment on every call; the shared INSTANCE keeps no state.
 */
public final class ViewAdapterFactory extends mo.k_2 implements lo.a_2 {
    public static final ViewAdapterFactory INSTANCE = new ViewAdapterFactory();

    public ViewAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DiscoverFragment();
    }
}
