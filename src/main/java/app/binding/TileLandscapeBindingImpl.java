/*
 * Binds the thumbnail of a clickable tile and routes its clicks to the stored TileBinder.
 * setVariable() stores the TileBinder under id 15 and the TileData under id 6, registering the
 * TileData as observed object 0 so its changes return through onFieldChange(). executeBindings()
 * attaches the click and long-click listeners only on a full rebind, and redraws the thumbnail
 * through the component's TileBinder. The listeners call back into onItemClick() and
 * handleLongClick(), which read viewModel and channelData at click time rather than at bind time.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;

import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import tile.TileData;
import app.tile.TileBinder;

// Binding for a clickable tile that shows a single image.
public final class TileLandscapeBindingImpl extends ChannelTileImageBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    /**
     * Bit 1 marks tileData replaced or changed, bit 2 viewModel replaced, and bit 4 a full rebind
     * from invalidateAll(). The constructor's call to invalidateAll() replaces the all-ones start value with 4.
     */
    public long dirtyFlags = -1L;
    public final TileView tileView;
    /**
     * Created once with id 1 and this as its callback; executeBindings() attaches it and the
     * long-click helper to tileView.
     */
    public final PositionClickListener clickCallback;
    public final LongClickListener longClickCallback;

    public TileLandscapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TileLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the thumbnail and the base's second image is null; slot 0, the tile view,
        // is kept in this class.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], null);
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        this.thumbnail.setTag(null);
        // Tags the root with this binding so the data binding library can find the binding from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners must exist before invalidateAll(), whose rebind attaches them to
        // tileView.
        this.clickCallback = new PositionClickListener(this, 1);
        this.longClickCallback = new LongClickListener(this);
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

    /**
     * Local field 0 is the id setVariable() registers with tileData. Any other id is left unhandled and
     * returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onTileDataChanged((TileData) object, fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (15 == variableId) {
            this.viewModel = (TileBinder) variable;
            synchronized (this) {
                // Bit 2 is raised and notified, though executeBindings() redraws nothing for it
                // alone.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(15);
            requestRebind();
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            TileData data = (TileData) variable;
            // Observing the new TileData at slot 0 replaces the previous registration there, so
            // only the current tile reports changes.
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
        // Only field id 0 marks tileData dirty; other field ids return false and leave the mask
        // alone.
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
        // 5 is bit 4 plus bit 1, so the image rebinds after invalidateAll() or a tileData change. Bit 2 alone
        // rebinds nothing because clicks read viewModel when they happen.
        long dirtyBits = 5L & dirty;
        // Listeners are set only when bit 4 is present, normally once after construction or after
        // invalidateAll().
        if ((4L & dirty) != 0L) {
            this.tileView.setOnClickListener(this.clickCallback);
            this.tileView.setOnLongClickListener(this.longClickCallback);
        }
        if (dirtyBits != 0L) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, channelData);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        TileBinder binder = (TileBinder) this.viewModel;
        TileData data = (TileData) this.channelData;
        // Clicks before a binder is set are ignored; a null channelData is still passed on to
        // onTileClick().
        if (binder != null) {
            binder.onTileClick(view, data);
        }
    }

    @Override
    public final boolean handleLongClick(View view) {
        TileBinder binder = (TileBinder) this.viewModel;
        if (binder != null) {
            Objects.requireNonNull(binder);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        }
        // Always returns false, so the long click is never reported as consumed.
        return false;
    }
}
