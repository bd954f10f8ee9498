/*
 * Binds a television tile from a TileData: loading overlays, channel logo, image, thumbnail
 * visibility, title, description, badge and progress, all through the component's TileBinder. Each
 * observed TileData property sets its own dirty bit (17 sets 4, 10 sets 8, 11 sets 0x10), new data
 * or a whole-object change sets 1, and invalidateAll sets 0x20. executeBindings snapshots and
 * clears the flags, reads only the TileData fields whose mask is hit, and runs only the binder
 * calls of those groups, so one property change redraws one group of views.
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
import tile.TileData;
import app.resources4.ViewIds;
import app.tile.TileBinder;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

/**
 * Uses the same dirty bits as TileBindingImpl, except that the click handler sets none and no
 * click listeners are attached.
 */
public final class TileBindingTelevisionImpl extends ChannelTileBinding {
    /**
     * Maps the tile_image_lock view id to binding index 10, so mapBindings finds that view by its
     * id.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final View overlayView;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(ViewIds.tile_image_lock, 10);
    }

    public TileBindingTelevisionImpl(DataBindingComponent component, View[] views) {
        // Eleven binding slots are filled from all the root views; viewIds supplies index 10.
        this(component, views, ViewDataBinding.mapBindings(component, views, 11, null, viewIds));
    }

    // Takes the views that the public constructor mapped once.
    private TileBindingTelevisionImpl(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0],  (ChannelLogoView) bindings[9],
                (AppCompatImageView) bindings[2],
                (View) bindings[1],
                 (AppCompatImageView) bindings[10],
                 (ProgressBar) bindings[3],
                 (ImageView) bindings[8],
                 (TextView) bindings[6],
                 (TextView) bindings[4],
                 (View) bindings[5]);
        // Every bit is set until invalidateAll below narrows the flags to 0x20.
        dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Index 7 is kept in this class rather than the superclass and receives the loading flag
        // in executeBindings.
        View view = (View) bindings[7];
        overlayView = view;
        view.setTag((Object) null);
        channelLogo.setTag((Object) null);
        logoImage.setTag((Object) null);
        overlay.setTag((Object) null);
        progressBar.setTag((Object) null);
        thumbnail.setTag((Object) null);
        subtitleText.setTag((Object) null);
        titleText.setTag((Object) null);
        contentView.setTag((Object) null);
        // Tags the root views with this binding once the mapped views' tags are cleared.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The handler is stored without a dirty bit or a rebind, since no binding below reads it.
        if (15 == variableId) {
            clickHandler = ((TileBinder) object);
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            TileData tileData = (TileData) object;
            // Slot 0 ties this TileData's property changes to onFieldChange; the data bit 1 then
            // redraws every group.
            updateRegistration(0, tileData);
            this.tileData = tileData;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        TileData tileData2 = tileData;
        Channel channel = null;
        Boolean isLoading = null;
        int contentKind;
        Long eventDurationMs;
        int hint;
        Long eventProgressMs;
        boolean isShowChannelLogo;
        // 0x3d covers every bit except 2, which nothing sets; masks 0x39, 0x21 and 0x25 each
        // combine one group's property bits with the data bit 1 and the full-rebind bit 0x20.
        // Example: a change to property 17 sets the flags to 4, so only hint is read (4 & 0x25),
        // the other values keep their defaults, and only bindBadge runs.
        if ((dirtyFlag & 0x3dL) != 0L) {
            if ((dirtyFlag & 0x39L) != 0L && tileData2 != null) {
                eventDurationMs = tileData2.eventDurationMs;
                eventProgressMs = tileData2.eventProgressMs;
            } else {
                eventDurationMs = null;
                eventProgressMs = null;
            }
            if ((dirtyFlag & 0x21L) != 0L && tileData2 != null) {
                isLoading = tileData2.isLoading;
                channel = tileData2.channel;
                isShowChannelLogo = tileData2.showChannelLogo;
                contentKind = tileData2.contentKind;
            } else {
                isLoading = null;
                isShowChannelLogo = false;
                contentKind = 0;
            }
            hint = (dirtyFlag & 0x25L) != 0L && tileData2 != null ? tileData2.hint : 0;
        } else {
            channel = null;
            eventProgressMs = null;
            eventDurationMs = null;
            hint = 0;
            contentKind = 0;
            isShowChannelLogo = false;
        }

        // Loading state, logo, image, thumbnail visibility, description and title depend on the
        // whole object only, so they rebind just for bit 1 or 0x20.
        if ((dirtyFlag & 0x21L) != 0L) {
            mBindingComponent.getTileBinder().setVisibilityFlag(overlayView, isLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(channelLogo, channel, isShowChannelLogo);
            mBindingComponent.getTileBinder().bindImage((AppCompatImageView) overlay, tileData2);
            mBindingComponent.getTileBinder().setVisibilityState(thumbnail, contentKind);
            mBindingComponent.getTileBinder().bindDescription(subtitleText, tileData2);
            mBindingComponent.getTileBinder().bindTitle(titleText, tileData2);
            mBindingComponent.getTileBinder().setVisibilityFlag(contentView, isLoading);
        }
        // A property 17 change or a whole-data change rebinds the badge from hint; with null data
        // hint is 0.
        if ((dirtyFlag & 0x25L) != 0L) {
            mBindingComponent.getTileBinder().bindBadge(logoImage, hint);
        }
        // Properties 10 and 11 both feed the progress bar; with null data both values reach
        // bindProgress as null.
        if ((dirtyFlag & 0x39L) != 0L) {
            mBindingComponent.getTileBinder().bindProgress(progressBar, eventProgressMs, eventDurationMs);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask, so a full rebind redraws all views, passing nulls, false
            // and 0 when no data is set.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int number, Object object, int version) {
        // Only slot 0, the registered TileData, is observed.
        if (number != 0) {
            return false;
        }
        return onChangeTileData((TileData) object, version);
    }

    private boolean onChangeTileData(TileData tileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
        } else {
            return false;
        }
        return true;
    }
}
