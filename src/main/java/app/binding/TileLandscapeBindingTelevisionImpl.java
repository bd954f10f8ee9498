/*
 * Binds the thumbnail of a tile whose layout is mapped from several root views, with no click
 * handling. Only the TileData under id 6 drives rendering: setVariable() registers it as observed
 * object 0, raises bit 1 and requests a rebind. executeBindings() takes and clears the mask under
 * the lock, then hands the thumbnail and TileData to the component's TileBinder. The overlay image
 * is mapped and untagged but not bound here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tile.TileData;
import app.tile.TileBinder;

// Binding for a pair of images; only the first one is bound to the tile data.
public final class TileLandscapeBindingTelevisionImpl extends ChannelTileImageBinding {
    /**
     * Bit 1 marks tileData replaced or changed and bit 4 the rebind from invalidateAll(). No other bit is ever
     * set.
     */
    public long dirtyFlags = -1L;

    public TileLandscapeBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] root) {
        // Maps two slots across the root view array, with no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TileLandscapeBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 0 becomes the thumbnail and slot 1 the overlay image; root[0] serves as the base
        // root.
        super(bindingComponent, root[0], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[1]);
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.thumbnail.setTag((Object) null);
        this.overlayImage.setTag((Object) null);
        // Tags each root view with this binding so it can be found from any of them.
        setRootTag(root);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the TileData registered in setVariable(); any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onTileDataChanged((TileData) object, fieldId);
    }

    /**
     * viewModel is stored without raising a bit because executeBindings() never reads it.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (15 == variableId) {
            this.viewModel = (TileBinder) variable;
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            TileData data = (TileData) variable;
            updateRegistration(0, data);
            this.channelData = data;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
    }

    private boolean onTileDataChanged(TileData tileData, int fieldId) {
        // Only field id 0 marks the TileData dirty; other field ids return false and raise
        // nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        TileData channelData;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        channelData = (TileData) this.channelData;

        // 5 covers bit 1 and bit 4, and a null channelData still reaches bindImage(). When neither
        // bit is set, for example after a rebind with no change, the image is left as it is.
        if ((dirty & 5L) != 0L) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, channelData);
        }
    }
}
