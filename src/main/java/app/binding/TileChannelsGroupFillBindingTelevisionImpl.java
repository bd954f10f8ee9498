/*
 * Binds a TileData to the primary image of a tile that also maps a secondary image, and handles no
 * clicks. A new tile from setVariable(), or a change reported by the observed tile, sets value 1
 * in dirtyFlags and asks for a rebind. executeBindings() takes and clears the flags and calls
 * bindImage() when value 1 or the full-pass value 4 is present.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.tile.TileBinder;
import tile.TileData;

public final class TileChannelsGroupFillBindingTelevisionImpl extends TileBaseBinding {
    /**
     * This initializer runs after the base constructor, and invalidateAll() in the constructor
     * then replaces the value with 4.
     */
    public long dirtyFlags = -1;

    /**
     * Bindings. "Simple" Tile View Holder
     *
     * @param bindingComponent
     * @param views
     */
    public TileChannelsGroupFillBindingTelevisionImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View[] views) {
        // Two views are mapped with no id table: index 0 is the primary image and index 1 the
        // secondary one.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 2, null, null));
    }

    private TileChannelsGroupFillBindingTelevisionImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View[] views,
            final Object[] bindings) {
        super(
            bindingComponent,
            views[0],
            (AppCompatImageView) bindings[0],
            (AppCompatImageView) bindings[1]
        );
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((AppCompatImageView)this.primaryImage).setTag(null);
        ((AppCompatImageView)this.secondaryImage).setTag(null);
        // Tags every view in the array with this binding.
        setRootTag(views);
        this.invalidateAll();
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
            // Bit 4 marks a full pass, and executeBindings() tests it through mask 5.
            this.dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }

        TileData tileState = (TileData)object;

        boolean handled = true;
        // Only fieldId 0 marks the tile dirty; other fields return false.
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
            // No dirty bit is set, because executeBindings() never reads the listener.
            this.listener = (TileBinder)object;
        } else {
            handled = false;
            if (6 == fieldId) {
                TileData tileState = (TileData)object;
                // Moves the slot 0 observation to the new tile.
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

        return handled;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a bit set meanwhile waits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final TileData tileState = (TileData)this.tileState;

        // The tile is passed to bindImage() without a null check.
        if ((dirtyFlags & 5L) != 0L) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView)this.primaryImage, tileState);
        }
    }
}
