/*
 * Binds tile data to the primary image of a clickable grid tile and sends clicks to the binder
 * stored in listener. The tile data (id 6) is kept in tileState and watched in local slot 0, the
 * binder (id 15) sets bit 2, and invalidateAll sets bit 4. executeBindings installs both listeners
 * only on bit 4 and rebinds the image when bit 1 or 4 is set, so a binder change alone leads to a
 * pass that binds nothing. Long clicks always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import com.alrelio.diamondcore.ui.tile.TileView;
import tile.TileData;

import java.util.Objects;

public final class TilePortraitGridBindingImpl extends TileBaseBinding implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {
    /**
     * Maps the lock image's view id to slot 2, which the constructor passes to the superclass as
     * its second image. The map is filled by the static block at the end of the class.
     */
    public static final SparseIntArray viewIdMap;
    // Bit 1: tile state changed, bit 2: listener changed, bit 4: full rebind pending.
    public long dirtyFlags;
    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;
    public final TileView tileView;

    public TilePortraitGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the TileView, 1 the primary image, and 2 the lock image found through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private TilePortraitGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
        // -1 marks every bit until invalidateAll() below replaces it with 4.
        this.dirtyFlags = -1L;
        ensureBindingComponentIsNotNull(TileBinder.class);
        TileView tileView = (TileView) bindings[0];
        this.tileView = tileView;
        tileView.setTag(null);
        this.primaryImage.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll(), whose full-rebind pass installs them.
        this.longClickListener = new LongClickListener(this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // Read and cleared under the lock so bits set during binding wait for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData tileState = (TileData) this.tileState;
        // Mask 5 is new data or full rebind. Example: a binder change leaves flags at 2; 2 & 4 and
        // 2 & 5 are both 0, so nothing is rebound.
        long tileStateFlags = flags & 5;
        if ((flags & 4) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        if (tileStateFlags != 0) {
            this.mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.primaryImage, tileState);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bit 2 from a binder change also counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, which both blocks test.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        TileData tileState = (TileData) object;
        // Only change id 0, the whole object, sets bit 1; other ids and other slots return false,
        // which requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.ui.listeners.LongClickListener.LongClickHandler
    public final boolean handleLongClick(View view) {
        TileBinder listener = (TileBinder) this.listener;
        // With a binder set, the view is checked for null and a null view throws a
        // NullPointerException; otherwise the result is false, so the long click is not consumed.
        boolean hasListener = listener != null;
        if (hasListener) {
            Objects.requireNonNull(listener);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        }
        return false;
    }

    @Override // app.ui.listeners.PositionClickListener.PositionClickCallback
    public final void onItemClick(int position, View view) {
        // Binder and data are read at click time; without a binder the click is dropped, and the
        // data passed may be null.
        TileBinder listener = (TileBinder) this.listener;
        TileData tileState = (TileData) this.tileState;
        if (listener != null) {
            listener.onTileClick(view, tileState);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object object) {
        if (15 == variableId) {
            this.listener = (TileBinder) object;
            synchronized (this) {
                // Bit 2 is set and a rebind requested, though no mask in executeBindings()
                // includes it.
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
            return true;
        }
        if (6 != variableId) {
            return false;
        }
        TileData tileState = (TileData) object;
        // Watches the new data in local slot 0 so its changes reach onFieldChange.
        updateRegistration(0, tileState);
        this.tileState = tileState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }

    static {
        // Runs at class initialization, before any instance exists, so mapBindings always sees the
        // filled map.
        SparseIntArray viewIds = new SparseIntArray();
        viewIdMap = viewIds;
        viewIds.put(ViewIds.tile_image_lock, 2);
    }
}
