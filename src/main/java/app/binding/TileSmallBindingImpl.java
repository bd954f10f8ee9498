/*
 * Binds a small channel tile from a tile state object and forwards taps on the tile to a
 * TileBinder. setVariable and onFieldChange turn each change into a dirty bit under the object
 * lock. Replacing the state sets 1, setting the binder sets 2, and fields 17, 10 and 11 set 4, 8
 * and 16; bit 32 is the full reset. executeBindings takes and clears the bits. It rereads only the
 * state fields whose masks match, then calls only the matching TileBinder methods. Taps reach
 * onItemClick and handleLongClick, which read the binder and state current at that moment.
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
import app.tile.TileBinder;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Objects;


import tile.TileData;

public final class TileSmallBindingImpl extends ChannelBaseBinding2 implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    /**
     * Built once in the constructor with id 1. The tile view gets it only during a pass that has
     * bit 32 set.
     */
    public final PositionClickListener clickListener;
    public long dirtyFlags;
    public final LongClickListener longClickListener;
    public final View overlayView2;
    public final TileView tileView;

    public TileSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills an eight-slot array. With no id map given, the only views found are those that
        // data binding tagged in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private TileSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ChannelLogoView) bindings[7], (AppCompatImageView) bindings[2], (View) bindings[1], null, (ProgressBar) bindings[3], (ImageView) bindings[6], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(TileBinder.class);
        this.tileView = (TileView) bindings[0];
        this.tileView.setTag(null);
        this.overlayView2 = (View) bindings[5];
        this.overlayView2.setTag(null);
        this.logoView.setTag(null);
        this.imageView.setTag(null);
        this.lockView.setTag(null);
        this.progressView.setTag(null);
        this.overlayView.setTag(null);
        this.labelView.setTag(null);
        // Tags the root with this binding so data binding can find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.longClickListener = new LongClickListener(this);
        // Both listeners are given this object, which implements the callback interfaces for a
        // click and a long click.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 lies in every mask that executeBindings tests. It is also the only bit that
            // attaches the click listeners, so a reset both rebinds every view and reattaches the
            // listeners.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object web) {
        boolean continueCodeDecision = false;
        // Registering slot 0 again moves the field-change observer to the new state object. Bit 1
        // then refreshes every view that is bound from it.
        if (6 == variableId) {
            updateRegistration(0, (TileData) web);
            this.observableRef = (TileData) web;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (15 == variableId) {
            // The binder is read at tap time in onItemClick and handleLongClick.
            this.viewModelRef = (TileBinder) web;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(15);
            requestRebind();
        } else {
            // An unknown variable id returns false, so the caller knows this binding does not own
            // that variable.
            return continueCodeDecision;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChannelModel0((TileData) object, fieldId);
    }

    private boolean onChangeChannelModel0(TileData object, int localVar) {
        // Field ids map to bits: 0 to 1, 17 to 4, 10 to 8, 11 to 16. Any other field id returns
        // false and schedules nothing.
        if (localVar == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localVar == 17) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (localVar == 10) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (localVar != 11) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TileData channelModel32 = (TileData) this.observableRef;
        Channel channel = null;
        Boolean overlayVisible = null;
        int overlayState;
        Long progress;
        int badge;
        Long progressMax;
        boolean logoEnabled;
        // Mask 61 is 32, 16, 8, 4 and 1 combined, so any bit except 2 lets the values be read. The
        // values are read only when the tile state is non-null; otherwise they stay null, false or
        // 0.
        if ((dirtyFlags2 & 61) != 0) {
            // Mask 57 is 32, 16, 8 and 1. The progress values are reread when field 10 or 11
            // changes, when the state is replaced, or on a reset.
            if ((dirtyFlags2 & 57) != 0 && channelModel32 != null) {
                progress = channelModel32.eventProgressMs;
                progressMax = channelModel32.eventDurationMs;
            } else {
                progress = null;
                progressMax = null;
            }
            // Mask 33 is 32 and 1. The loading flag, channel, logo flag and content kind are
            // reread only when the state is replaced or on a reset.
            if ((dirtyFlags2 & 33) != 0 && channelModel32 != null) {
                overlayVisible = channelModel32.isLoading;
                channel = channelModel32.channel;
                logoEnabled = channelModel32.showChannelLogo;
                overlayState = channelModel32.contentKind;
            } else {
                overlayVisible = null;
                logoEnabled = false;
                overlayState = 0;
            }
            // Mask 37 is 32, 4 and 1. Example: a field 17 change leaves flags at 4. Then 4&61
            // enters this block, 4&57 and 4&33 are 0, and 4&37 is 4, so only bindBadge runs, with
            // the current hint.
            badge = (dirtyFlags2 & 37) != 0 && channelModel32 != null ? channelModel32.hint : 0;
        } else {
            // Reached when bit 2 is the only bit set. None of the binder calls below match that
            // bit either, so the pass changes no view.
            channel = null;
            progressMax = null;
            progress = null;
            badge = 0;
            overlayState = 0;
            logoEnabled = false;
        }
        if ((dirtyFlags2 & 32) != 0) {
            this.tileView.setOnClickListener(this.clickListener);
            this.tileView.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags2 & 33) != 0) {
            mBindingComponent.getTileBinder().setVisibilityFlag(this.overlayView2, overlayVisible);
            mBindingComponent.getTileBinder().bindChannelLogo(this.logoView, channel, logoEnabled);
            // The whole state object goes to the image and title binders, and it is null when no
            // state has been set.
            mBindingComponent.getTileBinder().bindImage((ImageView) this.lockView, channelModel32);
            mBindingComponent.getTileBinder().setVisibilityState((ImageView) this.overlayView, overlayState);
            mBindingComponent.getTileBinder().bindTitle(this.labelView, channelModel32);
        }
        if ((dirtyFlags2 & 37) != 0) {
            mBindingComponent.getTileBinder().bindBadge(this.imageView, badge);
        }
        if ((dirtyFlags2 & 57) != 0) {
            mBindingComponent.getTileBinder().bindProgress((ProgressBar) this.progressView, progressMax, progress);
        }
    }

    @Override
    public void onItemClick(int index, View view) {
        TileBinder viewModel = (TileBinder) this.viewModelRef;
        TileData observableRef2 = (TileData) this.observableRef;
        boolean viewModelJavaLangObjectNull = false;
        // The index is ignored. The tap is forwarded with the current tile state only while a
        // binder is set; otherwise nothing happens.
        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
            viewModel.onTileClick(view, observableRef2);
        }
    }

    @Override
    public boolean handleLongClick(View view) {
        TileBinder viewModel = (TileBinder) this.viewModelRef;
        boolean viewModelJavaLangObjectNull = false;
        // Returns false in every case. With a binder set, the method only checks that the view is
        // non-null.
        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {
            Objects.requireNonNull(viewModel);
            ViewHelpers.ensureParameterNotNull(view, "view");
        }
        return false;
    }
}
