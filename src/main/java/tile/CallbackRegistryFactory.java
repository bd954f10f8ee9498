/*
 * A zero-argument Kotlin function that returns a new PropertyChangeRegistry on each invoke;
 * TileData hands it to a lazy delegate.
 */
package tile;

import androidx.databinding.PropertyChangeRegistry;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CallbackRegistryFactory extends Lambda implements Function0 {
    public static final CallbackRegistryFactory INSTANCE = new CallbackRegistryFactory();

    public CallbackRegistryFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PropertyChangeRegistry();
    }
}
