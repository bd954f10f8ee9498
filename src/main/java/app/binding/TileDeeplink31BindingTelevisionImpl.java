/*
 * Binds one TileData item's channel logo and image into a multi-root television tile layout, using
 * the TileBinder held by the DataBindingComponent. setVariable and onFieldChange record changes as
 * bits in dirtyFlags. executeBindings later snapshots and clears those bits, then pushes the
 * item's channel and showChannelLogo into logoView and the item itself into imageView. The handler
 * variable is stored but marks nothing dirty, so only an item change or a full invalidation leads
 * to binding work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources4.ViewIds;
import app.feed2.Channel;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import app.tile.TileBinder;
import tile.TileData;

public final class TileDeeplink31BindingTelevisionImpl extends ChannelLogoBinding
{
    /**
     * Bit 0x1 means the item changed and 0x4 means everything must be rebound. The constructor's
     * invalidateAll replaces the initial -1 with 4.
     */
    public long dirtyFlags = -1L;
    /**
     * Maps the lock image's view id to bindings slot 3, so mapBindings captures that view even
     * though no binding expression names it.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public TileDeeplink31BindingTelevisionImpl(final DataBindingComponent component, final View[] roots) {
        // 4 is the size of the bindings array: slots 0 to 2 hold the tagged views and slot 3 holds
        // the lock image from sViewsWithIds.
        this(component, roots, mapBindings(component, roots, 4, null, TileDeeplink31BindingTelevisionImpl.sViewsWithIds));
    }

    private TileDeeplink31BindingTelevisionImpl(final DataBindingComponent component, final View[] roots, final Object[] bindings) {
        // Slot 2 becomes logoView and slot 1 becomes imageView. ensureBindingComponentIsNotNull
        // then checks that the component exists, because executeBindings calls getTileBinder() on
        // it.
        super(component, roots[0], (ChannelLogoView)bindings[2], (AppCompatImageView)bindings[1]);
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.logoView.setTag((Object)null);
        this.imageView.setTag((Object)null);
        // Clears the binding tags on the views and ties this binding to every root view.
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean b = false;
        if (15 == variableId) {
            // The handler is only stored, with no dirty bit or rebind. On its own it causes no
            // binding pass.
            this.tileHandler = (TileBinder)value;
            b = true;
        }
        else if (6 == variableId) {
            final TileData item = (TileData)value;
            // Registers local field 0 on the new item, so its property changes come back through
            // onFieldChange. Passing another item moves the registration to that item.
            this.updateRegistration(0, item);
            this.tileItem = item;
            synchronized (this) {
                // Under the lock, an OR keeps any bits already pending, such as 0x4 from
                // invalidateAll.
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            b = true;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and zeroes them in one locked step. A change that arrives while
            // binding runs sets fresh bits, which are handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean showChannelLogo = false;
        Channel channel = null;
        final TileData data = this.tileItem;
        // 0x5 matches either the item bit or the invalidate-all bit. After construction the flags
        // are 4, and 4 & 5 = 4, so the first pass binds even when the item is null.
        final long itemChanged = dirtyFlags & 0x5L;
        if (itemChanged != 0L && data != null) {
            showChannelLogo = data.showChannelLogo;
            channel = data.channel;
        }
        if (itemChanged != 0L) {
            // With a null item, channel stays null and showChannelLogo stays false. The binder
            // therefore gets (logoView, null, false) and bindImage gets null.
            this.mBindingComponent.getTileBinder().bindChannelLogo(this.logoView, channel, showChannelLogo);
            this.mBindingComponent.getTileBinder().bindImage(this.imageView, data);
        }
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
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final TileData item = (TileData)object;
                // Only field id 0 marks the item dirty. Any other id returns false and leaves the
                // flags as they are.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.tile_image_lock, 3);
    }
}
