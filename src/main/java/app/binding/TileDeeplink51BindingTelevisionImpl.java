/*
 * Binds a multi-root television tile through ImageHolderBinding fields: container is the channel
 * logo, view is the image, viewModel is the handler and listener is the TileData item. Item
 * changes, from setVariable or from property notifications through onFieldChange, set bit 0x1.
 * invalidateAll sets 0x4. executeBindings rebinds the logo and image when either bit is present.
 * No click listeners are attached, and the handler is only stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.ViewIds;
import app.tile.TileBinder;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import tile.TileData;

public final class TileDeeplink51BindingTelevisionImpl extends app.binding.ImageHolderBinding  {

    // dirty flags: 0x1 tileItem, 0x4 invalidate all
    public long mDirtyFlags;

    public TileDeeplink51BindingTelevisionImpl(final DataBindingComponent bindingComponent, final android.view.View[] roots) {
        // The array has 4 slots: 0 to 2 are the tagged views, and slot 3 is the lock image
        // registered in sViewsWithIds.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private TileDeeplink51BindingTelevisionImpl(final DataBindingComponent bindingComponent, final android.view.View[] roots, final Object[] bindings) {
        // Unlike the phone variant, the fifth view slot receives the lock image captured at slot
        // 3.
        super(bindingComponent, roots[0], (ChannelLogoView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);
        mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(TileBinder.class);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((ChannelLogoView) this.container).setTag(null);
        ((AppCompatImageView) this.view).setTag(null);
        // Ties the binding to every root of the multi-root layout instead of tagging a single
        // root.
        this.setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        this.requestRebind();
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
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // 15: tile handler (only stored), 6: tile item
        if (15 == variableId) {
            // Stored without setting a dirty bit or requesting a rebind, so a handler change by
            // itself causes no binding pass.
            this.viewModel = (TileBinder) variable;
        }
        else if (6 == variableId) {
            TileData TileItem = (TileData) variable;
            // Watches the new item under local field 0, so its later changes reach
            // onChangeTileItem.
            updateRegistration(0, TileItem);
            this.listener = TileItem;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTileItem((TileData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTileItem(final TileData TileItem, final int fieldId) {
        // field id 0: any property of the tile item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock. A bit set concurrently is not lost; it triggers
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean tileItemShowChannelLogo = false;
        Channel tileItemChannel = null;
        TileData tileItem = (TileData) this.listener;


        // 0x5 covers the item bit and the invalidate bit. For example, flags of 1 give 1 & 5 = 1,
        // so the item's channel and showChannelLogo are read.
        if ((dirtyFlags & 0x5L) != 0) {
                if (tileItem != null) {
                    tileItemShowChannelLogo = tileItem.showChannelLogo;
                    tileItemChannel = tileItem.channel;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The logo binder gets the channel and flag read above, or null and false if the item
            // is null. The image binder gets the item itself.
            this.mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) this.container, tileItemChannel, tileItemShowChannelLogo);
            this.mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.view, tileItem);
        }
    }
    /**
     * Maps the lock image's id to bindings slot 3, which the constructor passes to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tile_image_lock, 3);
    }
}
