/*
 * Base for list items that carry a fixed value and an enabled flag and can notify data binding
 * observers of changes. Callbacks go into a PropertyChangeRegistry that is created lazily on first
 * use, so items never observed never allocate one. Subclasses supply getSummary; isExcluded
 * reports the enabled flag unless overridden.
 */
package app.feed2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableItem<T> extends ItemBase implements Observable {

    public boolean enabled;

    public final T value;

    /**
     * Kotlin Lazy built from CallbackRegistryFactory; getRegistry creates the registry on first
     * call and returns the same one afterwards.
     */
    public final Lazy registry$delegate;

    public ObservableItem(T value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
        // Each item gets its own Lazy, so callbacks are never shared between items even though the
        // factory instance is shared.
        registry$delegate = LazyKt.lazy(CallbackRegistryFactory.INSTANCE);
    }

    private PropertyChangeRegistry getRegistry() {
        return (PropertyChangeRegistry) registry$delegate.getValue();
    }

    @Override public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getRegistry().add(callback);
    }

    @Override public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getRegistry().remove(callback);
    }

    public boolean isExcluded() {
        return enabled;
    }

    public final void notifyChanged() {
        // Property id 0 is the id data binding uses for all properties, so every bound expression
        // on this item is refreshed.
        getRegistry().notifyCallbacks(this, 0, null);
    }

    public abstract String getSummary();

    public static final class CallbackRegistryFactory extends Lambda<PropertyChangeRegistry> implements Function0<PropertyChangeRegistry> {
        public static final CallbackRegistryFactory INSTANCE = new CallbackRegistryFactory();

        public CallbackRegistryFactory() {
            super(0);
        }

        @Override
        public final PropertyChangeRegistry invoke() {
            return new PropertyChangeRegistry();
        }
    }
}
