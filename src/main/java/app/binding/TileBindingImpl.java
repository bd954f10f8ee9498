/*
 * Binds one content tile: setVariable stores a click handler and a TileData, and executeBindings
 * delegates every view update to the TileBinder supplied by the binding component. TileData is
 * observed as local field 0. A whole-object change refreshes every view, while changes to field
 * ids 17, 10 and 11 refresh only the badge or the progress bar. Clicks on the tile root reach the
 * click handler through a PositionClickListener, and long clicks are registered but never
 * consumed. Dirty bits are read and cleared under this object's lock.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import tile.TileData;
import app.tile.TileBinder;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;

public final class TileBindingImpl extends ChannelTileBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback  {
    /**
     * Dirty bits are 0x1 TileData, 0x2 click handler, 0x4 field 17, 0x8 field 10, 0x10 field 11
     * and 0x20 full rebind. The value starts at -1 until the constructor's invalidateAll sets
     * 0x20.
     */
    public long dirtyFlags;
    public final TileView root;
    public final View channelLogo4;
    public final View lockView;
    public final LongClickListener longClickListener;
    public final PositionClickListener clickListener;

    public TileBindingImpl(DataBindingComponent component, View view) {
        // Collects ten tagged views from the inflated hierarchy into slots 0 to 9.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, null));
    }

    // Takes the views that the public constructor mapped once.
    private TileBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 (the TileView root) and slots 5 and 7 are kept in this class. The other slots go
        // to the base class, with two base parameters left null.
        super(component, view, (ChannelLogoView) bindings[9],
                (AppCompatImageView) bindings[2],
                (View) null,
                null, (ProgressBar) bindings[3],
                (ImageView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (View) bindings[1]);
        dirtyFlags = -1L;
        // Fails at construction when no binding component was supplied, since every update in
        // executeBindings goes through its TileBinder.
        ensureBindingComponentIsNotNull(TileBinder.class);
        TileView tileView = (TileView) bindings[0];
        root = tileView;
        tileView.setTag((Object) null);
        View view2 = (View) bindings[5];
        channelLogo4 = view2;
        view2.setTag((Object) null);
        View view3 = (View) bindings[7];
        lockView = view3;
        view3.setTag((Object) null);
        channelLogo.setTag((Object) null);
        logoImage.setTag((Object) null);
        overlay.setTag((Object) null);
        progressBar.setTag((Object) null);
        thumbnail.setTag((Object) null);
        subtitleText.setTag((Object) null);
        titleText.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        longClickListener = new LongClickListener(this);
        // The only callback id is 1, and onItemClick ignores it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (15 == variableId) {
            // The handler is read again on each click, so its bit 0x2 appears in no mask of
            // executeBindings and changes no view.
            clickHandler = (TileBinder) object;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            TileData tileData = (TileData) object;
            // Observing the new TileData as local field 0 lets its property changes reach
            // onChangeTileData, and the previous TileData is no longer observed.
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
    public final boolean handleLongClick(View view) {
        // Long clicks are never consumed.
        return false;
    }

    @Override
    public final void onItemClick(int number, View view) {
        // Without a click handler the click is dropped. The TileData is passed along even when it
        // is null.
        TileBinder binder = clickHandler;
        TileData data = tileData;
        boolean z = binder != null;
        if (z) {
            binder.onTileClick(view, data);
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
        Long eventDuration;
        int hint;
        Long eventProgress;
        boolean showChannelLogo;
        // Values are read from TileData only for the masks that use them. Example: with only bit
        // 0x4 set, just the hint is read and bindBadge is the only binder call.
        if ((dirtyFlag & 0x3dL) != 0L) {
            if ((dirtyFlag & 0x39L) != 0L && tileData2 != null) {
                eventDuration = tileData2.eventDurationMs;
                eventProgress = tileData2.eventProgressMs;
            } else {
                eventDuration = null;
                eventProgress = null;
            }
            if ((dirtyFlag & 0x21L) != 0L && tileData2 != null) {
                isLoading = tileData2.isLoading;
                channel = tileData2.channel;
                showChannelLogo = tileData2.showChannelLogo;
                contentKind = tileData2.contentKind;
            } else {
                isLoading = null;
                showChannelLogo = false;
                contentKind = 0;
            }
            hint = (dirtyFlag & 0x25L) != 0L && tileData2 != null ? tileData2.hint : 0;
        } else {
            channel = null;
            eventProgress = null;
            eventDuration = null;
            hint = 0;
            contentKind = 0;
            showChannelLogo = false;
        }
        if ((dirtyFlag & 0x20L) != 0L) {
            // The listeners are attached only on a full rebind.
            root.setOnClickListener(clickListener);
            root.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlag & 0x21L) != 0L) {
            // Both views take their visibility from the same isLoading flag, which is null when
            // TileData is null.
            mBindingComponent.getTileBinder().setVisibilityFlag(channelLogo4, isLoading);
            mBindingComponent.getTileBinder().setVisibilityFlag(lockView, isLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(channelLogo, channel, showChannelLogo);
            mBindingComponent.getTileBinder().bindImage((ImageView) overlay, tileData2);
            mBindingComponent.getTileBinder().setVisibilityState(thumbnail, contentKind);
            mBindingComponent.getTileBinder().bindDescription(subtitleText, tileData2);
            mBindingComponent.getTileBinder().bindTitle(titleText, tileData2);
        }
        if ((dirtyFlag & 0x25L) != 0L) {
            mBindingComponent.getTileBinder().bindBadge(logoImage, hint);
        }
        if ((dirtyFlag & 0x39L) != 0L) {
            // Field ids 10 and 11 both lead here, so a change to either refreshes progress and
            // duration together.
            mBindingComponent.getTileBinder().bindProgress(progressBar, eventProgress, eventDuration);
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
            // Overwrites the bits, because 0x20 is part of every mask in executeBindings.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int number, Object object, int version) {
        // Only TileData is registered, so any other local id is ignored.
        if (number != 0) {
            return false;
        }
        return onChangeTileData((TileData) object, version);
    }

    private boolean onChangeTileData(TileData tileData, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, which every data mask includes.
        // Unknown field ids return false and cause no rebind.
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
