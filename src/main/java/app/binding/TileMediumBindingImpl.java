/*
 * Binds a medium tile from one TileData through the component's TileBinder, using separate dirty
 * bits so that a change to one observed field redraws only the views that depend on it.
 * setVariable() stores the TileBinder under id 15 and the TileData under id 6, registering the
 * TileData as observed object 0. onChangeTileData() then maps field ids 0, 17, 10 and 11 to bits
 * 1, 4, 8 and 0x10. executeBindings() takes and clears the mask under the lock, reads only the
 * TileData fields that a set bit needs, and runs four groups of binder calls by mask.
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

/**
 * Keeps the TileBinder in viewModelRef and the TileData in observableRef. Dirty bits are as in
 * TileBindingImpl: 1 tileData, 2 click handler, 4 field 17, 8 field 10, 0x10 field 11, 0x20
 * invalidateAll.
 */
public final class TileMediumBindingImpl extends ChannelBaseBinding2 implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback  {
    /**
     * Set to -1 in the constructor after super() returns; invalidateAll() then replaces it with
     * 0x20.
     */
    public long dirtyFlags;
    public final TileView root;
    /**
     * The slot 5 view, whose visibility setVisibilityFlag() sets from the tile's isLoading value.
     */
    public final View channelLogo;
    public final LongClickListener longClickListener;
    public final PositionClickListener clickListener;

    public TileMediumBindingImpl(DataBindingComponent component, View view) {
        // Maps eight slots from the root view, with no id map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, null));
    }

    // Takes the views that the public constructor mapped once.
    private TileMediumBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 7, 2, 1, 3, 6 and 4 go to the base class along with a null fourth view; slots 0
        // and 5 stay in this class.
        super(component, view,  (ChannelLogoView) bindings[7],
                (AppCompatImageView) bindings[2],
                (View) bindings[1], null,
                (ProgressBar) bindings[3],
                (ImageView) bindings[6],
                (TextView) bindings[4]);
        dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        TileView tileView = (TileView) bindings[0];
        root = tileView;
        tileView.setTag((Object) null);
        View view2 = (View) bindings[5];
        channelLogo = view2;
        view2.setTag((Object) null);
        logoView.setTag((Object) null);
        imageView.setTag((Object) null);
        lockView.setTag((Object) null);
        ((ProgressBar) progressView).setTag((Object) null);
        ((ImageView) overlayView).setTag((Object) null);
        labelView.setTag((Object) null);
        // Tags the root with this binding so the data binding library can find it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Listeners are created before invalidateAll(), whose rebind attaches them to root.
        longClickListener = new LongClickListener(this);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (15 == variableId) {
            viewModelRef = (TileBinder) object;
            synchronized (this) {
                // Bit 2 is in none of the masks in executeBindings(), where 0x3d is 0x20, 0x10, 8,
                // 4 and 1, so a new binder redraws nothing. Clicks read it when they happen.
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            TileData tileData = (TileData) object;
            // Observing the TileData at slot 0 routes its field changes to onChangeTileData().
            updateRegistration(0, tileData);
            observableRef = tileData;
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
        TileBinder binder = (TileBinder) viewModelRef;
        TileData data = (TileData) observableRef;
        boolean z = binder != null;

        // Clicks before a binder is set are ignored; a null tile is still passed to onTileClick().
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
        TileData tileData2 = (TileData) observableRef;
        Channel channel = null;
        Boolean isLoading = null;
        int contentKind;
        Long eventDuration;
        int hint;
        Long eventProgress;
        boolean showChannelLogo;
        // 0x3d is the union of the masks below; with none of those bits set, every value keeps its
        // default.
        if ((dirtyFlag & 0x3dL) != 0L) {
            // 0x39 is bits 1, 8, 0x10 and 0x20, so progress and duration are read for a new tile,
            // a change to field 10 or 11, or a full rebind.
            if ((dirtyFlag & 0x39L) != 0L && tileData2 != null) {
                eventDuration = tileData2.eventDurationMs;
                eventProgress = tileData2.eventProgressMs;
            } else {
                eventDuration = null;
                eventProgress = null;
            }
            // 0x21 is bit 1 or 0x20: these values are read only for a new or wholly changed tile,
            // or a full rebind.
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
            // 0x25 adds bit 4 from field 17. A change to field 17 alone gives 4: 4 & 0x39 and 4 &
            // 0x21 are 0 and 4 & 0x25 is 4, so only the hint is read and only bindBadge() runs.
            hint = (dirtyFlag & 0x25L) != 0L && tileData2 != null ? tileData2.hint : 0;
        } else {
            channel = null;
            eventProgress = null;
            eventDuration = null;
            hint = 0;
            contentKind = 0;
            showChannelLogo = false;
        }

        // Listeners are set only on a full rebind.
        if ((dirtyFlag & 0x20L) != 0L) {
            root.setOnClickListener(clickListener);
            root.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlag & 0x21L) != 0L) {
            // With a null tile these calls receive null, false and 0.
            mBindingComponent.getTileBinder().setVisibilityFlag(channelLogo, isLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(logoView, channel, showChannelLogo);
            mBindingComponent.getTileBinder().bindImage((ImageView) lockView, tileData2);
            mBindingComponent.getTileBinder().setVisibilityState((ImageView) overlayView, contentKind);
            mBindingComponent.getTileBinder().bindTitle(labelView, tileData2);
        }
        if ((dirtyFlag & 0x25L) != 0L) {
            mBindingComponent.getTileBinder().bindBadge(imageView, hint);
        }
        if ((dirtyFlag & 0x39L) != 0L) {
            // Progress and duration are both null when the tile is null.
            mBindingComponent.getTileBinder().bindProgress((ProgressBar) progressView, eventProgress, eventDuration);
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
            // 0x20 alone matches every mask in executeBindings(), so every view group is rebound.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int number, Object object, int version) {
        if (number != 0) {
            return false;
        }
        return onChangeTileData((TileData) object, version);
    }

    private boolean onChangeTileData(TileData tileData, int fieldId) {
        // Field id 0 sets bit 1, and fields 17, 10 and 11 set 4, 8 and 0x10. Any other id returns
        // false with no bit raised.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }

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
