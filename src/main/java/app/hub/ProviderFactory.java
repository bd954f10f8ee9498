package app.hub;

/**
 * invoke returns a new MyListsFragment on every call; the shared INSTANCE keeps no state.
 */
public final class ProviderFactory extends mo.k_2 implements lo.a_2 {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public ProviderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MyListsFragment();
    }
}
