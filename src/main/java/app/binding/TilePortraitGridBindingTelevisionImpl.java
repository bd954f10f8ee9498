/*
 * Binds one portrait grid tile for the television layout, where the only view it updates is an
 * image filled from a tile state object. setVariable and onFieldChange record what changed as bits
 * in dirtyFlags, each under the object lock, and then ask data binding to schedule a pass.
 * executeBindings takes and clears those bits. It then has the binding component's TileBinder bind
 * the image if the tile state changed or after a full reset. The listener variable is stored but
 * never causes a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import app.tile.TileBinder;

import tile.TileData;

public final class TilePortraitGridBindingTelevisionImpl extends TileBaseBinding {
    /**
     * Puts the lock image's view id at slot 2 of the bindings array, so mapBindings places the
     * view that has that id in slot 2.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        SPARSE_VIEW_IDS.put(ViewIds.tile_image_lock, 2);
    }

    public TilePortraitGridBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings walks the root views and fills a three-slot array. Slots 1 and 2 go to the
        // base class as its two images.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 3, null, SPARSE_VIEW_IDS));
    }

    private TilePortraitGridBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        // Every bit is set here for a moment. invalidateAll a few lines below overwrites the value
        // with 4, so the first pass runs as a full reset.
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((AppCompatImageView) this.primaryImage).setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-reset bit. It lies inside the mask 5 that executeBindings tests,
            // so a reset always rebinds the image.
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
            this.tileState = (TileData) web;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (15 == variableId) {
            this.listener = (TileBinder) web;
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
        return onChangeTileState0((TileData) object, fieldId);
    }

    private boolean onChangeTileState0(TileData object, int localVar) {
        // Only field id 0 of the observed tile state dirties this binding. Any other field change
        // returns false and schedules no pass.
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
            // The bits are read and cleared in one locked step. A change that arrives during the
            // pass sets new bits and schedules another pass, instead of being cleared unseen.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TileData tileState2 = (TileData) this.tileState;
        // Mask 5 is 1 plus 4. It binds when the tile state was replaced or its field 0 changed
        // (bit 1), or after invalidateAll (bit 4).
        if ((dirtyFlags2 & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, tileState2);
        }
    }
}
