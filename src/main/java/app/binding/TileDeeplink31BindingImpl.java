/*
 * Binds a TileData to a tile's image and channel logo, and forwards taps on its TileView to a
 * TileBinder. setVariable() stores the tile or the handler and flags it, and onFieldChange() flags
 * the tile when the observed object reports field 0. executeBindings() consumes the flags: a full
 * pass attaches the listeners, and a tile change or a full pass binds the logo from the tile's
 * channel and logo switch, then binds the image. Long presses are not consumed.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.util.ViewHelpers;
import app.feed2.Channel;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;
import app.tile.TileBinder;
import tile.TileData;

import java.util.Objects;

public final class TileDeeplink31BindingImpl extends ChannelLogoBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback
{
    /**
     * This initializer runs after the base constructor, and invalidateAll() replaces the value
     * with 4 before the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final TileView tileView;
    public final LongClickListener longClickListener;
    public final PositionClickListener clickListener;

    public TileDeeplink31BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the TileView, index 1 the image and index 2 the
        // channel logo, and the base takes the logo first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TileDeeplink31BindingImpl(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, (ChannelLogoView)bindings[2], (AppCompatImageView)bindings[1]);
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (TileView)bindings[0];
        this.tileView.setTag((Object)null);
        this.logoView.setTag((Object)null);
        this.imageView.setTag((Object)null);
        // Tags the root under the data binding id, so this binding can be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.longClickListener = new LongClickListener((LongClickListener.LongClickHandler)this);
        this.clickListener = new PositionClickListener((PositionClickListener.PositionClickCallback)this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Stays false for any id other than 15 and 6.
        boolean b = false;
        if (15 == variableId) {
            this.tileHandler = (TileBinder)value;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(15);
            this.requestRebind();
            b = true;
        }
        else if (6 == variableId) {
            final TileData item = (TileData)value;
            // Moves the slot 0 observation to the new tile, so its changes come through
            // onFieldChange().
            this.updateRegistration(0, item);
            this.tileItem = item;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
            b = true;
        }
        return b;
    }

    @Override
    public final boolean handleLongClick(final View view) {
        final TileBinder tileHandler = this.tileHandler;
        // The view is checked only when a handler is set. False is returned either way, so the
        // long press is not consumed.
        if (tileHandler != null) {
            Objects.requireNonNull(tileHandler);
            ViewHelpers.ensureParameterNotNull(view, "view");
        }
        return false;
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // The handler and the tile are read at tap time, and with no handler the tap is dropped.
        final TileBinder tileHandler = this.tileHandler;
        final TileData tileData = this.tileItem;
        if (tileHandler != null) {
            tileHandler.onTileClick(view, tileData);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under one lock, so a bit set during the pass stays for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults apply when the tile is null, and the logo is then bound with a null
        // channel and false.
        boolean showChannelLogo = false;
        Channel channel = null;
        final TileData data = this.tileItem;
        // Example: flags 4 after invalidateAll() give 4, so the listeners are attached and the
        // logo and image are both bound; flags 2 after a new handler give 0, so nothing is bound.
        final long itemChanged = 0x5L & dirtyFlags;
        if (itemChanged != 0L && data != null) {
            showChannelLogo = data.showChannelLogo;
            channel = data.channel;
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.tileView.setOnClickListener((View.OnClickListener)this.clickListener);
            this.tileView.setOnLongClickListener((View.OnLongClickListener)this.longClickListener);
        }
        if (itemChanged != 0L) {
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
            this.dirtyFlags = 4;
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
                // Only fieldId 0 sets the tile bit; other fields return false.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
    }
}
