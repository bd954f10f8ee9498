/*
 * Binds a tile's data to one image inside a clickable TileView and forwards clicks to the tile
 * binder. setVariable stores the binder (id 15) in listener or the tile data (id 6) in tileState,
 * marking bit 0x2 or 0x1, and invalidateAll sets 0x4. executeBindings installs the click and
 * long-click listeners only on a full rebind, and binds the image for new data or a full rebind.
 * The stored binder is read only at click time in onItemClick.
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

/**
 * Same layout and flags as TileChannelBindingImpl, but the binder and tile data are stored in
 * TileBaseBinding's listener and tileState fields.
 */
public final class TilePortraitBigBindingImpl extends TileBaseBinding
        implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {

    /**
     * Bit 0x1 is tile data, 0x2 the binder and 0x4 a full rebind. Starts at -1 and becomes 0x4
     * when the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1L;

    public final TileView tileView0;
    /**
     * Built with callback id 1, which onItemClick ignores.
     */
    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;

    public TilePortraitBigBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: slot 0 is the TileView and slot 1 the image given to the superclass; the
        // superclass's second image argument is null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private TilePortraitBigBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[1], null);
        // All binding calls go through mBindingComponent.getTileBinder(), so a component lacking a TileBinder
        // is refused at construction.
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView0 = (TileView) bindings[0];
        this.tileView0.setTag(null);
        ((AppCompatImageView) this.primaryImage).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // Both listeners are created before invalidateAll(), since its full-rebind pass installs
        // them on tileView0.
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
            // 0x4 replaces any pending bits and hits both the listener block (mask 0x4) and the
            // image block (mask 0x5).
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelFlag = false;
        if (15 == variableId) {
            viewModelFlag = true;

            TileBinder listener2 = (TileBinder) variable;
            this.listener = listener2;
            synchronized (this) {
                // Bit 0x2 is set and a rebind is requested, but neither mask in executeBindings()
                // includes it, so a binder change alone binds nothing.
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (6 == variableId) {
            viewModelFlag = true;

            TileData tileData1 = (TileData) variable;
            // Watches the new tile data in local slot 0 so its changes reach onChangeTileState.
            updateRegistration(0, tileData1);
            this.tileState = tileData1;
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
        final TileData tileStateTile = (TileData) this.tileState;

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are reinstalled only on a full rebind, never on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tileView0.setOnClickListener(this.clickListener);
            this.tileView0.setOnLongClickListener(this.longClickListener);
        }
        // Mask 0x5 fires for new data or a full rebind; with null data the binder is still called,
        // with null.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, tileStateTile);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTileState((TileData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeTileState(TileData TileState, int fieldId) {
        // Only field id 0, the whole-object change, marks the image dirty; other field ids return
        // false.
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

    /**
     * Reads the binder and tile data at click time, so a binder set without a rebind still gets
     * the click; with no binder the click is dropped, and the tile data passed may be null.
     */
    @Override
    public final void onItemClick(int callbackId, View callbackArg) {
        TileBinder listener = (TileBinder) this.listener;
        TileData tileState = (TileData) this.tileState;
        if (listener != null) {
            listener.onTileClick(callbackArg, tileState);
        }
    }
}
