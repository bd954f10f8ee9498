/*
 * Binds a BadgeData value to a row of three text views and a chevron image. titleView shows the
 * count as text and is hidden when the count is missing. subtitleView shows the title and is
 * hidden when the subtitle is missing, and footerView also shows the title. setVariable stores the
 * value directly, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2; either bit
 * makes executeBindings redraw.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources7.ResourceIds2;

public final class ItemSimpleTextBindingImpl extends PodItemBinding  {
    /**
     * Maps the chevron view id to slot 4 so mapBindings finds it by id; no data is written to that
     * view here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ResourceIds2.chevron, 4);
    }

    public ItemSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 5 views: the root layout in slot 0, text views in slots 1 to 3 found by tag,
        // and the chevron in slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((android.widget.TextView) this.footerView).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit, set from the constructor so the first pass runs
                // even while the value is still null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            // Stores into the connectionState field and then repeats the steps a setter takes: it
            // marks bit 0x1 under the lock, notifies and requests a rebind.
            this.connectionState = (app.access.ui.BadgeData) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is cast back to BadgeData, which matches what setVariable stored.
        app.access.ui.BadgeData connectionState = (app.access.ui.BadgeData) this.connectionState;
        java.lang.Integer connectionStateCount = null;
        java.lang.String connectionStateDetail = null;
        java.lang.String connectionStateLabel = null;
        int titleVisibility = 0;
        boolean connectionStateDetailIsNull = false;
        boolean connectionStateCountIsNull = false;
        java.lang.String titleText = null;
        int subtitleVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null value the title, subtitle and count all stay null, so titleView and
            // subtitleView are both hidden.
            if ((connectionState) != (null)) {
                // read connectionState.title
                connectionStateLabel = connectionState.title;
                // read connectionState.subtitle
                connectionStateDetail = connectionState.subtitle;
                // read connectionState.count
                connectionStateCount = connectionState.count;
            }

                // read connectionState.subtitle.isNull()
                connectionStateDetailIsNull = (connectionStateDetail) == (null);
                // read connectionState.count.isNull()
                connectionStateCountIsNull = (connectionStateCount) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (connectionStateDetailIsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (connectionStateCountIsNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read connectionState.subtitle.isNull() ? View.GONE : View.VISIBLE
                subtitleVisibility = (connectionStateDetailIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // a missing count is shown as 0, but the title is then hidden
                titleText = java.lang.Integer.toString((connectionStateCountIsNull) ? (0) : (connectionStateCount.intValue()));
                // read connectionState.count.isNull() ? View.GONE : View.VISIBLE
                titleVisibility = (connectionStateCountIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // For example, count 3 with a null subtitle makes titleView show "3" and stay visible,
        // while subtitleView is hidden and footerView still shows the title.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleVisibility);
            // subtitleView and footerView receive the same title text, but only subtitleView's
            // visibility depends on the subtitle.
            TextViewBindingAdapter.setText(this.subtitleView, connectionStateLabel);
            this.subtitleView.setVisibility(subtitleVisibility);
            // footerView is cast to TextView wherever it is used.
            TextViewBindingAdapter.setText((android.widget.TextView) this.footerView, connectionStateLabel);
        }
    }
}
