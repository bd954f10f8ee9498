/*
 * Binds one recorded-episode list card to an Item and a NpvrViewModelBase, filling its texts,
 * outcome warning icon and check box and routing taps and long presses to the view model. Variable
 * setters, observable callbacks and invalidateAll only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and refreshes just the views each bit covers.
 * The check box is two-way: the view model's per-item ObservableBoolean drives it, and user
 * toggles are written back through checkChangeListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.lorrelio.NpvrViewModelBase;
import app.lorrelio.NpvrViewsKt;
import app.resources4.ViewIds;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.diamondcore.npvr.model.Item;

public final class NpvrItemDataEpisodeViewBindingImpl extends NpvrItemBinding implements  PositionClickListener.PositionClickCallback,  LongClickListener.LongClickHandler  {
    /**
     * Extra view-to-slot mapping for mapBindings; the outcome text view lands in slot 5 of the
     * six-slot bindings array.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 means the checked observable changed, bit 2 the view model, bit 4 the item, and bit 8
     * a full invalidation; a value of 0 means nothing is pending.
     */
    public long dirtyFlags;
    public final CardView cardView;
    /**
     * Created with id 1, the number later handed to onItemClick, which ignores it.
     */
    public final PositionClickListener clickListener;
    public final LongClickListener longClickListener;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(ViewIds.item_outcome_text, 5);
    }

    public NpvrItemDataEpisodeViewBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIds));
    }

    // Takes the views that the public constructor mapped once.
    private NpvrItemDataEpisodeViewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
          super(component, view,  (MaterialCheckBox) bindings[1], (AppCompatImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[3],
                  (TextView) bindings[2]);
        dirtyFlags = -1;
        checkBox.setTag((Object) null);
        imageView.setTag((Object) null);
        subtitleView.setTag((Object) null);
        outcomeView.setTag((Object) null);
        CardView cardView2 = (CardView) bindings[0];
        cardView = cardView2;
        cardView2.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        longClickListener = new LongClickListener(this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Variable id 18 is the item and 54 the view model; any other id returns false so the
        // caller knows it was not handled here.
        if (18 == variableId) {
            item = (Item) object;
            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(18);
            requestRebind();
            return true;
        } else if (54 == variableId) {
            NpvrViewModelBase npvrViewModel = (NpvrViewModelBase) object;
            // Watches the new view model in slot 1 so its own change notifications reach
            // onFieldChange as field 1.
            updateRegistration(1, npvrViewModel);
            viewModel = npvrViewModel;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(54);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int version) {
        // Slot 0 is the checked observable registered in executeBindings, slot 1 the view model
        // registered in setVariable.
        switch (fieldId) {
            case 0:
                return onChangeViewModelCheckedObserver((ObservableBoolean) object, version);
            case 1:
                return onChangeViewModel((NpvrViewModelBase) object, version);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCheckedObserver(ObservableBoolean checkedObserver, int fieldId) {
        // Only a change reported with id 0 sets a dirty bit; any other id returns false and leaves
        // the bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NpvrViewModelBase viewModelVar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleLongClick(View view) {
        Item item2 = item;
        NpvrViewModelBase npvrViewModel = viewModel;
        // A long press counts as handled only when a view model is bound; it then marks this item
        // as checked.
        boolean handled = false;
        if (npvrViewModel != null) {
            npvrViewModel.updateCheckState(true, item2);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onItemClick(int number, View view) {
        Item item2 = item;
        NpvrViewModelBase npvrViewModel = viewModel;
        if (npvrViewModel != null) {
            npvrViewModel.onItemSelected(item2);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlag;
        // Taking and clearing the flags under the lock means a change arriving mid-binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        Item item2 = item;
        NpvrViewModelBase npvrViewModel = viewModel;
        ObservableBoolean checkedObserver = null;
        Integer recoverable = null;
        boolean checked = false;
        long changed = 0xfL & dirtyFlag;
        CharSequence title;
        Integer fatal;
        CharSequence subtitle;
        boolean checkable;
        boolean selectionState;
        if (changed != 0L) {
            // Mask 0xc covers the item bit and the full-invalidation bit, so a view model change
            // alone skips reading the item's texts.
            if ((dirtyFlag & 0xcL) != 0L && item2 != null) {
                title = item2.getTitle();
                fatal = item2.getFatalOutcomes();
                subtitle = item2.getSubtitle();
                recoverable = item2.getRecoverableOutcomes();
            } else {
                title = null;
                fatal = null;
                subtitle = null;
                recoverable = null;
            }
            // Mask 0xe adds the view model bit. For example, a setVariable(54, …) yields flags 2,
            // so visibility is recomputed but the texts are not.
            if ((dirtyFlag & 0xeL) != 0L) {
                checkable = item2 != null ? item2.getCheckable() : false;
                if (npvrViewModel != null) {
                    selectionState = npvrViewModel.isChecked();
                } else {
                    selectionState = false;
                }
            } else {
                checkable = false;
                selectionState = false;
            }
            // A new observable is fetched on every pass that has any bit set. updateRegistration
            // then moves slot 0 onto it, so later toggles of that observable set bit 1.
            if (npvrViewModel != null) {
                checkedObserver = npvrViewModel.createCheckedObservable(item2);
            }
            updateRegistration(0, checkedObserver);
            if (checkedObserver != null) {
                checked = checkedObserver.get();
            }
        } else {
            subtitle = null;
            title = null;
            fatal = null;
            checkable = false;
            selectionState = false;
        }
        if (changed != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
        }
        if ((0xeL & dirtyFlag) != 0L) {
            NpvrViewsKt.setVisibleIf(checkBox, checkable, selectionState);
        }
        // Bit 8 is set only by invalidateAll, so listeners are attached once and not replaced on
        // ordinary item or view model changes.
        if ((8L & dirtyFlag) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkChangeListener);
            cardView.setOnClickListener(clickListener);
            cardView.setOnLongClickListener(longClickListener);
        }
        if ((0xcL & dirtyFlag) != 0L) {
            // The title is passed both to the warning helper, together with titleView, and to
            // outcomeView.
            NpvrViewsKt.applyOutcomeWarning(imageView, fatal, recoverable, titleView);
            TextViewBindingAdapter.setText(subtitleView, subtitle);
            TextViewBindingAdapter.setText(outcomeView, title);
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
            // Bit 8 lies inside every mask in executeBindings, so this one bit forces every view
            // to refresh on the next pass.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    // Pushes the check box state back into the view model's observable.
    public InverseBindingListener checkChangeListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = NpvrItemDataEpisodeViewBindingImpl.this.checkBox.isChecked();
            NpvrItemBinding binding = NpvrItemDataEpisodeViewBindingImpl.this;
            Item item2 = binding.item;
            NpvrViewModelBase npvrViewModel = binding.viewModel;
            if (npvrViewModel != null) {
                npvrViewModel.createCheckedObservable(item2).set(checked);
            }
        }
    };
}
