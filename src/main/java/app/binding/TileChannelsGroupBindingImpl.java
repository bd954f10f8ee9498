/*
 * Binds a TileData to a tile's thumbnail and forwards taps on the surrounding TileView to a
 * TileBinder. dirtyFlags uses value 1 for a new or changed tile, 2 for a new binder and 4 for a
 * full pass. setVariable() and onFieldChange() set these values, and executeBindings() consumes
 * them. The listeners are installed only on a full pass, and onItemClick() reads the binder at tap
 * time.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;


import tile.TileData;

public final class TileChannelsGroupBindingImpl extends ChannelTileImageBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    public final PositionClickListener clickListener;
    /**
     * Starts at -1 in the constructor, and invalidateAll() replaces it with 4 before the
     * constructor returns.
     */
    public long dirtyFlags;
    public final LongClickListener longClickListener;
    public final TileView tileView;

    public TileChannelsGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the TileView and index 1 is the thumbnail passed to the
        // base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TileChannelsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], null);
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        this.thumbnail.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.longClickListener = new LongClickListener(this);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object web) {
        // Unknown ids return this false value, while ids 6 and 15 return true.
        boolean continueCodeDecision = false;
        if (6 == variableId) {
            // Observation moves to the new tile under slot 0, which is the slot that
            // onFieldChange() checks.
            updateRegistration(0, (TileData) web);
            this.channelData = (TileData) web;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (15 == variableId) {
            this.viewModel = (TileBinder) web;
            synchronized (this) {
                // Example: after only this call the flags are 2. Both 2 & 4 and 2 & 5 are 0, so
                // the next pass changes no view, and the new binder is used from the next tap.
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else {
            return continueCodeDecision;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTile6((TileData) object, fieldId);
    }

    private boolean onChangeTile6(TileData object, int localVar) {
        // Any fieldId other than 0 leaves the flags alone and returns false.
        if (localVar != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set meanwhile survives for
            // the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TileData channelData2 = (TileData) this.channelData;
        if ((dirtyFlags2 & 4) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        // Example: flags 1 after a new tile give 1 & 5 = 1, so only the thumbnail is rebound;
        // flags 4 after invalidateAll() give 4 & 5 = 4, so the listeners and the thumbnail are
        // both set.
        if ((dirtyFlags2 & 5) != 0) {
            mBindingComponent.getTileBinder().bindImage(this.thumbnail, channelData2);
        }
    }

    @Override
    public void onItemClick(int index, View view) {
        TileBinder viewModel2 = (TileBinder) this.viewModel;
        TileData tile = (TileData) this.channelData;
        boolean viewModelJavaLangObjectNull = false;
        // A tap with no binder does nothing, and the tile is passed as it is, even when it is
        // null.
        if (viewModel2 != null) {
            viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
            viewModel2.onTileClick(view, tile);
        }
    }

    @Override
    public boolean handleLongClick(View view) {
        TileBinder viewModel2 = (TileBinder) this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        if (viewModel2 != null) {
            viewModelJavaLangObjectNull = true;
        }
        // The view goes through ViewHelpers.ensureParameterNotNull() only when a binder is set.
        // False is returned either way, so the long press is not consumed.
        if (viewModelJavaLangObjectNull) {
            Objects.requireNonNull(viewModel2);
            ViewHelpers.ensureParameterNotNull(view, "view");
        }
        return false;
    }
}
