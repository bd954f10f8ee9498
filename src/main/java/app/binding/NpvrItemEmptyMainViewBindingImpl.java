/*
 * Binds another data-free empty-state layout built on one LinearLayout root. Construction tags the
 * root with this binding and schedules a pass, and that pass only clears the single dirty bit.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NpvrItemEmptyMainViewBindingImpl extends BaseSimpleBinding {
    public long dirtyFlags;

    public NpvrItemEmptyMainViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The one slot is the root LinearLayout, and no views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private NpvrItemEmptyMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // This sentinel is replaced by bit 0 when invalidateAll() runs a few lines later.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No views depend on data, so clearing the flags is all a pass does.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit here. It keeps hasPendingBindings() true until
            // executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change callback is reported as unhandled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for every id while storing nothing.
        return true;
    }
}
