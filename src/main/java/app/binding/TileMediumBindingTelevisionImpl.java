/*
 * Binds one tile's data to a medium channel tile layout of nine mapped views, all drawn by the
 * TileBinder taken from the binding component. setVariable stores the tile data, registers it for
 * change callbacks and marks it dirty. onFieldChange turns per-field changes into separate dirty
 * bits. executeBindings takes a snapshot of those bits and reruns only the binder calls whose mask
 * they hit. Bit 0x1 is the whole tile data; 0x4, 0x8 and 0x10 are field ids 17, 10 and 11; 0x20 is
 * the full rebind set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.ViewIds;
import app.tile.TileBinder;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import tile.TileData;

public final class TileMediumBindingTelevisionImpl extends ChannelBaseBinding2 {

    /**
     * Maps the lock image's view id to slot 8 of the bindings array, so mapBindings stores the
     * view with that id there; slot 8 is handed to the superclass as an AppCompatImageView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with every bit set, then the constructor's invalidateAll() replaces it with 0x20
     * before any pass runs; each executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * Slot 5 of the mapped views; its visibility follows the tile's isLoading value through
     * setVisibilityFlag.
     */
    public final View lockView4;

    static {
        viewIds.put(ViewIds.tile_image_lock, 8);
    }

    public TileMediumBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings walks the given root views and fills a nine-slot array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 9, null, viewIds));
    }

    private TileMediumBindingTelevisionImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], (ChannelLogoView) bindings[7], (AppCompatImageView) bindings[2],
                (View) bindings[1], (AppCompatImageView) bindings[8], (ProgressBar) bindings[3],
                (ImageView) bindings[6], (TextView) bindings[4]);
        // Every bind call below goes through mBindingComponent.getTileBinder(), so a component without a
        // TileBinder is rejected here rather than during the first bind.
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lockView4 = (View) bindings[5];
        this.lockView4.setTag(null);
        this.logoView.setTag(null);
        this.imageView.setTag(null);
        this.lockView.setTag(null);
        ((ProgressBar) this.progressView).setTag(null);
        ((ImageView) this.overlayView).setTag(null);
        this.labelView.setTag(null);
        // Links the root views to this binding so it can be found from them later.
        setRootTag(views);
        // Sets the flags to 0x20 and schedules the first pass, which runs every binder call with
        // whatever tile data is present, null included.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings() to consume it.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in all three masks (0x21, 0x25, 0x39), so the next pass reruns every binder
            // call; it replaces any pending bits rather than adding to them.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelFlag = false;
        // Id 15 only stores the binder: no dirty bit is set and no rebind is requested, and
        // executeBindings() reads the component's TileBinder, not this field.
        if (15 == variableId) {
            viewModelFlag = true;
            this.viewModelRef = (TileBinder) variable;
        } else if (6 == variableId) {
            viewModelFlag = true;

            TileData viewModel12 = (TileData) variable;
            // Registers the new tile data in local slot 0 so its change callbacks arrive in
            // onFieldChange with localFieldId 0.
            updateRegistration(0, viewModel12);
            this.observableRef = viewModel12;
            synchronized (this) {
                // Bit 0x1 is in every mask, so a new tile object refreshes every view on the next
                // pass.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        // True only for ids 15 and 6; any other id is reported as not handled.
        return viewModelFlag;
    }

    @Override
    public final void executeBindings() {
        final TileData localFieldObservableRef = (TileData) this.observableRef;

        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being bound sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value is read only when the block that uses it will run. When the tile data is
        // null, each value falls back to null, false or 0, and that fallback is what the binder
        // receives.
        final Long eventProgressMsViewModel10 = ((dirtyFlags & 0x39L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.eventProgressMs : null) : null;
        final boolean isVideoLockViewModel34 = ((dirtyFlags & 0x21L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.showChannelLogo : false) : false;
        final Long eventDurationMsViewModel11 = ((dirtyFlags & 0x39L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.eventDurationMs : null) : null;
        final int contentKindViewModel2 = ((dirtyFlags & 0x21L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.contentKind : 0) : 0;
        final Boolean isLoadingViewModel32 = ((dirtyFlags & 0x21L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.isLoading : null) : null;
        final int hintViewModel18 = ((dirtyFlags & 0x25L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.hint : 0) : 0;
        final Channel channelViewModel9 = ((dirtyFlags & 0x21L) != 0) ? ((localFieldObservableRef != null) ? localFieldObservableRef.channel : null) : null;

        // Runs for new tile data or a full rebind. Example: a field-17 change leaves only 0x4 set,
        // and 0x4 & 0x21 is 0, so this block is skipped while the badge block below runs.
        if ((dirtyFlags & 0x21L) != 0) {
            mBindingComponent.getTileBinder().setVisibilityFlag(this.lockView4, isLoadingViewModel32);
            mBindingComponent.getTileBinder().bindChannelLogo(this.logoView, channelViewModel9, isVideoLockViewModel34);
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.lockView, localFieldObservableRef);
            mBindingComponent.getTileBinder().setVisibilityState((ImageView) this.overlayView, contentKindViewModel2);
            mBindingComponent.getTileBinder().bindTitle(this.labelView, localFieldObservableRef);
        }
        // Besides the data and full-rebind bits, covers field id 17; the badge is the only view
        // that uses hint.
        if ((dirtyFlags & 0x25L) != 0) {
            mBindingComponent.getTileBinder().bindBadge(this.imageView, hintViewModel18);
        }
        // Covers field ids 10 (0x8) and 11 (0x10); progress and duration are passed together, so a
        // change to either rebinds the bar with both current values.
        if ((dirtyFlags & 0x39L) != 0) {
            mBindingComponent.getTileBinder().bindProgress((ProgressBar) this.progressView, eventProgressMsViewModel10, eventDurationMsViewModel11);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local slot 0, the tile data registered in setVariable, is watched; a true result
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((TileData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeObservable(TileData observable, int fieldId) {
        // Field id 0 stands for the whole object and sets 0x1; ids 17, 10 and 11 set their own
        // bits; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
