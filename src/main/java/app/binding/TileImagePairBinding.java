package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.tile.TileBinder;
import tile.TileData;

/**
 * Binds tile data to the main image. The overlay image and the binder are held, but k() never
 * reads them.
 */
public final class TileImagePairBinding extends ChannelTileImageBinding {
    // Bit 0: tile data, bit 2: full rebind.
    public long dirtyFlags;

    @Override
    public final void k() {
        long flags;
        synchronized (this) {
            // Flags are taken and cleared under the setters' lock, so a change during the pass is
            // kept for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData data = (TileData) this.channelData;
        // Mask 5 is data or full rebind. After r() the flags are 4, so the first pass binds the
        // image even with null data.
        if ((flags & 5) != 0) {
            H.c().bindImage(this.mainImage, data);
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void r() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        D();
    }

    @Override
    public final boolean y(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChannelData((TileData) object, fieldId);
    }

    private boolean onChangeChannelData(TileData data, int changeType) {
        if (changeType == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean J(int id, Object value) {
        boolean valueSet = true;
        if (15 == id) {
            // Setting the binder marks nothing dirty, because no pass reads it.
            this.viewModel = (TileBinder) value;
        } else if (6 != id) {
            valueSet = false;
        } else {
            TileData data = (TileData) value;
            L(0, data);
            this.channelData = data;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            e(6);
            D();
        }
        return valueSet;
    }

    public TileImagePairBinding(f_2 _bindingComponent, View[] roots) {
        this(_bindingComponent, roots, ViewDataBinding.x(_bindingComponent, roots, 2, null));
    }

    private TileImagePairBinding(f_2 _bindingComponent, View[] roots, Object[] bindings) {
        super(_bindingComponent, roots[0], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[1]);
        this.dirtyFlags = -1;
        j(TileBinder.class);
        this.mainImage.setTag(null);
        this.overlayImage.setTag(null);
        I(roots);
        r();
    }
}
