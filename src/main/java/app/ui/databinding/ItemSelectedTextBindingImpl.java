/*
 * Binds an OptionalText item to a row with an image and a text view. The text is copied from
 * item.text, and the image is shown only when item.showImage is true. setItem sets bit 0x1 and
 * invalidateAll sets bit 0x2, and either bit makes executeBindings rewrite both views.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ItemSelectedTextBindingImpl extends TextItemBinding {
    public long mDirtyFlags = -1;
    public ItemSelectedTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views: the root layout in slot 0, the text in slot 1 and the image in slot 2,
        // all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemSelectedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.image.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit, and it is set from the constructor so the row is
                // drawn once before any item is set.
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
        // Only id 6 is accepted, and any other id returns false.
        if (6 == variableId) {
            setItem((app.access.ui.OptionalText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(app.access.ui.OptionalText Item) {
        mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so an item set during
            // a rebind is drawn on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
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
        java.lang.String itemText = null;
        boolean itemShowImage = false;
        app.access.ui.OptionalText item = mItem;
        int imageVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves showImage false and the text null, so the image is hidden and the
            // text is set to null.
            if ((item) != (null)) {
                // read item.showImage
                itemShowImage = item.showImage;
                // read item.text
                itemText = item.text;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemShowImage) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read item.showImage ? View.VISIBLE : View.GONE
                imageVisibility = (itemShowImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.text, itemText);
        }
    }
}
