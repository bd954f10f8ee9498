package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.tags.BindingTags;

/**
 * Binds no variables and observes no fields; k() only clears the flags.
 */
public final class LinearLayoutBinding extends BaseLayoutBinding {
    public long dirtyFlags;

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void r() {
        synchronized (this) {
            // Bit 0 is the only bit used; it just keeps o() true until the next pass.
            this.dirtyFlags = 1L;
        }
        D();
    }

    @Override
    public final boolean y(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean J(int id, Object value) {
        // Every variable id is reported as set, although nothing is stored.
        return true;
    }

    public LinearLayoutBinding(f_2 _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.v(_bindingComponent, root, 1, null, null));
    }

    private LinearLayoutBinding(f_2 _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        r();
    }
}
