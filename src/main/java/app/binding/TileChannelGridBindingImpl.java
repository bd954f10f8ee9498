/*
 * Binds a TileData to the image of one tile and sends taps on the surrounding TileView to a
 * TileBinder. setVariable() stores the tile or the binder, marks bits in dirtyFlags and asks for a
 * rebind, and onFieldChange() marks the tile bit when the observed tile reports a change.
 * executeBindings() later takes and clears the flags, installs the listeners on a full pass and
 * binds the image when the tile bit or the full pass is flagged. Taps reach onItemClick(), which
 * reads the binder and the tile at that moment.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import com.alrelio.diamondcore.ui.tile.TileView;
import tile.TileData;

public final class TileChannelGridBindingImpl extends TileBaseBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    /**
     * Both listeners call back into this object, and they are attached to tileView only during a
     * full-rebind pass.
     */
    public final LongClickListener longClickListener;
    public final PositionClickListener clickListener;
    public final TileView tileView;
    // Bit 0: tile data, bit 1: listener, bit 2: full rebind.
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // The flags are read and reset together under the lock, so a bit that another thread sets
        // while the pass runs is kept for the next pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData data = (TileData) this.tileState;
        if ((flags & 4) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        if ((flags & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, data);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not combined: 4 alone still passes mask 5, so a pending tile
            // change is served by the same pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that updateRegistration(0, data) in setVariable() registers for the
        // tile, and any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTileState((TileData) object, fieldId);
    }

    private boolean onChangeTileState(TileData data, int changeType) {
        // Only change type 0 marks the tile dirty; any other value returns false and schedules
        // nothing.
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
        if (15 == id) {
            // Bit 1 is set, but no block in executeBindings() tests it. The new listener only takes effect at
            // the next click.
            this.listener = (TileBinder) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (6 != id) {
            valueSet = false;
        } else {
            TileData data = (TileData) value;
            // Moves the slot 0 observation to the new tile, so its later changes arrive through
            // onFieldChange().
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

    @Override // app.ui.listeners.PositionClickListener.PositionClickCallback
    public final void onItemClick(int index, View view) {
        TileBinder listener = (TileBinder) this.listener;
        TileData data = (TileData) this.tileState;
        // With no binder the tap is dropped, and the tile is passed on even when it is null.
        if (listener != null) {
            listener.onTileClick(view, data);
        }
    }

    @Override // app.ui.listeners.LongClickListener.LongClickHandler
    public final boolean handleLongClick(View view) {
        // Long clicks on tiles are not consumed.
        return false;
    }

    public TileChannelGridBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Two views are mapped: index 0 is used as the TileView and index 1 as the primary image.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, null));
    }

    private TileChannelGridBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (AppCompatImageView) bindings[1], null);
        // -1 marks every bit; invalidateAll() replaces it with 4, so the first pass installs listeners and
        // binds the image.
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        TileView v = (TileView) bindings[0];
        this.tileView = v;
        v.setTag(null);
        ((AppCompatImageView) this.primaryImage).setTag(null);
        // Tags the root with this binding under the data binding id, so the binding can be looked
        // up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners must exist before invalidateAll(), because the full-rebind block installs them.
        this.longClickListener = new LongClickListener(this);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
