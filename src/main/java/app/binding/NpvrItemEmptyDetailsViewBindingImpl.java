/*
 * Binds an empty-state layout that has a root LinearLayout and no data. Construction tags the root
 * and requests one rebind, and every later pass only clears dirtyFlags.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;


/**
 * Binds no variables and observes no fields; executeBindings() only clears the flags.
 */
public final class NpvrItemEmptyDetailsViewBindingImpl extends BaseLayoutBinding {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags that hasPendingBindings() reports.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit used; it just keeps hasPendingBindings() true until the next pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change is handled.
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        // Every id is accepted and the value is discarded, so setting a variable here never
        // reports failure.
        return true;
    }

    public NpvrItemEmptyDetailsViewBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // There is a single slot, holding the root LinearLayout at index 0.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 1, null, null));
    }

    private NpvrItemEmptyDetailsViewBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root);
        // The value -1 lasts only until invalidateAll() below sets the flags to 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
