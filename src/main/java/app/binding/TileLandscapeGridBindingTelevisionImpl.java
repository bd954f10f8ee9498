/*
 * Binds the primary image of a grid tile whose layout is mapped from several root views, with no
 * click handling. setVariable() stores the TileBinder under id 15 without raising a bit. It also
 * stores the TileData under id 6, registering it as observed object 0 and raising bit 1. Bit 4
 * comes from invalidateAll(). executeBindings() takes and clears the mask under the lock, and
 * calls the component's TileBinder with the image and the TileData when bit 1 or bit 4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tile.TileData;
import app.resources4.ViewIds;
import app.tile.TileBinder;

public final class TileLandscapeGridBindingTelevisionImpl extends TileBaseBinding  {
    /**
     * Gives the untagged lock image a slot: its id maps to slot 2, which the constructor passes as
     * the base's second image.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(ViewIds.tile_image_lock, 2);
    }

    public TileLandscapeGridBindingTelevisionImpl(DataBindingComponent component, View[] views) {
        // Three slots are mapped across the root view array.
        this(component, views, ViewDataBinding.mapBindings(component, views, 3, null, viewIds));
    }

    // Takes the views that the public constructor mapped once.
    private TileLandscapeGridBindingTelevisionImpl(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2]);
        // Set only after super() returns, then overwritten with 4 by invalidateAll() below.
        dirtyFlags = -1L;
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ((AppCompatImageView) primaryImage).setTag((Object) null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean hasObject = true;
        if (15 == variableId) {
            // No bit is raised, since executeBindings() does not read listener.
            listener = (TileBinder) value;
            return hasObject;
        } else if (6 == variableId) {
            TileData tileData = (TileData) value;
            updateRegistration(0, tileData);
            tileState = tileData;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return hasObject;
        } else {
            hasObject = false;
        }
        return hasObject;
    }

    @Override
    public final void executeBindings() {
        TileData tileData;
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        TileData tileData2 = (TileData) tileState;
        // tileData stays null when neither bit 1 nor bit 4 is set, but it is only passed on under
        // the same test below.
        if ((dirtyFlag & 5L) != 0L) {
            tileData = tileData2;
        } else {
            tileData = null;
        }
        if ((dirtyFlag & 5L) != 0L) {
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) primaryImage, tileData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // Local id 0 is the TileData observed since setVariable(); any other id returns false.
        if (index != 0) {
            return false;
        }
        return onChangeTileState((TileData) object, fieldId);
    }

    private boolean onChangeTileState(TileData tileData, int fieldId) {
        // Only field id 0 marks the TileData dirty; other field ids return false with no bit
        // raised.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
