/*
 * Binds a grid tile through ImageHolderBinding fields: container is the channel logo, view is the
 * image, viewModel is the handler and listener is the TileData item. setVariable and the item's
 * property notifications set bits in dirtyFlags. executeBindings attaches the click listeners to
 * tileView on a full invalidation and rebinds the logo and image when the item bit or the
 * invalidation bit is set. At click time, onItemClick and handleLongClick read the current handler
 * and item.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.tile.TileBinder;
import app.ui.listeners.PositionClickListener;
import app.ui.listeners.LongClickListener;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;

import tile.TileData;

public final class TileDeeplinkGridBindingImpl extends ImageHolderBinding implements
        PositionClickListener.PositionClickCallback,
        LongClickListener.LongClickHandler {

    /**
     * Bit 1 is the item, bit 2 the handler and bit 4 a full rebind. -1 is replaced by 4 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public final TileView tileView;

    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;

    public TileDeeplinkGridBindingImpl(DataBindingComponent bindings, View root) {
        // 3 views are captured: slot 0 the TileView, slot 1 the image and slot 2 the logo.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, null));
    }

    private TileDeeplinkGridBindingImpl(DataBindingComponent bindings, View root, Object[] bindingViews) {
        // The fifth view slot is passed as null for this layout.
        super(bindings, root, (ChannelLogoView) bindingViews[2], (AppCompatImageView) bindingViews[1], null);
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (TileView) bindingViews[0];
        this.tileView.setTag(null);
        this.container.setTag(null);
        this.view.setTag(null);
        // Stores this binding on the root under the data binding tag, so it can be found from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners call back into this binding. They are created before invalidateAll, so
        // executeBindings can attach them.
        clickListener = new PositionClickListener(this, 1);
        longClickListener = new LongClickListener(this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean result;
        if (15 == variable) {
            viewModel = (TileBinder) variableValue;
            synchronized (this) {
                // Bit 2 is recorded, but executeBindings tests only 4 and 5. Flags of exactly 2 do
                // no view work, because the handler is read on each click.
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
            result = true;
        } else if (6 == variable) {
            TileData tile = (TileData) variableValue;
            // Registers the new item at local field 0, so its changes arrive in onChangeTile.
            updateRegistration(0, tile);
            listener = tile;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean handleLongClick(View view) {
        TileBinder binder = (TileBinder) this.viewModel;

        boolean viewModelNotnull = binder != null;
        if (viewModelNotnull) {
            Objects.requireNonNull(binder);
            // Runs only when a handler is set. It checks that the handler and the clicked view are
            // non-null, and nothing else.
            ViewHelpers.ensureParameterNotNull(view, "view");
        }
        // Returns false whether or not a handler is set.
        return false;
    }

    @Override
    public void onItemClick(int i, View view) {
        TileBinder binder = (TileBinder) this.viewModel;
        TileData tileData = (TileData) this.listener;
        boolean match = binder != null;
        if (match) {
            // The position argument is unused. The handler gets the clicked view and the current
            // item, which may be null, and a missing handler drops the click.
            binder.onTileClick(view, tileData);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so concurrent changes set bits that the next pass
            // will see.
            this.dirtyFlags = 0;
        }
        boolean showChannelLogo = false;
        Channel channel = null;
        TileData tile = (TileData) this.listener;
        // For example, flags of 1 give 5 & 1 = 1, so the item's channel and showChannelLogo are
        // read. Flags of 2 give 0, so nothing is read.
        long tileDirty = 5L & dirtyFlags;
        if (tileDirty != 0 && tile != null) {
            showChannelLogo = tile.showChannelLogo;
            channel = tile.channel;
        }
        // The listeners are attached only on a full invalidation, because the listener objects
        // never change.
        if ((dirtyFlags & 4) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        if (tileDirty != 0) {
            // A null item leaves the channel null and showChannelLogo false, and bindImage
            // receives null.
            mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) this.container, channel, showChannelLogo);
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.view, tile);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, since a full rebind covers them.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTile((TileData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTile(TileData object, int fieldId) {
        // Only field id 0 marks the item dirty. Any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

}
