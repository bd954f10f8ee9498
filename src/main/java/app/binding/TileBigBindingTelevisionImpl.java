/*
 * Binds a TileData to a television tile's channel logo, image container and title through the
 * component's TileBinder. setVariable stores the binder under id 15 or registers and stores the
 * tile data under id 6, which sets bit 0x1 and requests a rebind. onFieldChange sets the same bit
 * when the registered data reports field 0. executeBindings takes and clears the flags, then, on
 * bit 0x1 or 0x4, reads title, logo flag and channel and hands them to the three binders.
 * invalidateAll sets 0x4. No click listeners are attached.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.resources4.ViewIds;
import app.tile.TileBinder;
import tile.TileData;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public final class TileBigBindingTelevisionImpl extends AbstractBinding {
    /**
     * Only the lock image has no binding expression. It sits in slot 4, so the bindings array
     * needs 5 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this binding's monitor: 0x1 marks replaced or changed tile data and 0x4 a full
     * rebind. Any nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.tile_image_lock, 4);
    }

    public TileBigBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, sViewsWithIds));
    }

    private TileBigBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes this binding's root. Slot 4, the lock image, fills the
        // AppCompatImageView argument, and slot 1 is the container.
        super(bindingComponent, roots[0], (ChannelLogoView) bindings[3], (View) bindings[1], (AppCompatImageView) bindings[4], (TextView) bindings[2]);
        // invalidateAll() below replaces this with 0x4. The mask 5 (0x1 | 0x4) in executeBindings() makes that first pass
        // bind everything.
        this.mDirtyFlags = -1;
        // Every view update goes through getTileBinder(), so a component without a TileBinder is
        // rejected before any view is touched.
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ChannelLogoView) this.iconView).setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        // Tags each root view with this binding, after the mapped views' own tags have been
        // cleared.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean found = false;
        if (15 == variableId) {
            // Stored without a dirty bit, notification or rebind. executeBindings never reads
            // tagObject, so a new binder changes no view.
            this.tagObject = (TileBinder) variable;
        } else {
            if (6 != variableId) {
                // Any other id returns false, telling the caller this binding has no such
                // variable.
                return found;
            }
            TileData DataObject = (TileData) variable;
            // Moves observation slot 0 to the new data, so its later field-0 changes reach
            // onFieldChange and the old object's changes no longer rebind.
            updateRegistration(0, DataObject);
            this.dataObject = DataObject;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen under the lock, so bits set during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence title = null;
        boolean showChannelLogo = false;
        Channel channel = null;
        TileData dataObject = (TileData) this.dataObject;

        // With a null dataObject, title and channel stay null and showChannelLogo stays false, but
        // all three binders still run.
        if ((dirtyFlags & 5) != 0) {

            if (dataObject != null) {
                // read dataObject.title
                title = dataObject.title;
                // read dataObject.showChannelLogo
                showChannelLogo = dataObject.showChannelLogo;
                // read dataObject.channel
                channel = dataObject.channel;
            }
        }
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 5 = 4 binds all three views. A
        // field-0 change gives 0x1 & 5 = 1 with the same result.
        if ((dirtyFlags & 5) != 0) {
            mBindingComponent.getTileBinder().bindChannelLogo((ChannelLogoView) this.iconView, channel, showChannelLogo);
            // The container is cast to AppCompatImageView here, so a view of another type in slot
            // 1 throws ClassCastException.
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) this.container, dataObject);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        switch (fieldIndex) {
            case 0: {
                TileData fieldData = (TileData) object;
                // Only a whole-object notification sets bit 0x1. Other property ids return false
                // and cause no rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

}
