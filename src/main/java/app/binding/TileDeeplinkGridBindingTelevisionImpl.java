/*
 * Binds a tile's channel logo and image for a layout mapped from several root views, redrawing
 * only when a bit in dirtyFlags asks for it. setVariable() stores the TileBinder under id 15 and
 * the TileData under id 6. It registers the TileData as observed object 0, so the tile's change
 * notices come back through onFieldChange(). Bit 1 marks a new or changed TileData and bit 4 a
 * full rebind from invalidateAll(). executeBindings() takes and clears the mask under the lock,
 * then passes the tile's values to the component's TileBinder.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.ViewIds;
import app.tile.TileBinder;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import tile.TileData;

public final class TileDeeplinkGridBindingTelevisionImpl extends ImageHolderBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 4 before any
     * binding runs.
     */
    public long dirtyFlags = -1;

    /**
     * Gives untagged views a slot in the mapped array; the lock image id is put at slot 3, which
     * the constructor hands to the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    public TileDeeplinkGridBindingTelevisionImpl(DataBindingComponent bindings, View[] buttons) {
        this(bindings, buttons, ViewDataBinding.mapBindings(bindings, buttons, 4, null, sViewsWithIds));
    }

    private TileDeeplinkGridBindingTelevisionImpl(DataBindingComponent bindings, View[] buttons, Object[] bindingViews) {
        // Slot 2 is cast to the channel logo view and slots 1 and 3 to image views, with
        // buttons[0] as the root.
        super(bindings, buttons[0], (ChannelLogoView) bindingViews[2],
                (AppCompatImageView) bindingViews[1],
                (AppCompatImageView) bindingViews[3]
        );
        // executeBindings() reaches the binder through mBindingComponent, so a missing component
        // fails here rather than at the first bind.
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindingViews[0]).setTag(null);
        this.container.setTag(null);
        this.view.setTag(null);
        setRootTag(buttons);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean result;
        if (15 == variable) {
            // Only stored: no bit is raised, because executeBindings() never reads viewModel.
            viewModel = (TileBinder) variableValue;

            result = true;
        } else if (6 == variable) {
            TileData tile = (TileData) variableValue;
            // Observing the tile at slot 0 makes its property changes call onFieldChange() with
            // local id 0, replacing any earlier registration there.
            updateRegistration(0, tile);
            this.listener = tile;

            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showChannelLogo = false;
        Channel channel = null;
        TileData tile = (TileData) this.listener;
        // 5 is bit 1 plus bit 4. With a null tile both binder calls still run, receiving a null
        // channel, false and a null tile.
        long tileDirty = dirtyFlags & 5;
        if (tileDirty != 0 && tile != null) {
            showChannelLogo = tile.showChannelLogo;
            channel = tile.channel;
        }
        if (tileDirty != 0) {
            mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) this.container, channel, showChannelLogo);
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.view, tile);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTile((TileData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTile(TileData object, int fieldId) {
        // Only field id 0 marks the tile dirty, and returning true lets the base class schedule
        // the rebind. Other field ids return false and leave the mask alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tile_image_lock, 3);
    }

}
