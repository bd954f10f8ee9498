/*
 * Binds the lock variant of the favourite tile, built from an array of root views, where only the
 * channel drives rendering. Setting the channel marks bit 2 and schedules a rebind, and
 * executeBindings then reloads the thumbnail through the component's ChannelTileBinder. The view
 * model is accepted and stored but never marks a flag. No click listener or tile state is applied.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.channellist2.ChannelTileBinder;
import app.feed2.Channel;
import app.resources4.ViewIds;
import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;

public final class FavouriteTileLockBinding extends app.binding.ChannelTileImageBinding  {

    // dirty flags: 0x2 channelData, 0x4 invalidate all
    public long mDirtyFlags;

    public FavouriteTileLockBinding(final DataBindingComponent bindingComponent, final android.view.View[] roots) {
        // The layout's root views are mapped together into three slots, with the tagged favourite
        // image placed at index 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private FavouriteTileLockBinding(final DataBindingComponent bindingComponent, final android.view.View[] roots, final Object[] bindings) {
        super(bindingComponent, roots[0], (CustomAppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(ChannelTileBinder.class);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.thumbnail.setTag(null);
        // There is no single root view here, so the binding tag is set on the root array instead
        // of one view.
        this.setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // 15: view model (only stored), 5: channel data
        if (15 == variableId) {
            // This branch returns true without setting a dirty bit or requesting a rebind, so
            // storing the view model alone leaves hasPendingBindings and the layout unchanged.
            this.viewModel = (ChannelTileBinder) variable;
        }
        else if (5 == variableId) {
            this.channelData = (Channel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Channel channelData = (Channel) this.channelData;


        // Bit 2 from a channel change or bit 4 from invalidateAll passes the 0x6 mask. For
        // example, right after construction the flags are 4 and 4 & 6 = 4, so the first pass loads
        // the image even if no channel was set yet.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mBindingComponent.getChannelTileBinder().loadChannelImage(this.thumbnail, channelData);
        }
    }
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tile_favourite_image, 2);
    }
}
