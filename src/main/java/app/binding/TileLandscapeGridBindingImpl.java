/*
 * Binds the primary image of a clickable grid tile and forwards clicks to the stored TileBinder.
 * setVariable() takes the TileData under id 6, registering it as observed object 0, and the
 * TileBinder under id 15. Each raises its own dirty bit and requests a rebind. executeBindings()
 * takes and clears the mask under the lock, redraws the image through the component's TileBinder,
 * and attaches the click helpers only on a full rebind. Those helpers call onItemClick() and
 * handleLongClick(), which read listener and tileState when the click happens.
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

import java.util.Objects;

public final class TileLandscapeGridBindingImpl extends TileBaseBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    public final TileView tileView;
    public final LongClickListener onLongClickListener;
    public final PositionClickListener onClickListener;
    /**
     * Bit 1 marks tileState, bit 2 listener and bit 4 invalidateAll(); the constructor replaces
     * the all-ones start with 4.
     */
    public long dirtyFlags = -1L;

    public TileLandscapeGridBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private TileLandscapeGridBindingImpl(DataBindingComponent component, View root, Object[] shapeItems) {
        // Slot 1 becomes primaryImage and the base's second image is null; slot 0, the tile view,
        // is kept here.
        super(component, root, (AppCompatImageView) shapeItems[1], null);
        // The click helpers are created before invalidateAll(), whose rebind attaches them to
        // tileView.
        onLongClickListener = new LongClickListener(this);
        onClickListener = new PositionClickListener(this, 1);
        ensureBindingComponentIsNotNull(TileBinder.class);
        tileView = (TileView) shapeItems[0];
        tileView.setTag(null);
        ((AppCompatImageView) primaryImage).setTag(null);
        // Tags the root with this binding so the data binding library can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTileData(fieldId, (TileData) object);
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean handled = true;
        // The first parameter is a variable id: 6 for the TileData and 15 for the TileBinder; any
        // other id returns false.
        switch (localFieldId) {
            case 6:
                // Observing the TileData at slot 0 routes its changes to onFieldChange() with
                // local id 0.
                updateRegistration(0, (TileData) object);
                tileState = (TileData) object;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                break;
            case 15:
                listener = (TileBinder) object;
                synchronized (this) {
                    // Bit 2 alone rebinds nothing in executeBindings(); clicks read listener when
                    // they happen.
                    dirtyFlags |= 2L;
                }
                notifyPropertyChanged(15);
                requestRebind();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        TileData tileState;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        tileState = (TileData) this.tileState;
        // 5 is bit 1 plus bit 4, so the image is redrawn after a TileData change or
        // invalidateAll(), with null passed through unchanged.
        if ((dirtyFlagsLocal & 5L) != 0) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) primaryImage, tileState);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlagsLocal & 4L) != 0) {
            tileView.setOnClickListener(onClickListener);
            tileView.setOnLongClickListener(onLongClickListener);
        }
    }

    private boolean onChangeTileData(int fieldId, TileData tileData) {
        // Only field id 0 marks the TileData dirty; other field ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        TileBinder listenerNullChecked;
        TileData tileState;
        listenerNullChecked = (TileBinder) listener;
        tileState = (TileData) this.tileState;
        // Clicks before a listener is set are ignored; a null tileState is still passed to
        // onTileClick().
        if (listenerNullChecked == null) {
            return;
        }
        listenerNullChecked.onTileClick(view, tileState);
    }

    @Override
    public boolean handleLongClick(View view) {
        TileBinder listenerNullChecked;
        listenerNullChecked = (TileBinder) listener;
        if (listenerNullChecked == null) {
            return false;
        }
        Objects.requireNonNull(listenerNullChecked);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // With or without a listener the result is false, so long clicks are never reported as
        // consumed.
        return false;
    }
}
