/*
 * Binds a TileData to the thumbnail of a tile whose layout also maps a lock image, without
 * listeners. A new tile from setVariable(), or a change reported by the observed tile, sets value
 * 1 in dirtyFlags. executeBindings() calls bindImage() when that value or the full-pass value 4 is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import app.tile.TileBinder;

import tile.TileData;

public final class TileChannelsGroupBindingTelevisionImpl extends ChannelTileImageBinding {
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The lock image id is mapped to slot 2, which the constructor passes to the base as its
        // second image.
        SPARSE_VIEW_IDS.put(ViewIds.tile_image_lock, 2);
    }

    public TileChannelsGroupBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 3, null, SPARSE_VIEW_IDS));
    }

    private TileChannelsGroupBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] becomes the base root, and slot 1 is the thumbnail.
        super(bindingComponent, views[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        // invalidateAll() below overwrites this with 4.
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.thumbnail.setTag(null);
        // setRootTag() tags every view in the array with this binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops any pending value 1, but 4 & 5 is nonzero, so the tile is
            // still bound.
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
        boolean continueCodeDecision = false;
        if (6 == variableId) {
            updateRegistration(0, (TileData) web);
            this.channelData = (TileData) web;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (15 == variableId) {
            // The binder is only stored: no bit is set and no rebind is requested.
            this.viewModel = (TileBinder) web;
        } else {
            return continueCodeDecision;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTileData0((TileData) object, fieldId);
    }

    private boolean onChangeTileData0(TileData object, int localVar) {
        // Only fieldId 0 marks the tile dirty.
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
        long dirtyFlags2;
        synchronized (this) {
            // The snapshot and the reset happen under one lock.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TileData channelData2 = (TileData) this.channelData;
        if ((dirtyFlags2 & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, channelData2);
        }
    }
}
