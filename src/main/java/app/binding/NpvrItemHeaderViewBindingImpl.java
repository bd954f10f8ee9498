/*
 * Binds a header row: the Item's title and subtitle go into the two TextViews held in primaryImage
 * and secondaryImage. setVariable(18) sets bit 2 and requests a rebind, invalidateAll() sets bit
 * 4, and executeBindings() rewrites both texts when either bit is set. The view model passed as
 * variable 54 is stored, but only the item feeds the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lorrelio.NpvrViewModelBase;

import com.alrelio.diamondcore.npvr.model.Item;


public final class NpvrItemHeaderViewBindingImpl extends TileBaseBinding {
    public long dirtyFlags;

    public NpvrItemHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The three slots are the root LinearLayout at index 0 and the two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private NpvrItemHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        ((TextView) this.primaryImage).setTag(null);
        ((TextView) this.secondaryImage).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 is the full-rebind bit, which falls inside mask 6 in executeBindings(),
            // so a reset rewrites both texts.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object web) {
        if (54 == variableId) {
            // This stores the view model without setting a dirty bit or requesting a rebind,
            // because no bound text reads it.
            this.tileState = (NpvrViewModelBase) web;
        } else if (18 == variableId) {
            // The item goes into the inherited field named listener, which executeBindings() casts
            // back to Item.
            this.listener = (Item) web;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(18);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTileState3((NpvrViewModelBase) object, fieldId);
    }

    private boolean onChangeTileState3(NpvrViewModelBase object, int localVar) {
        if (localVar != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        CharSequence subtitle;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence title = null;
        Item item2 = (Item) this.listener;
        // Worked example: setVariable(18, null) leaves flags at 2. Mask 6 passes but the item is
        // null, so both texts are set to null and the header is cleared.
        if ((dirtyFlags2 & 6) == 0 || item2 == null) {
            subtitle = null;
        } else {
            title = item2.getTitle();
            subtitle = item2.getSubtitle();
        }
        // The same mask guards the writes, so a pass with no item or full-rebind bit leaves the
        // current texts as they are.
        if ((dirtyFlags2 & 6) != 0) {
            TextViewBindingAdapter.setText((TextView) this.primaryImage, title);
            TextViewBindingAdapter.setText((TextView) this.secondaryImage, subtitle);
        }
    }
}
