/*
 * Binds the television layout of the small channel tile from a tile state object, with no tap
 * handling. Changes become dirty bits under the object lock. Replacing the state sets 1, fields
 * 17, 10 and 11 set 4, 8 and 16, and a reset sets 32. executeBindings clears the bits and rereads
 * only the fields that the bits call for. It then calls the TileBinder methods whose masks match:
 * visibility, logo, image, title, badge and progress.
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
 * Binding for the channel tile.
 */
public final class TileSmallBindingTelevisionImpl extends ChannelBaseBinding2 {
    /**
     * The view in slot 5, shown or hidden by setVisibilityFlag according to the tile's loading
     * flag.
     */
    public final View lockView2;
    /**
     * The static block puts the lock image's id at slot 8, so mapBindings places that view in slot
     * 8. The super call passes it as the fourth view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() sets it to 32.
     */
    public long dirtyFlags = -1L;

    public TileSmallBindingTelevisionImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View[] views) {
        // Fills a nine-slot array from the root views. views[0] becomes the root of the binding.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 9, null, viewIds));
    }

    private TileSmallBindingTelevisionImpl(final androidx.databinding.DataBindingComponent bindingComponent,
            final View[] views, final Object[] bindings) {
        super(bindingComponent,
        views[0]
        , (ChannelLogoView) bindings[7], (AppCompatImageView) bindings[2]
        , (View) bindings[1], (AppCompatImageView) bindings[8], (ProgressBar) bindings[3]
        , (ImageView) bindings[6], (TextView) bindings[4]
        );
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lockView2 = (View) bindings[5];
        this.lockView2.setTag(null);
        this.logoView.setTag(null);
        this.imageView.setTag(null);
        this.lockView.setTag(null);
        ((ProgressBar) this.progressView).setTag(null);
        ((ImageView) this.overlayView).setTag(null);
        this.labelView.setTag(null);
        // Tags each root view with this binding so data binding can find the binding from any of
        // them.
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

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is observed. Field ids map to bits 0 to 1, 17 to 4, 10 to 8 and 11 to 16,
        // and any other field id returns false.
        if (localFieldId != 0) {
            return false;
        }
        tile.TileData tileState = (tile.TileData) object;

        boolean handled = true;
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
        // An unknown variable id leaves this false, so the caller knows this binding does not own
        // that variable.
        boolean handled = false;
        if (15 == variableId) {
            // Not marked dirty, because executeBindings() never reads viewModelRef.
            this.viewModelRef = (app.tile.TileBinder) variable;
            handled = true;
        } else if (6 == variableId) {
            tile.TileData tileState = (tile.TileData) variable;
            // Registering slot 0 again moves the field-change observer from the old state object
            // to the new one.
            this.updateRegistration(0, tileState);
            this.observableRef = tileState;
            synchronized (this) {
                // Set before requestRebind() is called, so the pass that follows sees the new state.
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read after the bits are cleared. A null state leaves every local below at its default:
        // null, false or 0.
        final tile.TileData tileState = (tile.TileData) this.observableRef;
        Long eventDurationMs = null;
        Channel tileDataChannel = null;
        boolean tileDataShowChannelLogo = false;
        int tileDataContentKind = 0;
        Boolean tileDataIsLoading = null;
        int tileDataHint = 0;
        Long eventProgressMs = null;
        if ((dirtyFlags & 61L) != 0L) {
            // Example: a field 10 change leaves flags at 8. Then 8&61 and 8&57 are nonzero, so
            // both progress values are reread. 8&33 and 8&37 are 0, so only bindProgress runs
            // below.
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

        if ((dirtyFlags & 33L) != 0L) {
            this.mBindingComponent.getTileBinder().setVisibilityFlag(this.lockView2, tileDataIsLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(this.logoView, tileDataChannel, tileDataShowChannelLogo);
            // The whole state object is passed, and it is null when no state has been set.
            this.mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.lockView, tileState);
            this.mBindingComponent.getTileBinder().setVisibilityState((ImageView) this.overlayView, tileDataContentKind);
            this.mBindingComponent.getTileBinder().bindTitle(this.labelView, tileState);
        }
        if ((dirtyFlags & 37L) != 0L) {
            // The hint is 0 when the state is null.
            this.mBindingComponent.getTileBinder().bindBadge(this.imageView, tileDataHint);
        }
        if ((dirtyFlags & 57L) != 0L) {
            // Progress is passed before duration. Both values are null when the state is null.
            this.mBindingComponent.getTileBinder().bindProgress((ProgressBar) this.progressView, eventProgressMs, eventDurationMs);
        }
    }

    static {
        TileSmallBindingTelevisionImpl.viewIds.put(ViewIds.tile_image_lock, 8);
    }
}
