/*
 * Supplies the factory that BindableViewModel's lazy bindingRegistry runs once to create its
 * PropertyChangeRegistry.
 */
package app.lorrelio;

import androidx.databinding.PropertyChangeRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingRegistryInit extends Lambda implements Function0 {
    /**
     * The shared instance holds no state, and each invoke still returns a new registry.
     */
    public static final BindingRegistryInit INSTANCE = new BindingRegistryInit();

    public BindingRegistryInit() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PropertyChangeRegistry();
    }
}
