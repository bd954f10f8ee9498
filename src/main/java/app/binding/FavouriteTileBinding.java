/*
 * Binds a favourite-channel tile layout. setVariable stores the view model or channel, marks a
 * dirty bit and schedules a rebind. executeBindings later reads and clears those bits under the
 * object lock and refreshes the tile. A channel change or a full invalidation re-applies tile
 * state and reloads the thumbnail through the component's ChannelTileBinder. The click listener is
 * attached on full invalidation and routes clicks to onItemClick, which reads the view model only
 * at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.channellist2.ChannelTileBinder;
import app.feed2.Channel;
import app.resources4.ViewIds;
import app.ui.listeners.PositionClickListener;
import com.alrelio.diamondcore.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.diamondcore.ui.tile.TileView;

public final class FavouriteTileBinding extends app.binding.ChannelTileImageBinding implements PositionClickListener.PositionClickCallback {

    // dirty flags: 0x1 viewModel, 0x2 channelData, 0x4 invalidate all
    public long mDirtyFlags;

    public FavouriteTileBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a three-slot array from the layout, using sViewsWithIds to place the
        // tagged favourite image at index 2, which the private constructor casts to
        // CustomAppCompatImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FavouriteTileBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (CustomAppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        // Every bit is set here until invalidateAll below narrows the state to the
        // full-invalidation bit 4.
        mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(ChannelTileBinder.class);
        this.tileView = (com.alrelio.diamondcore.ui.tile.TileView) bindings[0];
        this.tileView.setTag(null);
        this.thumbnail.setTag(null);
        // Tags the root with this binding so the binding can be looked up from its view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.onClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs, so any pending view model or channel
                // bits are replaced by bit 4, which executeBindings treats as covering both.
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
        // 15: view model, 5: channel data
        if (15 == variableId) {
            this.viewModel = (ChannelTileBinder) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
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

        // Bit 4 or bit 2 passes the 0x6 mask. For example, setVariable(5, ch) gives 0x2, so tile
        // state and image are refreshed, but 0x2 & 4 is 0, so the listener is not re-attached. A
        // view model change alone (0x1) runs neither block, since the view model is only read in
        // onItemClick.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mBindingComponent.getChannelTileBinder().applyTileState(this.tileView, channelData);
            this.mBindingComponent.getChannelTileBinder().loadChannelImage(this.thumbnail, channelData);
        }
        if ((dirtyFlags & 4L) != 0) {
            this.tileView.setOnClickListener(this.onClickListener);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View v) {
        boolean viewModelIsNull = false;
        ChannelTileBinder viewModel = (ChannelTileBinder) this.viewModel;
        Channel channelData = (Channel) this.channelData;
        // The toggle runs only when a view model has been set, and channelData is passed as
        // stored, even if it is null.
        viewModelIsNull = (viewModel) != (null);
        if (viewModelIsNull) {
            viewModel.toggleFavourite(v, channelData);
        }
    }
    public final com.alrelio.diamondcore.ui.tile.TileView tileView;
    public final PositionClickListener onClickListener;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tile_favourite_image, 2);
    }
}
