package app.hub;

import hub.CustomHubFragment;

/**
 * invoke returns a new CustomHubFragment on every call; the shared INSTANCE keeps no state.
 */
public final class ItemAdapterFactory extends mo.k_2 implements lo.a_2 {
    public static final ItemAdapterFactory INSTANCE = new ItemAdapterFactory();

    public ItemAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CustomHubFragment();
    }
}
