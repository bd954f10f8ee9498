package app.feed2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.lazy.Lazies;
import app.lazy.Lazy;
import app.util.ViewHelpers;

/**
 * Base for items that hold a fixed value and an enabled flag. The callback registry is created
 * only when it is first used.
 */
public abstract class ObservableItem<T> extends ItemBase implements androidx.databinding.i_2 {

    public boolean enabled;

    public final T value;

    public final Lazy registry$delegate;

    public ObservableItem(T value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
        // The registry is lazy, so an item that never gets callbacks never allocates one.
        registry$delegate = (Lazy) Lazies.lazy(CallbackRegistryFactory.INSTANCE);
    }

    private androidx.databinding.l_2 getRegistry() {
        return (androidx.databinding.l_2) registry$delegate.getValue();
    }

    @Override public final void i(androidx.databinding.i_2.a_2 callback) {
        // A null callback is rejected before it can reach the registry.
        ViewHelpers.checkNotNullParam(callback, "callback");
        getRegistry().a(callback);
    }

    @Override public final void l(androidx.databinding.i_2.a_2 callback) {
        ViewHelpers.checkNotNullParam(callback, "callback");
        getRegistry().f(callback);
    }

    /**
     * Returns the enabled flag. AgeRestriction overrides this with its own field.
     */
    public boolean isExcluded() {
        return enabled;
    }

    public final void notifyChanged() {
        getRegistry().c(this, 0);
    }

    public abstract String getSummary();

    public static final class CallbackRegistryFactory extends Lambda implements Function0<androidx.databinding.l_2> {
        public static final CallbackRegistryFactory INSTANCE = new CallbackRegistryFactory();

        public CallbackRegistryFactory() {
            super(0);
        }

        @Override
        public final androidx.databinding.l_2 invoke() {
            return new androidx.databinding.l_2();
        }
    }
}
