/*
 * Binds a tile's data to the primary image of a television portrait tile through the component's
 * TileBinder. setVariable with id 6 registers the data, sets bit 0 and requests a rebind, and
 * onFieldChange sets the same bit for whole-object changes. executeBindings clears the flags and
 * calls bindImage when bit 0 or the full-rebind bit is set. No click or long-click listener is
 * installed here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.tile.TileBinder;
import tile.TileData;

/**
 * Binds tile data to the primary image. The secondary image and the listener are held, but executeBindings()
 * never reads them.
 */
public final class TilePortraitBigBindingTelevisionImpl extends TileBaseBinding {
    // Bit 0: tile data, bit 2: full rebind.
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        // Read and cleared under the lock, so bits set while binding wait for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData data = (TileData) this.tileState;
        // Mask 5 is data or full rebind. After invalidateAll() the flags are 4, so the first pass binds the
        // image even with null data.
        if ((flags & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, data);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a pass is still owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the tile data registered in setVariable, is watched.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTileState((TileData) object, fieldId);
    }

    private boolean onChangeTileState(TileData data, int changeType) {
        // Change id 0 is the whole object; other ids leave the flags unchanged and return false.
        if (changeType == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        boolean valueSet = true;
        // Id 15 only stores the binder, with no dirty bit and no rebind; ids other than 15 and 6
        // return false.
        if (15 == id) {
            this.listener = (TileBinder) value;
        } else if (6 != id) {
            valueSet = false;
        } else {
            TileData data = (TileData) value;
            // Registers the data in local slot 0 so its changes reach onFieldChange.
            updateRegistration(0, data);
            this.tileState = data;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return valueSet;
    }

    public TilePortraitBigBindingTelevisionImpl(DataBindingComponent _bindingComponent, View[] roots) {
        // Two slots are mapped from the roots, and both are handed to the superclass as images.
        this(_bindingComponent, roots, ViewDataBinding.mapBindings(_bindingComponent, roots, 2, null, null));
    }

    private TilePortraitBigBindingTelevisionImpl(DataBindingComponent _bindingComponent, View[] roots, Object[] bindings) {
        super(_bindingComponent, roots[0], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[1]);
        // -1 marks every bit; invalidateAll() replaces it with 4.
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((AppCompatImageView) this.primaryImage).setTag(null);
        ((AppCompatImageView) this.secondaryImage).setTag(null);
        // Tags the roots with this binding before the first pass is scheduled.
        setRootTag(roots);
        invalidateAll();
    }
}
