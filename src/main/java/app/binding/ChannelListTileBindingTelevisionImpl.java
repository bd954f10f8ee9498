/*
 * Keeps a channel tile's views in step with one observed tile state (variable 6). setVariable and
 * onFieldChange record what changed as bits of dirtyFlags, and executeBindings later copies and
 * clears those bits and passes only the affected views to the component's TileBinder. Bit 1 stands
 * for the whole state, bit 4 for field 17, bits 8 and 16 for fields 10 and 11, and bit 32 for a
 * full rebind. Each group of views is redrawn when its mask shares a bit with the pending flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.ViewIds;
import app.tile.TileBinder;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

/**
 * Binds one tile's state to the channel tile views. Each dirty bit marks which state fields executeBindings()
 * must re-read.
 */
public final class ChannelListTileBindingTelevisionImpl extends ChannelTileBinding {
    /**
     * Maps a view id to its binding slot for views found by id rather than by tag. The static
     * block fills it once, with the lock image's slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final View tileLockView;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows this to 32, the full-rebind
     * bit.
     */
    public long dirtyFlags = -1L;

    /**
     * Resolves the 11 view slots from the inflated views, then hands them to the private
     * constructor.
     */
    public ChannelListTileBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent,
            final View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 11, null, viewIds));
    }

    private ChannelListTileBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent,
            final View[] views, final Object[] bindings) {
        super(bindingComponent,
        views[0],
        (ChannelLogoView) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[10], (ProgressBar) bindings[3], (ImageView) bindings[8]
        , (TextView) bindings[6], (TextView) bindings[4], (View) bindings[5]
        );
        // Fails at once if no binding component was given, since executeBindings reaches
        // TileBinder only through mBindingComponent.
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 7 is kept in this class rather than in the parent binding; like every other view,
        // its tag is cleared once the view has been found.
        this.tileLockView = (View) bindings[7];
        this.tileLockView.setTag(null);
        this.channelLogo.setTag(null);
        this.logoImage.setTag(null);
        this.badgeImage.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.overlay.setTag(null);
        // setRootTag links the root views to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(views);
        this.invalidateAll();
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
            // Bit 32 is in every mask executeBindings() tests (61, 57, 37, 33), so a reset refreshes every view.
            this.dirtyFlags = 32L;
        }

        // requestRebind only schedules executeBindings, so several changes made before the next
        // frame collapse into one pass.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the tile state registered by setVariable, is observed.
        if (localFieldId != 0) {
            return false;
        }
        tile.TileData tileState = (tile.TileData) object;

        boolean handled = true;
        // Field 0 means the whole state may have changed, so bit 1 is set; bit 1 is in every mask
        // and redraws every view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            return handled;
        }
        if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4L;
            }
            return handled;
        }
        if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8L;
            }
            return handled;
        }
        // Other field ids return false and set no bit.
        if (fieldId != 11) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 16L;
        }

        return handled;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean handled = false;
        if (15 == variableId) {
            // No bit is set because executeBindings() never reads clickHandler.
            this.clickHandler = (app.tile.TileBinder) variable;
            handled = true;
        } else if (6 == variableId) {
            tile.TileData tileState = (tile.TileData) variable;
            // Moves the observer at slot 0 from any earlier state to this one, so later property
            // changes arrive as onFieldChange(0, ...).
            this.updateRegistration(0, tileState);
            this.tileData = tileState;
            synchronized (this) {
                // The bit is set before requestRebind() is called, so the pass that follows sees the new
                // state.
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Copying and clearing under the same lock keeps any bit set by onFieldChange() or setVariable() during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null state leaves every value below at its default (null, false, 0), and those
        // defaults are still passed to the binders.
        final tile.TileData tileState = (tile.TileData) this.tileData;
        Long eventDurationMs = null;
        Channel tileDataChannel = null;
        boolean tileDataShowChannelLogo = false;
        int tileDataContentKind = 0;
        Boolean tileDataIsLoading = null;
        int tileDataHint = 0;
        Long eventProgressMs = null;
        // 61 is the union of the three masks below, so when none of their bits is set nothing is
        // read.
        if ((dirtyFlags & 61L) != 0L) {
            if (((dirtyFlags & 57L) != 0L) && (tileState != null)) {
                eventDurationMs = tileState.eventDurationMs;
                eventProgressMs = tileState.eventProgressMs;
            }
            if (((dirtyFlags & 33L) != 0L) && (tileState != null)) {
                tileDataIsLoading = tileState.isLoading;
                tileDataChannel = tileState.channel;
                tileDataShowChannelLogo = tileState.showChannelLogo;
                tileDataContentKind = tileState.contentKind;
            }
            if (((dirtyFlags & 37L) != 0L) && (tileState != null)) {
                tileDataHint = tileState.hint;
            }
        }

        // Bits 32 or 1 (mask 33) redraw the lock, logo, badge, thumbnail, texts and overlay; the
        // lock and the overlay both follow isLoading.
        if ((dirtyFlags & 33L) != 0L) {
            mBindingComponent.getTileBinder().setVisibilityFlag(this.tileLockView, tileDataIsLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(this.channelLogo, tileDataChannel, tileDataShowChannelLogo);
            mBindingComponent.getTileBinder().bindImage(this.badgeImage, tileState);
            mBindingComponent.getTileBinder().setVisibilityState(this.thumbnail, tileDataContentKind);
            mBindingComponent.getTileBinder().bindDescription(this.subtitleText, tileState);
            mBindingComponent.getTileBinder().bindTitle(this.titleText, tileState);
            mBindingComponent.getTileBinder().setVisibilityFlag(this.overlay, tileDataIsLoading);
        }
        // Mask 37 adds bit 4 for field 17. A change to field 17 alone sets 4, and 4 & 37 is 4
        // while 4 & 33 and 4 & 57 are 0, so only the logo image is rebound.
        if ((dirtyFlags & 37L) != 0L) {
            this.mBindingComponent.getTileBinder().bindBadge(this.logoImage, tileDataHint);
        }
        // Mask 57 adds bits 8 and 16, so a change to field 10 or 11 redraws the progress bar from
        // progress and duration together.
        if ((dirtyFlags & 57L) != 0L) {
            mBindingComponent.getTileBinder().bindProgress(this.progressBar, eventProgressMs, eventDurationMs);
        }
    }

    static {
        // The lock image takes slot 10, the last of the 11 slots passed to mapBindings.
        ChannelListTileBindingTelevisionImpl.viewIds.put(ViewIds.tile_image_lock, 10);
    }
}
