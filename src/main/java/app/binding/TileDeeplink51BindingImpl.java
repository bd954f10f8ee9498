/*
 * Binds a phone tile that shows a channel logo and image and reacts to clicks. Through
 * ImageHolderBinding fields, container holds the logo, view holds the image, viewModel holds the
 * TileBinder handler and listener holds the TileData item. setVariable and onFieldChange set bits
 * in mDirtyFlags. executeBindings snapshots those bits to attach the click listeners on a full
 * invalidation and to rebind the logo and image when the item changes. Clicks on tileView reach
 * onItemClick and handleLongClick, which read the handler and item at click time.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;
import tile.TileData;

public final class TileDeeplink51BindingImpl extends app.binding.ImageHolderBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    /**
     * The tile root, taken from bindings slot 0. executeBindings attaches both click listeners to
     * it.
     */
    public final com.alrelio.diamondcore.ui.tile.TileView tileView;
    // dirty flags: 0x1 tileItem, 0x2 tileHandler, 0x4 invalidate all
    public long mDirtyFlags = -1L;
    public TileDeeplink51BindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 3 is the number of views captured: slot 0 is the tile, slot 1 the image and slot 2 the
        // logo.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private TileDeeplink51BindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The fifth view slot is null here, whereas the television variant fills it with the lock
        // image from slot 3.
        super(bindingComponent, root, (ChannelLogoView) bindings[2], (AppCompatImageView) bindings[1], null);
        this.ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (com.alrelio.diamondcore.ui.tile.TileView) bindings[0];
        this.tileView.setTag(null);
        ((ChannelLogoView) this.container).setTag(null);
        ((AppCompatImageView) this.view).setTag(null);
        // Stores this binding on the root under the data binding tag, so the binding can later be
        // looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners call back into this binding, which implements PositionClickCallback and
        // LongClickHandler.
        this.onClickListener = new PositionClickListener(this, 1);
        this.onLongClickListener = new LongClickListener(this);
        // This sets the flags to 4, so the first executeBindings attaches the listeners and binds
        // the (possibly null) item.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 15: tile handler, 6: tile item
        if (15 == variableId) {
            this.viewModel = (TileBinder) variable;
            synchronized (this) {
                // Bit 0x2 marks the handler, but executeBindings tests only 0x4 and 0x5. Flags of
                // exactly 2 give 2 & 5 = 0 and 2 & 4 = 0, so no view is rebound: the handler is
                // read when a click happens instead.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
        } else if (6 == variableId) {
            TileData TileItem = (TileData) variable;
            // Index 0 is the local field id that onFieldChange receives for this item's property
            // changes.
            updateRegistration(0, TileItem);
            this.listener = TileItem;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTileItem((TileData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTileItem(final TileData TileItem, final int fieldId) {
        // field id 0: any property of the tile item changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the lock, so bits set by another thread during
            // binding wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tileItemShowChannelLogo = false;
        Channel tileItemChannel = null;
        // The item is kept in the inherited listener field and cast back here. It is null until
        // setVariable 6 runs with a non-null value.
        TileData tileItem = (TileData) this.listener;

        if ((dirtyFlags & 0x5L) != 0) {
            if (tileItem != null) {
                tileItemShowChannelLogo = tileItem.showChannelLogo;
                tileItemChannel = tileItem.channel;
            }
        }
        // Only a full invalidation (0x4) sets the listeners. Because both listener objects are
        // final, setting them once per invalidation is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tileView.setOnClickListener(this.onClickListener);
            this.tileView.setOnLongClickListener(this.onLongClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs when the item bit or the invalidate bit is set. A null item binds a null
            // channel with showChannelLogo false.
            this.mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) this.container, tileItemChannel, tileItemShowChannelLogo);
            this.mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.view, tileItem);
        }
    }
    @Override
    public final boolean handleLongClick(android.view.View view) {
        boolean tileHandlerIsNull = false;
        TileBinder tileHandler = (TileBinder) this.viewModel;
        tileHandlerIsNull = (tileHandler) != (null);
        // Runs only when a handler is set. The only action is a Kotlin non-null check on the
        // clicked view.
        if (tileHandlerIsNull) {
            // TileBinder has no long-click action: as in TilePortraitGridBindingImpl, only the view is checked.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        }
        // Returns false in every case, including when there is no handler.
        return false;
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        boolean tileHandlerIsNull = false;
        TileBinder tileHandler = (TileBinder) this.viewModel;
        TileData tileItem = (TileData) this.listener;

        tileHandlerIsNull = (tileHandler) != (null);
        if (tileHandlerIsNull) {
            // The position argument is ignored. The handler receives the clicked view and the
            // current item, which may be null. With no handler the click is dropped.
            tileHandler.onTileClick(v, tileItem);
        }
    }

    public final PositionClickListener onClickListener;
    public final LongClickListener onLongClickListener;
}
