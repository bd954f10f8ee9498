/*
 * Copies the text of an EmptySectionData into the row's only text view. setLabel marks bit 1 and
 * invalidateAll sets bit 2, both request a rebind, and executeBindings takes and clears the flags
 * under the lock, then writes the label's text, or null when the label is null.
 */
package app.ui.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.access.ui.EmptySectionData;

public final class ItemEmptySectionBindingImpl extends AbstractLabelBinding {
    // State
    public long mDirtyFlags = -1L;

    @SuppressWarnings("SameParameterValue")
    @SuppressLint("ResourceType")
    public ItemEmptySectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot; slot 0 is the root, so the root view itself is the
        // text view.
        super(bindingComponent,
                root,
                (android.widget.TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);

        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which still falls inside the 3 mask checked when
            // binding.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        switch (localFieldId) {
        }
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together ensures a setLabel made during binding leaves bit
        // 1 set and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Formatted values
        String text = null;

        // Label
        EmptySectionData label = this.label;

        // Formatting/Info
        if ((dirtyFlags & 3) != 0L) {
            if (label != null) {
                text = label.text;
            }
        }

        // Text
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public void setLabel(@Nullable EmptySectionData label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Fires property id 6 to listeners on this binding before scheduling the rebind.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Only id 6 is recognised; other ids return false so the caller knows this binding
            // does not hold them.
            case 6:
                setLabel((EmptySectionData) variable);
                return true;
        }
        return false;
    }
}
