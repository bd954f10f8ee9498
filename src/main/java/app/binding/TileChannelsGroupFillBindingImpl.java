/*
 * Binds a TileData to a tile's primary image and forwards taps on its TileView to a TileBinder.
 * setVariable() stores the tile or the binder and flags it, and onFieldChange() flags the tile
 * when the observed object reports field 0. executeBindings() consumes the flags, attaching the
 * listeners on a full pass and rebinding the image for a tile change or a full pass. Long presses
 * are never consumed.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.util.ViewHelpers;
import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;

public final class TileChannelsGroupFillBindingImpl extends TileBaseBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    public final TileView tileView;
    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;
    /**
     * This initializer runs after the base constructor returns, and invalidateAll() at the end of
     * the constructor then replaces the value with 4.
     */
    public long dirtyFlags = -1L;

    public TileChannelsGroupFillBindingImpl(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view
    ) {
        // Two views are mapped: index 0 becomes tileView and index 1 the primary image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TileChannelsGroupFillBindingImpl(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        super(
            bindingComponent,
            view,
            (AppCompatImageView) bindings[1],
            null
        );
        // Fails with an exception if no binding component was supplied, since executeBindings()
        // reaches the TileBinder through that component.
        ensureBindingComponentIsNotNull(TileBinder.class);

        tileView = (TileView) bindings[0];
        tileView.setTag(null);

        ((AppCompatImageView) primaryImage).setTag(null);
        // Tags the root with this binding under the data binding id, so the binding can be found
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        clickListener = new PositionClickListener(this, 1);
        longClickListener = new LongClickListener(this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full pass. Only on such a pass does executeBindings() attach the click listeners.
            this.dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        tile.TileData tileState = (tile.TileData) object;

        boolean handled = true;
        // Only fieldId 0 sets value 1 and returns true; any other field returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            return handled;
        }

        return false;
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object object) {
        boolean handled = true;
        if (15 == fieldId) {
            // Bit 2 is never tested in executeBindings(). The listener is read at click time instead, so a late
            // assignment still takes effect.
            this.listener = (app.tile.TileBinder) object;
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else {
            handled = false;
            if (6 == fieldId) {
                tile.TileData tileState = (tile.TileData) object;
                // Moves the slot 0 observation to the new tile, so its changes reach
                // onFieldChange().
                this.updateRegistration(0, tileState);
                this.tileState = tileState;
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 1L;
                }
                notifyPropertyChanged(6);
                requestRebind();
                handled = true;
            }
        }

        // True for ids 6 and 15, false for every other id.
        return handled;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;

        synchronized (this) {
            // The flags are read and reset under one lock, so a bit set during the pass is left
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final tile.TileData tileState = (tile.TileData) this.tileState;
        if ((dirtyFlags & 4L) != 0L) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }

        // Example: after setVariable(6, tile) the flags are 1. Since 1 & 4 is 0 the listeners stay
        // as they are, and since 1 & 5 is 1 the image is rebound.
        if ((dirtyFlags & 5L) != 0L) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, tileState);
        }
    }

    @Override
    public final void onItemClick(final int position, final View view) {

        final app.tile.TileBinder binder = (app.tile.TileBinder) listener;
        final tile.TileData tileState = (tile.TileData) this.tileState;

        // The binder and the tile are read at tap time, and a null binder drops the tap.
        if (binder != null) {
            binder.onTileClick(view, tileState);
        }
    }

    @Override
    public final boolean handleLongClick(final View view) {
        final app.tile.TileBinder binder = (app.tile.TileBinder) listener;

        // The view is checked only when a binder is set. The result is false either way, so the
        // long press passes on.
        if (binder != null) {
            Objects.requireNonNull(binder);
            ViewHelpers.ensureParameterNotNull(view, "view");
        }

        return false;
    }
}
