/*
 * Binds tile data to the thumbnail of a clickable portrait tile and routes clicks to the binder.
 * Data set with id 6 is stored in channelData and watched in local slot 0, and both a new object
 * and its changes set bit 0. invalidateAll sets bit 2, whose pass installs the click and
 * long-click listeners on the TileView and binds the image; passes caused only by data rebind just
 * the image. Clicks reaching onItemClick pass the current data to the binder held in viewModel.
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

public final class TilePortraitBindingImpl extends ChannelTileImageBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    /**
     * Both listener objects are created once in the constructor and installed on tileView during
     * the full-rebind pass.
     */
    public final LongClickListener longClickListener;
    public final PositionClickListener clickListener;
    public final TileView tileView;
    // Bit 0: tile data, bit 1: binder, bit 2: full rebind.
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData data = (TileData) this.channelData;
        // Listeners are installed only on a full rebind; data changes leave them as they are.
        if ((flags & 4) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        // Mask 5 covers new data and the full rebind. Example: after a field change the flags are
        // 1, 1 & 4 is 0 and 1 & 5 is 1, so only the image is rebound.
        if ((flags & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, data);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any non-zero value counts as pending, including bit 1 from a binder change, even though
        // that bit binds nothing.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, so both blocks in executeBindings() run next.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the data registered in setVariable, is watched.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChannelData((TileData) object, fieldId);
    }

    private boolean onChangeChannelData(TileData data, int changeType) {
        // Change id 0 is the whole object; other ids return false and set no bit.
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
            // Bit 1 is set, but no block in executeBindings() tests it. The new binder only takes effect at the
            // next click.
            this.viewModel = (TileBinder) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else if (6 != id) {
            // Ids other than 15 and 6 are reported as not handled.
            valueSet = false;
        } else {
            TileData data = (TileData) value;
            // Watches the new data in local slot 0 so later changes reach onFieldChange.
            updateRegistration(0, data);
            this.channelData = data;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return valueSet;
    }

    @Override // app.ui.listeners.PositionClickListener.PositionClickCallback
    public final void onItemClick(int position, View view) {
        TileData data = (TileData) this.channelData;
        TileBinder binder = (TileBinder) this.viewModel;
        if (binder != null) {
            binder.onTileClick(view, data);
        }
    }

    @Override // app.ui.listeners.LongClickListener.LongClickHandler
    public final boolean handleLongClick(View view) {
        // Long clicks on tiles are not consumed.
        return false;
    }

    public TilePortraitBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Slot 0 of the mapped tree is the TileView and slot 1 the thumbnail; the superclass's
        // second image argument gets null.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, null));
    }

    private TilePortraitBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (AppCompatImageView) bindings[1], null);
        // -1 marks every bit; invalidateAll() replaces it with 4, so the first pass installs listeners and
        // binds the image.
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        TileView v = (TileView) bindings[0];
        this.tileView = v;
        v.setTag(null);
        this.thumbnail.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners must exist before invalidateAll(), because the full-rebind block installs them.
        this.clickListener = new PositionClickListener(this, 1);
        this.longClickListener = new LongClickListener(this);
        invalidateAll();
    }
}
