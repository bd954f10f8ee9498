package app.hub;

import com.alrelio.diamondcore.ui.epg.EpgFragment;

/**
 * invoke returns a new EpgFragment on every call; the shared INSTANCE keeps no state.
 */
public final class EpgFragmentFactory extends mo.k_2 implements lo.a_2 {
    public static final EpgFragmentFactory INSTANCE = new EpgFragmentFactory();

    public EpgFragmentFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EpgFragment();
    }
}
