/*
 * Binds one list item card: an Item supplies the channel logo, thumbnail, outcome warning, title
 * and subtitle, and an NpvrViewModelBase supplies the checkbox state and receives clicks. Setters
 * and observed-field callbacks only set bits in dirtyFlags and request a rebind. executeBindings()
 * later takes and clears those bits under the lock and refreshes only the views whose mask
 * matches. Taps on the card go to onItemClick, long presses go to handleLongClick, and checkbox
 * toggles go back through ItemCheckListener. Each of these reads the current item and view model
 * from the inherited references.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed2.Channel;
import app.lorrelio.NpvrViewModelBase;
import app.lorrelio.NpvrViewsKt;
import app.resources4.ViewIds;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public final class NpvrItemDataSingleViewBindingImpl extends ChannelBaseBinding2 implements LongClickListener.LongClickHandler, PositionClickListener.PositionClickCallback {
    /**
     * Holds the one view that mapBindings finds by id rather than by binding tag, and puts it in
     * slot 7 of the bindings array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Both card listeners call back into this binding, the long-click one into handleLongClick and
     * the click one into onItemClick.
     */
    public final LongClickListener longClickListener;
    public ItemCheckListener checkListener;
    public final PositionClickListener clickListener;
    public final CardView cardView;
    // Bit 0: checked state, bit 1: view model, bit 2: item, bit 3: full rebind.
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        CharSequence title;
        CharSequence subtitle;
        Channel channel;
        String thumbUrl;
        Integer recoverable;
        Integer fatal;
        ObservableBoolean checkedState = null;
        boolean checked;
        boolean selected;
        boolean visible;
        // The flags are copied and cleared in one locked step, so a bit that another thread sets
        // during this pass survives for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Item item = (Item) this.viewModelRef;
        NpvrViewModelBase viewModel = (NpvrViewModelBase) this.observableRef;
        // Mask 15 matches any bit. With no bits set, every local takes the defaults in the else
        // branch and no view block below runs.
        if ((flags & 15) != 0) {
            // Mask 12 is the item bit or the full-rebind bit. When only bit 0 or bit 1 is set, the
            // texts stay null here, which does no harm because the block that writes them uses the
            // same mask.
            if ((flags & 12) == 0 || item == null) {
                title = null;
                subtitle = null;
                channel = null;
                thumbUrl = null;
                recoverable = null;
                fatal = null;
            } else {
                title = item.getTitle();
                subtitle = item.getSubtitle();
                thumbUrl = item.getImageUrlId();
                channel = item.getChannel();
                fatal = item.getFatalOutcomes();
                recoverable = item.getRecoverableOutcomes();
            }
            // Mask 14 adds the view model bit. Checkbox visibility is therefore recomputed when
            // the item or the view model changes, but not when only the checked state changes.
            if ((flags & 14) != 0) {
                if (item != null) {
                    visible = item.getCheckable();
                } else {
                    visible = false;
                }
                if (viewModel != null) {
                    selected = viewModel.isChecked();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
                visible = false;
            }
            // The checked observable is requested again on every pass that has any bit set, so a
            // new item or view model moves the slot 0 registration to the matching observable.
            // With no view model, null is registered and any earlier observable is dropped.
            if (viewModel != null) {
                checkedState = viewModel.createCheckedObservable(item);
            }
            // Uses slot 0, the slot onFieldChange() routes to onChangeCheckedState, which sets bit 0.
            updateRegistration(0, checkedState);
            if (checkedState != null) {
                checked = checkedState.get();
            } else {
                checked = false;
            }
        } else {
            channel = null;
            title = null;
            subtitle = null;
            thumbUrl = null;
            fatal = null;
            recoverable = null;
            checked = false;
            visible = false;
            selected = false;
        }
        // Worked example: setVariable(18, item) leaves flags at 4. That passes masks 15, 12 and 14
        // but not 8, so the texts, images, checked state and visibility refresh while the
        // listeners stay as installed.
        if ((flags & 12) != 0) {
            ChannelLogoView logoView = this.logoView;
            // The logo is removed from layout (GONE) whenever the item has no channel, including
            // when no item is bound.
            logoView.setVisibility(channel == null ? View.GONE : View.VISIBLE);
            logoView.setChannel(channel);
            NpvrViewsKt.loadImage(this.imageView, thumbUrl);
            NpvrViewsKt.applyOutcomeWarning(this.iconView, fatal, recoverable, this.labelView);
            TextViewBindingAdapter.setText((TextView) this.progressView, subtitle);
            TextViewBindingAdapter.setText((TextView) this.overlayView, title);
        }
        // Worked example: a checked-state change on its own gives flags 1, so this setChecked call
        // is the only view update in that pass.
        if ((flags & 15) != 0) {
            CompoundButtonBindingAdapter.setChecked((MaterialCheckBox) this.lockView, checked);
        }
        if ((flags & 14) != 0) {
            NpvrViewsKt.setVisibleIf((MaterialCheckBox) this.lockView, visible, selected);
        }
        // Listeners are installed only when the full-rebind bit is set, which happens through
        // invalidateAll(). The null argument means no plain change listener, and checkListener is
        // the inverse listener that writes the box state back.
        if ((flags & 8) != 0) {
            CompoundButtonBindingAdapter.setListeners((MaterialCheckBox) this.lockView, null, this.checkListener);
            this.cardView.setOnClickListener(this.clickListener);
            this.cardView.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Since 8 passes every mask in executeBindings(), every block runs.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the checked observable and slot 1 is the view model. Any other slot is
        // reported as unhandled.
        if (localFieldId == 0) {
            return onChangeCheckedState((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModel((NpvrViewModelBase) object, fieldId);
    }

    private boolean onChangeCheckedState(ObservableBoolean checkedState, int changeType) {
        // Only id 0, the whole-object change notification, marks bit 0. Any other id returns false
        // and sets nothing.
        if (changeType == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NpvrViewModelBase viewModel, int changeType) {
        // As above, only the whole-object notification marks the view model bit. Property-specific
        // ids from the view model are ignored.
        if (changeType == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        boolean valueSet = true;
        // Id 18 takes the Item and id 54 takes the view model. Any other id returns false and
        // changes nothing.
        if (18 == id) {
            // The Item is not registered as an observable, so changes made inside a bound Item
            // appear only after the next setVariable or invalidateAll.
            this.viewModelRef = (Item) value;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(18);
            requestRebind();
        } else if (54 != id) {
            valueSet = false;
        } else {
            NpvrViewModelBase viewModel = (NpvrViewModelBase) value;
            // The view model goes into slot 1, the slot onFieldChange() routes to onChangeViewModel.
            updateRegistration(1, viewModel);
            this.observableRef = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(54);
            requestRebind();
        }
        return valueSet;
    }

    @Override // app.ui.listeners.LongClickListener.LongClickHandler
    public final boolean handleLongClick(View view) {
        Item item = (Item) this.viewModelRef;
        NpvrViewModelBase viewModel = (NpvrViewModelBase) this.observableRef;
        // Without a view model the method returns false, so the long press is not consumed and no
        // check state changes.
        if (viewModel == null) {
            return false;
        }
        // A long press always asks to set the checked state to true; it never toggles.
        viewModel.updateCheckState(true, item);
        return true;
    }

    @Override // app.ui.listeners.PositionClickListener.PositionClickCallback
    public final void onItemClick(int position, View view) {
        // The position argument is ignored; the item comes from the bound reference.
        Item item = (Item) this.viewModelRef;
        NpvrViewModelBase viewModel = (NpvrViewModelBase) this.observableRef;
        if (viewModel != null) {
            viewModel.onItemSelected(item);
        }
    }

    // Writes the checkbox state back to the view model.
    public class ItemCheckListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // The listener runs after the user toggles the box, so isChecked() is already the new
            // state.
            boolean isChecked = ((MaterialCheckBox) NpvrItemDataSingleViewBindingImpl.this.lockView).isChecked();
            Item item = (Item) NpvrItemDataSingleViewBindingImpl.this.viewModelRef;
            NpvrViewModelBase viewModel = (NpvrViewModelBase) NpvrItemDataSingleViewBindingImpl.this.observableRef;
            // With no view model bound, the toggle is not stored anywhere.
            if (viewModel != null) {
                viewModel.createCheckedObservable(item).set(isChecked);
            }
        }
    }

    public NpvrItemDataSingleViewBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // There are eight slots: index 0 is the CardView root, 1 to 6 are the tagged views, and 7
        // is the outcome text found by id.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 8, null, viewIds));
    }

    private NpvrItemDataSingleViewBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (ChannelLogoView) bindings[2], (MaterialCheckBox) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4]);
        // Created before invalidateAll() so the full-rebind block in executeBindings() installs a listener rather than null.
        this.checkListener = new ItemCheckListener();
        // -1 marks every bit; invalidateAll() below replaces it with 8.
        this.dirtyFlags = -1;
        // These lines drop the layout's binding tags, which mapBindings has already used to place
        // each view.
        this.logoView.setTag(null);
        this.lockView.setTag(null);
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        this.progressView.setTag(null);
        this.overlayView.setTag(null);
        CardView view = (CardView) bindings[0];
        this.cardView = view;
        view.setTag(null);
        // Tagging the root with this binding is what lets DataBindingUtil.getBinding(root) return
        // it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners must exist before invalidateAll(), because the full-rebind block installs them.
        this.longClickListener = new LongClickListener(this);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    static {
        viewIds.put(ViewIds.item_outcome_text, 7);
    }
}
