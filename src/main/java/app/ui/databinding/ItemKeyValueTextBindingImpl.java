/*
 * Fills a key/value row from KeyValueData: the key as title, the value as detail, and the message
 * as a status line that is hidden when there is no message. setValue marks bit 1 and invalidateAll
 * bit 2, each requesting a rebind; executeBindings takes and clears the flags under the lock and
 * writes all four view properties when either bit is set.
 */
package app.ui.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.access.ui.KeyValueData;
import app.resources7.ResourceIds2;

public final class ItemKeyValueTextBindingImpl extends AbstractValueBinding {
    // State
    public long mDirtyFlags = -1L;

    @SuppressWarnings("SameParameterValue")
    @SuppressLint("ResourceType")
    public ItemKeyValueTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 to 3 the tagged title, detail and status views, 4
        // the untagged chevron from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemKeyValueTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes in the status parameter and slot 2 in the detail parameter, matching the
        // parent's parameter order.
        super(bindingComponent,
                root,
                (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);

        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        this.detailView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 2, within the 3 mask, so the next pass rewrites every
            // view.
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
        // Snapshot and clear under the lock so a setValue arriving during binding sets a new bit
        // and another pass follows.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Formatted values
        String key = null;
        String message = null;
        String value = null;

        // Visibility values
        //noinspection InitializationByConstant
        int messageVisibility = 0;

        // Value
        KeyValueData<String> valuePair = this.value;

        // Formatting/Info
        if ((dirtyFlags & 3) != 0) {
            // A null pair leaves key, message and value null, so all three texts are cleared and
            // the status line is hidden.
            if (valuePair != null) {
                key = valuePair.key;
                message = valuePair.message;
                value = valuePair.value;
            }

            boolean noMessage = message == null;

            if ((dirtyFlags & 3) != 0L) {
                if (noMessage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // Visibility values
            if (noMessage) {
                // 8 is View.GONE; for example a pair with message null hides statusView, while a
                // non-null message keeps it at 0, View.VISIBLE.
                messageVisibility = 8;
            }
        }

        // Text
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(titleView, key);
            // Visibility is set before the text, and a null message still writes null text to the
            // hidden view.
            statusView.setVisibility(messageVisibility);
            statusView.setText(message);
            TextViewBindingAdapter.setText(detailView, value);
        }
    }

    @Override
    public void setValue(@Nullable KeyValueData<String> value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of property 6, then schedules executeBindings.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                setValue((KeyValueData<String>) variable);
                return true;
        }
        return false;
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.chevron, 4);
    }
}
