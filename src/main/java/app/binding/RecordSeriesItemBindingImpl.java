/*
 * Binds one recorded-series row: setVariable stores the item, view model and actions and marks
 * dirty bits, and executeBindings later pushes only the parts whose bits are set into the views.
 * Three observables are tracked as local fields: the view model's stop-result LiveData, a per-item
 * checked ObservableBoolean and the view model itself. Their changes come back through
 * onFieldChange as further dirty bits. Card clicks, long clicks and stop-button clicks reach
 * onItemClick and handleLongClick through listener objects, while the check box writes back
 * through an inverse listener. Every read and write of dirtyFlags is guarded by this object's
 * lock.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import app.lorrelio.DeleteSeriesClickListener;
import app.lorrelio.NpvrViewModelBase;
import app.lorrelio.NpvrViewsKt;
import app.lorrelio.RecordSeriesActions;
import app.feed2.Channel;
import app.result2.Resource;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui.listeners.LongClickListener;
import app.ui.listeners.PositionClickListener;
import app.ui2.AppDialogBuilder;
import app.ui2.Event;
import app.util.ViewHelpers;
import com.alrelio.diamondcore.npvr.model.Item.Companion.Kind;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RecordSeriesItemBindingImpl extends RecordSeriesItemBinding
        implements PositionClickListener.PositionClickCallback, LongClickListener.LongClickHandler {

    /**
     * Lists views found by id rather than by binding tag, mapped to slots 10 and 11 of the
     * twelve-slot bindings array so that mapBindings collects them too.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    // Writes the check box state back into the item's checked observable.
    public InverseBindingListener checkBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = RecordSeriesItemBindingImpl.this.checkBox.isChecked();
            Item item = RecordSeriesItemBindingImpl.this.item;
            NpvrViewModelBase viewModel = RecordSeriesItemBindingImpl.this.viewModel;
            // Without a view model the toggle is not stored anywhere, and the box keeps its visual
            // state until a rebind sets it again.
            if (viewModel != null) {
                viewModel.createCheckedObservable(item).set(checked);
            }
        }
    };

    /**
     * Dirty bits are 0x1 stop results, 0x2 checked observable, 0x4 view model, 0x8 item, 0x10
     * actions and 0x20 full rebind. Every mask tested in executeBindings includes 0x20, so a full
     * rebind refreshes everything. The initial -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final CardView card;
    public final PositionClickListener cardClickListener;
    public final PositionClickListener stopClickListener;
    public final LongClickListener cardLongClickListener;

    static {
        viewIds.put(ViewIds.barrier, 10);
        viewIds.put(ViewIds.outcome_icon_space, 11);
    }

    public RecordSeriesItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps the inflated hierarchy into a twelve-slot array, with slots 0 to 9 found by binding
        // tag and slots 10 and 11 through viewIds, then hands the array to the private
        // constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private RecordSeriesItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order: for
        // example, slot 1 becomes recordingIcon and slot 5 becomes thumbnailIcon.
        super(bindingComponent, view, (ChannelLogoView) bindings[3], (MaterialCheckBox) bindings[4],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[2],
                (LinearLayout) bindings[9], (TextView) bindings[8], (TextView) bindings[7]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.channelLogo.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnailIcon.setTag(null);
        this.recordingIcon.setTag(null);
        this.progressIcon.setTag(null);
        this.seriesIcon.setTag(null);
        this.stopButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        // Stores the binding on the root view so that it can be looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.cardClickListener = new PositionClickListener(this, 1);
        this.stopClickListener = new PositionClickListener(this, 3);
        this.cardLongClickListener = new LongClickListener(this);
        // Schedules the first full bind, which also attaches these listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits instead of ORing them, because 0x20 alone already selects every
            // update in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three variable ids this row declares; any other id leaves all
        // state untouched.
        boolean viewModelFlag = false;
        if (18 == variableId) {
            viewModelFlag = true;

            Item item1 = (Item) variable;
            this.item = item1;
            synchronized (this) {
                // Setting the item only marks bit 0x8, and the view model's per-item checked
                // observable is looked up again during the next bind.
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(18);
            requestRebind();
        } else if (16 == variableId) {
            viewModelFlag = true;

            RecordSeriesActions actions2 = (RecordSeriesActions) variable;
            this.actions = actions2;
            synchronized (this) {
                // Actions matter only on stop-button clicks, which read the field directly, so bit
                // 0x10 appears in no mask and triggers no view update.
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        } else {
            if (54 == variableId) {
                viewModelFlag = true;

                NpvrViewModelBase viewModel3 = (NpvrViewModelBase) variable;
                // Registers the new view model as local field 2, replacing any earlier one, so
                // that its own change notifications reach onChangeViewModel.
                updateRegistration(2, viewModel3);
                this.viewModel = viewModel3;
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(54);
                requestRebind();
            }
        }
        return viewModelFlag;
    }

    @Override
    public final boolean handleLongClick(View view) {
        // A long press switches the list into check mode for this item. The press counts as
        // consumed only when a view model exists to handle it.
        Item item = this.item;
        NpvrViewModelBase viewModel = this.viewModel;
        boolean result = false;
        if (viewModel != null) {
            viewModel.updateCheckState(true, item);
            result = true;
        }
        return result;
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg) {
        switch (callbackId) {
            case 1 : {
                Item item = this.item;
                NpvrViewModelBase viewModel = this.viewModel;
                // Without a view model a card click does nothing.
                if (viewModel != null) {
                    viewModel.onItemSelected(item);
                }
                break;
            }
            case 3 : {
                Item item = this.item;
                RecordSeriesActions actions = this.actions;
                NpvrViewModelBase viewModel = this.viewModel;
                // The dialog needs only actions to be present. The stop request itself is a
                // DeleteSeriesClickListener attached to the positive button, holding the current
                // view model and item.
                if (actions != null) {
                    // Confirmation dialog before the series recording is stopped.
                    Context context = callbackArg.getContext();
                    AppDialogBuilder builder = new AppDialogBuilder(context);
                    builder.withCancelButton();
                    builder.setTitleRes(StringResources.s_record_series_stop_label2);
                    builder.setMessageRes(StringResources.s_record_series_stop_confirmation_message);
                    builder.setPositiveButton(callbackArg.getContext().getString(StringResources.s_common_ok),
                            new DeleteSeriesClickListener(viewModel, item)).create().show();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock, so changes arriving during
        // this pass set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Item item = this.item;
        NpvrViewModelBase viewModel = this.viewModel;
        CharSequence title;
        CharSequence subtitle;
        int goneStopSeriesRecVisibility;
        String imageUrlId;
        boolean checkable;
        Integer fatalOutcomes;
        Integer recoverableOutcomes;
        Channel channel;
        Item.Companion.Kind kind;
        // Item-derived values are read only when the item, the checked observable, the view model
        // or a full rebind is dirty. Otherwise they keep defaults that are never applied, because
        // each write below is guarded by the same mask or a narrower one.
        if ((dirtyFlags & 0x2eL) != 0L) {
            long itemFlags = dirtyFlags & 0x28L;
            if (itemFlags != 0L) {
                boolean showStopSeriesRecButton;
                // A null item clears every text, image and icon and hides the stop button.
                if (item != null) {
                    title = item.getTitle();
                    subtitle = item.getSubtitle();
                    imageUrlId = item.getImageUrlId();
                    kind = item.getKind();
                    showStopSeriesRecButton = item.getShowStopSeriesRecButton();
                    channel = item.getChannel();
                    fatalOutcomes = item.getFatalOutcomes();
                    recoverableOutcomes = item.getRecoverableOutcomes();
                } else {
                    title = null;
                    subtitle = null;
                    imageUrlId = null;
                    kind = null;
                    showStopSeriesRecButton = false;
                    channel = null;
                    fatalOutcomes = null;
                    recoverableOutcomes = null;
                }
                if (itemFlags != 0L) {
                    dirtyFlags |= showStopSeriesRecButton ? 128L : 64L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. An item whose showStopSeriesRecButton is
                // false gets 8, which removes the stop button from the layout.
                goneStopSeriesRecVisibility = showStopSeriesRecButton ? 0 : 8;
            } else {
                title = null;
                subtitle = null;
                goneStopSeriesRecVisibility = 0;
                imageUrlId = null;
                kind = null;
                channel = null;
                fatalOutcomes = null;
                recoverableOutcomes = null;
            }
            // Checkability comes from the item but is also re-read when only the view model
            // changes, because it sets the check box visibility together with the view model's
            // checked mode.
            if ((dirtyFlags & 0x2cL) != 0L && item != null) {
                checkable = item.getCheckable();
            } else {
                checkable = false;
            }
        } else {
            imageUrlId = null;
            title = null;
            subtitle = null;
            goneStopSeriesRecVisibility = 0;
            kind = null;
            checkable = false;
            channel = null;
            fatalOutcomes = null;
            recoverableOutcomes = null;
        }
        Event seriesStopResult;
        boolean checked;
        boolean isCheckedViewModel22;
        if ((dirtyFlags & 0x2fL) != 0L) {
            // The stop-result LiveData is fetched again when the view model changes, when its
            // value changes, or on a full rebind.
            if ((dirtyFlags & 0x25L) != 0L) {
                LiveData viewModelSeriesStopResults;
                if (viewModel != null) {
                    viewModelSeriesStopResults = viewModel.getSeriesStopResults();
                } else {
                    viewModelSeriesStopResults = null;
                }
                // Moves local field 0 onto the current view model's LiveData and drops any earlier
                // registration; with no view model nothing is observed.
                updateLiveDataRegistration(0, viewModelSeriesStopResults);
                if (viewModelSeriesStopResults != null) {
                    seriesStopResult = (Event) viewModelSeriesStopResults.getValue();
                } else {
                    seriesStopResult = null;
                }
            } else {
                seriesStopResult = null;
            }
            if ((dirtyFlags & 0x2cL) != 0L && viewModel != null) {
                isCheckedViewModel22 = viewModel.isChecked();
            } else {
                isCheckedViewModel22 = false;
            }
            if ((dirtyFlags & 0x2eL) != 0L) {
                ObservableBoolean checkableObservable;
                if (viewModel != null) {
                    // The checked observable is looked up per item from the view model and
                    // registered as local field 1, so any change to it re-runs this pass with bit
                    // 0x2.
                    checkableObservable = viewModel.createCheckedObservable(item);
                } else {
                    checkableObservable = null;
                }
                updateRegistration(1, checkableObservable);
                if (checkableObservable != null) {
                    checked = checkableObservable.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
        } else {
            checked = false;
            isCheckedViewModel22 = false;
            seriesStopResult = null;
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            ChannelLogoView logoView = this.channelLogo;
            // The channel logo is hidden entirely when the item has no channel.
            logoView.setVisibility(channel == null ? 8 : 0);
            logoView.setChannel(channel);
            NpvrViewsKt.loadImage(this.recordingIcon, imageUrlId);
            NpvrViewsKt.applyOutcomeWarning(this.progressIcon, fatalOutcomes, recoverableOutcomes, null);
            ImageView seriesView = this.seriesIcon;
            // Only SERIES items show the series icon, and a null kind hides it.
            seriesView.setVisibility(kind == Kind.SERIES ? 0 : 8);
            this.stopButton.setVisibility(goneStopSeriesRecVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x2eL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            NpvrViewsKt.setVisibleIf(this.checkBox, checkable, isCheckedViewModel22);
            ImageView iconView = this.thumbnailIcon;
            // Example: a checkable SERIES item shows the icon (0) while the view model is not in
            // checked mode, and once isChecked becomes true the icon is hidden (8).
            iconView.setVisibility(item != null && item.getKind() == Kind.SERIES && item.getCheckable()
                    && !isCheckedViewModel22 ? 0 : 8);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // The listeners never depend on bound data, so they are attached only on a full
            // rebind.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxCheckedAttrChanged);
            this.stopButton.setOnClickListener(this.stopClickListener);
            this.card.setOnClickListener(this.cardClickListener);
            this.card.setOnLongClickListener(this.cardLongClickListener);
        }
        // Stop feedback runs when the result changes, the view model changes, or on a full rebind,
        // and is shown once per result, by the first row that binds it.
        if ((dirtyFlags & 0x25L) != 0L) {
            View button = this.stopButton;
            Resource resource;
            if (seriesStopResult != null) {
                resource = (Resource) seriesStopResult.content;
            } else {
                resource = null;
            }
            // The stop button stays disabled while the request is running.
            button.setEnabled(resource == null || !(resource instanceof Resource.Loading));
            if (resource != null && seriesStopResult.getContentIfNotHandled() != null) {
                // The snackbar is anchored on the activity's npvr_coordinator view, so an activity
                // must be found from the button's context or no feedback is shown.
                Activity activity = ViewHelpers.findActivity(button.getContext());
                if (activity != null) {
                    if (resource instanceof Resource.Success) {
                        // A duration of -1 is Snackbar.LENGTH_SHORT.
                        Snackbar snackbar = Snackbar.make(activity.findViewById(ViewIds.npvr_coordinator),
                                StringResources.s_record_cancel_series_success_message, -1);
                        TextView snackbarText = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                        if (snackbarText != null) {
                            // Lets a long success message wrap instead of being cut to one line.
                            snackbarText.setSingleLine(false);
                        }
                        snackbar.show();
                    } else if (resource instanceof Resource.Error) {
                        Resource.Error error = (Resource.Error) resource;
                        Context context = button.getContext();
                        AppDialogBuilder errorDialog = new AppDialogBuilder(context);
                        errorDialog.setTitleRes(StringResources.s_popup_generic_error_title);
                        errorDialog.setMessageText(button.getContext().getString(StringResources.s_player_error_popup_msg,
                                error.getException() != null ? error.getException().getMessage() : null));
                        errorDialog.withOkButton(null);
                        errorDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Routes each registered observable by its local field id. Returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeriesStopResults((LiveData) observable, fieldId);
            case 1 :
                return onChangeCheckableObservable((ObservableBoolean) observable, fieldId);
            case 2 :
                return onChangeViewModel((NpvrViewModelBase) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSeriesStopResults(LiveData ViewModelSeriesStopResults, int fieldId) {
        // Only field id 0, the whole-object change, dirties the row; any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckableObservable(ObservableBoolean CheckableObservable, int fieldId) {
        // Bit 0x2 refreshes the check box state under mask 0x2e without re-reading the item's
        // texts or images.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NpvrViewModelBase ViewModel, int fieldId) {
        // A change inside the view model sets 0x4, the same bit as assigning a new view model, so
        // stop results, checked state and checkability are all read again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
