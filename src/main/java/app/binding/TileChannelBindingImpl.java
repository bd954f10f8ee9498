/*
 * Binds a channel tile's image from a TileData and forwards taps on the tile to a TileBinder.
 * setVariable stores the binder (id 15, bit 2) or the data (id 6, bit 1); a whole-object change on
 * the registered data also sets bit 1, and invalidateAll sets bit 4. executeBindings attaches the
 * click listeners on bit 4 and rebinds the image on bit 1 or 4, so a binder change alone draws
 * nothing. Clicks read the current binder and data at the time of the tap.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;

import com.alrelio.diamondcore.ui.tile.TileView;

import tile.TileData;

public final class TileChannelBindingImpl extends ChannelTileImageBinding
        implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 4.
     */
    public long dirtyFlags = -1L;

    public final TileView tileView0;
    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;

    public TileChannelBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two views are mapped: index 0 is the tile view and index 1 the image passed to the
        // superclass.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private TileChannelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[1], null);
        // Every bind goes through mBindingComponent.getTileBinder(), so a component without a TileBinder is
        // rejected here.
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView0 = (TileView) bindings[0];
        this.tileView0.setTag(null);
        this.thumbnail.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        this.longClickListener = new LongClickListener(this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelFlag = false;
        // Ids other than 15 and 6 fall through and return false.
        if (15 == variableId) {
            viewModelFlag = true;

            TileBinder viewModel2 = (TileBinder) variable;
            this.viewModel = viewModel2;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (6 == variableId) {
            viewModelFlag = true;

            TileData tileData1 = (TileData) variable;
            // Registering slot 0 lets property changes on this TileData reach onFieldChange.
            updateRegistration(0, tileData1);
            this.channelData = tileData1;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return viewModelFlag;
    }

    @Override
    public final void executeBindings() {
        final TileData channelDataTile = (TileData) this.channelData;

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are attached only on a full rebind, since they never change. Example: after
        // setVariable(6) the flags are 1, so 1 & 4 is 0 and only bindImage runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tileView0.setOnClickListener(this.clickListener);
            this.tileView0.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, channelDataTile);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelData((TileData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeChannelData(TileData ChannelData, int fieldId) {
        // Only fieldId 0 on slot 0 marks the data dirty; other property ids return false and leave
        // the image as it is.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleLongClick(View callbackArg_0) {
        // Long clicks on a tile are left unconsumed.
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg) {
        TileBinder viewModel = (TileBinder) this.viewModel;
        TileData channelData = (TileData) this.channelData;
        // Without a binder the tap is dropped; the data is passed on even when it is null.
        if (viewModel != null) {
            viewModel.onTileClick(callbackArg, channelData);
        }
    }
}
