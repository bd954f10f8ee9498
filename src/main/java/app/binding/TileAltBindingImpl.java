/*
 * Binds a TileData programme tile to its views: image, title, description, channel logo, status
 * icon, badge, progress bar and favourite icon. setVariable stores the tile data and three click
 * collaborators, and registers the tile data as observable so that its field changes return
 * through onFieldChange; executeBindings also registers the tile's ButtonsData. Each change source
 * sets its own dirty bit, and executeBindings maps groups of bits to the views they affect, so a
 * single field change refreshes only those views. View updates go to the TileBinder taken from the
 * DataBindingComponent, while the TileBinder set as variable 15 only receives tile clicks.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed2.Channel;


import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.common.IconTextView;
import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;

import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import tile.ButtonsData;
import tile.TileData;
import app.tile.TileBinder;
import app.ui2.FeedItemStateUpdater;
import app.ui2.RippleView;
import app.ui2.SingletonHolder;

// Programme tile binding with tile click, long click and favourite icon click handling.
public final class TileAltBindingImpl extends AbstractTileBinding implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    /**
     * Maps info_area to slot 11, the last of the 12 slots; slots 0 to 10 are the tagged views that
     * are passed to the parent or kept in fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View channelNameView;
    public final PositionClickListener clickCallback;
    public final View durationView;
    /**
     * Bit meanings: 1 is any buttons data change, 2 a new tile or a whole-tile change, 4, 8 and
     * 0x10 the click variables, 0x20 buttons field 13, 0x40 tile field 17, 0x80 tile field 10,
     * 0x100 tile field 11, and 0x200 a full rebind. Starting at -1 leaves a rebind pending from
     * construction.
     */
    public long dirtyFlags = -1L;
    public final LongClickListener longClickCallback;
    public final PositionClickListener favouriteCallback;

    static {
        sViewsWithIds.put(ViewIds.info_area, 11);
    }

    public TileAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private TileAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TileView) bindings[0], (ChannelLogoView) bindings[10], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1], (ProgressBar) bindings[3], (AppCompatImageView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[5], (IconTextView) bindings[4]);
        // Fails at construction when no binding component was supplied, because executeBindings()
        // draws its TileBinder from it.
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.channelNameView = (View) bindings[6];
        this.channelNameView.setTag(null);
        this.durationView = (View) bindings[8];
        this.durationView.setTag(null);
        this.tileView.setTag(null);
        this.channelLogo.setTag(null);
        this.imageOverlay.setTag(null);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.statusImage.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.iconText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are built before invalidateAll() so the first full rebind attaches
        // non-null callbacks; the ids 3 and 1 are the sources that onItemClick() tells apart.
        this.longClickCallback = new LongClickListener(this);
        this.favouriteCallback = new PositionClickListener(this, 3);
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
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
            // 0x200 is in every mask that executeBindings() tests, so a full invalidation rebinds
            // every view and reattaches the click listeners.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is buttonsData, registered in executeBindings(). Local field 1 is tileData, registered in
     * setVariable().
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onTileDataChanged((TileData) object, fieldId);
        }
        return onButtonsDataChanged((ButtonsData) object, fieldId);
    }

    /**
     * Bits 4, 8 and 0x10 are never tested in executeBindings(). Listener, actions and binder are read when a
     * click happens.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.itemStatusAction = (FeedItemStateUpdater.ActionCallback) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else if (2 == variableId) {
            this.tileModel = (SingletonHolder) variable;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (6 == variableId) {
            TileData data = (TileData) variable;
            // Moves the observable registration for local field 1 to the new tile data, so changes
            // to the previous object stop reaching onFieldChange().
            updateRegistration(1, data);
            this.channel = data;
            synchronized (this) {
                // Bit 2 is in every mask except the listener-only 0x200 check, so a new tile
                // rebinds all views without reattaching the listeners.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (15 == variableId) {
            this.handler = (TileBinder) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Field 0 and field 13 raise separate bits. executeBindings() treats both the same through mask 0x223.
     */
    private boolean onButtonsDataChanged(ButtonsData buttonData, int fieldId) {
        if (fieldId != 0) {
            if (fieldId != 13) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            // Returning true makes the library schedule a rebind; any other field id returns false
            // and causes none.
            return true;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * For example, tile field 17 sets 0x40, which among the inner masks only the badge mask 0x242
     * contains, so the next pass rebinds only the badge. Field 10 or 11 reaches only the progress
     * mask 0x382, field 0 sets bit 2 and refreshes everything, and unknown fields return false.
     */
    private boolean onTileDataChanged(TileData object, int fieldId) {
        if (fieldId != 0) {
            if (fieldId != 10) {
                if (fieldId != 11) {
                    if (fieldId != 17) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final boolean handleLongClick(View view) {
        TileBinder binder = this.handler;
        if (binder != null) {
            Objects.requireNonNull(binder);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        }
        return false;
    }

    // Source 1 is the tile itself, source 3 the favourite icon.
    @Override
    public final void onItemClick(int position, View view) {
        if (position != 1) {
            if (position == 3) {
                FeedItemStateUpdater.ActionCallback listener = this.itemStatusAction;
                SingletonHolder actions = this.tileModel;
                TileData data = this.channel;
                // A favourite click does nothing until both the actions holder and the tile data
                // are set; itemStatusAction is also required, and the check below throws if it was
                // never set.
                if (actions != null && data != null) {
                    ButtonsData buttons = data.buttonsData;
                    Objects.requireNonNull(actions);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "buttonsActionsHandler");
                    // The ripple plays only when the favourite is being turned on, that is, when
                    // there are no buttons data or the favourite is currently off.
                    if (!(buttons != null && buttons.getFavoriteStateOn())) {
                        RippleView.show(view);
                    }
                    Context context = view.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    listener.handle(context, buttons);
                }
            }
        } else {
            TileBinder binder = this.handler;
            TileData data = this.channel;
            // A tile click goes to the handler variable and passes the tile data even when that is
            // null; without a handler the click is ignored.
            if (binder != null) {
                binder.onTileClick(view, data);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TileData tileData = this.channel;
        Long progressMs;
        Boolean isLoading;
        int state;
        Channel channelLogoRequest;
        int badge;
        Long maxProgressMs;
        boolean showChannelLogo;
        boolean isFavourite;
        // A value is read only when a bit that can change it is set; otherwise it keeps its
        // default. Each view below is updated under the same mask that read its value, so a
        // default never reaches a view. For example, a field 10 change (0x80) reads the progress
        // values, leaves isLoading null, and runs only bindProgress.
        if ((0x3e3L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x382L) != 0L && tileData != null) {
                maxProgressMs = tileData.eventDurationMs;
                progressMs = tileData.eventProgressMs;
            } else {
                maxProgressMs = null;
                progressMs = null;
            }
            if ((dirtyFlags & 0x202L) != 0L && tileData != null) {
                isLoading = tileData.isLoading;
                showChannelLogo = tileData.showChannelLogo;
                state = tileData.contentKind;
                channelLogoRequest = tileData.channel;
            } else {
                isLoading = null;
                channelLogoRequest = null;
                showChannelLogo = false;
                state = 0;
            }
            badge = (dirtyFlags & 0x242L) != 0L && tileData != null ? tileData.hint : 0;
            isFavourite = false;
            if ((dirtyFlags & 0x223L) != 0L) {
                ButtonsData buttonsData;
                if (tileData != null) {
                    buttonsData = tileData.buttonsData;
                } else {
                    buttonsData = null;
                }
                // Registering again on each favourite-related pass follows the tile's current
                // ButtonsData, so changes on a replaced buttons object still reach onFieldChange()
                // as local field 0; a null value drops the registration.
                updateRegistration(0, buttonsData);
                if (buttonsData != null) {
                    isFavourite = buttonsData.getFavoriteStateOn();
                }
            }
        } else {
            isFavourite = false;
            showChannelLogo = false;
            progressMs = null;
            isLoading = null;
            channelLogoRequest = null;
            badge = 0;
            maxProgressMs = null;
            state = 0;
        }
        // The whole tile is rebound only when bit 2 or 0x200 is set, because the fields read under
        // this mask change only through those bits.
        if ((0x202L & dirtyFlags) != 0L) {
            mBindingComponent.getTileBinder().setVisibilityFlag(this.channelNameView, isLoading);
            mBindingComponent.getTileBinder().setVisibilityFlag(this.durationView, isLoading);
            mBindingComponent.getTileBinder().bindChannelLogo(this.channelLogo, channelLogoRequest, showChannelLogo);
            mBindingComponent.getTileBinder().bindImage(this.imageView, tileData);
            mBindingComponent.getTileBinder().setVisibilityState(this.statusImage, state);
            mBindingComponent.getTileBinder().bindDescription(this.descriptionText, tileData);
            mBindingComponent.getTileBinder().bindTitle(this.titleText, tileData);
        }
        // Click listeners are attached only on the full rebind requested by invalidateAll().
        if ((0x200L & dirtyFlags) != 0L) {
            this.tileView.setOnClickListener(this.clickCallback);
            this.tileView.setOnLongClickListener(this.longClickCallback);
            this.iconText.setOnClickListener(this.favouriteCallback);
        }
        if ((0x242L & dirtyFlags) != 0L) {
            mBindingComponent.getTileBinder().bindBadge(this.imageOverlay, badge);
        }
        if ((0x382L & dirtyFlags) != 0L) {
            mBindingComponent.getTileBinder().bindProgress(this.progressBar, progressMs, maxProgressMs);
        }
        if ((dirtyFlags & 0x223L) != 0L) {
            IconTextView view = this.iconText;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "iconTextView");
            // Uses the activated drawable when the buttons data report the favourite on, and the
            // inactive one otherwise, including when the tile has no buttons data.
            int drawableId = isFavourite ? DrawableIds.favourite_programme_activated : DrawableIds.favourite_programme_not_activated;
            view.setDrawable(ContextCompat.getDrawable(view.getContext(), drawableId));
        }
    }
}
