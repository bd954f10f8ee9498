package tile;

import androidx.databinding.PropertyChangeRegistry;

import lo.a_2;

import mo.k_2;

public final class CallbackRegistryFactory extends k_2 implements a_2 {
    public static final CallbackRegistryFactory INSTANCE = new CallbackRegistryFactory();

    public CallbackRegistryFactory() {
        super(0);
    }

    /**
     * Each call builds a fresh PropertyChangeRegistry; TileData passes INSTANCE when setting up
     * its registry delegate.
     */
    @Override
    public final Object invoke() {
        return new PropertyChangeRegistry();
    }
}
