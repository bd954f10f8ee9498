/*
 * Binds a recordings management screen to an NpvrDetailsViewModel and a RecordSeriesActions
 * presenter. It drives a delete button whose visibility and label follow the grouped items, a
 * recycler fed from the mapped items, and a swipe layout. Setters and field callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings() clears the bits under the lock,
 * re-registers the three LiveData sources it needs and updates only the views whose mask matches.
 * Button clicks reach onItemClick, which opens a confirmation dialog, and the swipe layout's
 * listener calls back into onConfirm.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription2.AppUtils;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;



import com.google.android.material.appbar.AppBarLayout;
import com.alrelio.common.widget.ColoredSwipeRefreshLayout;
import com.alrelio.diamondcore.npvr.model.Item;

import app.card.DialogActionHandler;

import app.feed.ui.DurationFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.PositionClickListener;
import app.lorrelio.NpvrDetailsViewModel;
import app.lorrelio.NpvrViewsKt;
import app.lorrelio.RecordSeriesActions;
import app.resources4.Strings;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.result2.Resource;
import app.lorrelio.DeleteResult;
import app.ui2.Event;
import app.ui2.AppDialogBuilder;

// NPVR management screen binding: delete button, recordings list and pull-to-refresh.
public final class NpvrFragmentDetailsBindingImpl extends AbstractChannelListBinding implements ActionClickListener.ActionCallback, PositionClickListener.PositionClickCallback {
    /**
     * Maps the app bar and toolbar ids to slots 4 and 5 of the six-slot array that mapBindings
     * fills; the toolbar handed to the superclass comes from slot 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Carries id 1 with this binding as its PositionClickCallback, and is attached to the delete
     * button on the 0x20 pass.
     */
    public final PositionClickListener clickListener;
    /**
     * Bits are: 1 actionResults, 2 mappedItems and 4 groupedItems changed; 8 view model replaced
     * or changed; 0x10 presenter replaced; 0x20 full rebind from invalidateAll().
     */
    public long dirtyFlags = -1L;
    /**
     * Carries id 2 with this binding as its ActionCallback, and is attached to the swipe layout on
     * the 0x20 pass.
     */
    public final ActionClickListener refreshListener;

    static {
        sViewsWithIds.put(ViewIds.app_bar, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
    }

    public NpvrFragmentDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the RelativeLayout root, 1 the delete button, 2 the swipe layout, 3 the
        // recycler, then 4 and 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NpvrFragmentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CircularProgressButton) bindings[1],
                (RecyclerView) bindings[3], (ColoredSwipeRefreshLayout) bindings[2],
                (Toolbar) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.refreshListener = new ActionClickListener(this, 2);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Ids 16 and 54 are the same ids the setters pass to notifyPropertyChanged(); any other id
     * returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            setActions((RecordSeriesActions) variable);
            return true;
        }
        if (54 == variableId) {
            setViewModel((NpvrDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * executeBindings() never tests bit 0x10. onItemClick reads the presenter at click time.
     */
    @Override
    public final void setActions(RecordSeriesActions presenter) {
        this.actions = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Unlike setActions, this also observes the view model at local id 3, so the view model's own
     * notifications set bit 8 through onViewModelChanged.
     */
    @Override
    public final void setViewModel(NpvrDetailsViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    /**
     * Calls getItemSource(true) on the current view model, or does nothing if none is set.
     */
    @Override
    public final void onConfirm() {
        NpvrDetailsViewModel model = this.viewModel;
        if (model != null) {
            model.getItemSource(true);
        }
    }

    /**
     * The dialog appears only while a presenter is set. The presenter is otherwise only
     * null-checked, and checkNotNullParameter throws if the view model is missing at click time.
     * OK hands the view model to a DialogActionHandler with id 2.
     */
    @Override
    public final void onItemClick(int position, View view) {
        RecordSeriesActions actions = this.actions;
        NpvrDetailsViewModel model = this.viewModel;
        if (actions != null) {
            Objects.requireNonNull(actions);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "viewModel");
            Context context = view.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
            AppDialogBuilder builder = new AppDialogBuilder(context);
            builder.withCancelButton();
            builder.setTitleRes(StringResources.s_npvr_delete_selected_recordings_popup_title);
            builder.setMessageRes(StringResources.s_npvr_delete_selected_recordings_popup_message);
            builder.setPositiveButton(view.getContext().getString(StringResources.s_common_ok), new DialogActionHandler(model, 2)).create().show();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        long noDuration;
        // noDuration is the 0 passed to formatDuration when there is no grouped map. The flags are
        // read and zeroed under the lock so that changes during the pass schedule another.
        synchronized (this) {
            flags = this.dirtyFlags;
            noDuration = 0L;
            this.dirtyFlags = 0L;
        }
        NpvrDetailsViewModel model = this.viewModel;
        Event<Resource<DeleteResult>> actionResult;
        boolean isChecked;
        Map grouped;
        Resource resource;
        // Example: a mappedItems change sets 2, so 0x2f & 2 is non-zero, while 0x29 & 2 and 0x2c &
        // 2 are zero. Only mappedItems is re-read, and only the list and refresh views below are
        // updated.
        if ((0x2fL & flags) != 0L) {
            if ((flags & 0x29L) != 0L) {
                LiveData actionResults;
                if (model != null) {
                    actionResults = model.getActionResults();
                } else {
                    actionResults = null;
                }
                // Local ids 0, 1 and 2 used here match the cases dispatched in onFieldChange().
                updateLiveDataRegistration(0, actionResults);
                if (actionResults != null) {
                    actionResult = (Event<Resource<DeleteResult>>) actionResults.getValue();
                } else {
                    actionResult = null;
                }
            } else {
                actionResult = null;
            }
            if ((flags & 0x2cL) != 0L) {
                LiveData<Map<Item, List<Item>>> groupedItems;
                if (model != null) {
                    // isChecked is read only under the 0x2c mask, the same mask that guards the
                    // delete-button block that uses it.
                    isChecked = model.isChecked();
                    groupedItems = model.getGroupedItems();
                } else {
                    isChecked = false;
                    groupedItems = null;
                }
                updateLiveDataRegistration(2, groupedItems);
                if (groupedItems != null) {
                    grouped = groupedItems.getValue();
                } else {
                    grouped = null;
                }
            } else {
                isChecked = false;
                grouped = null;
            }
            if ((0x2aL & flags) != 0L) {
                LiveData<Resource<List<Item>>> mappedItems;
                if (model != null) {
                    mappedItems = model.getMappedItems();
                } else {
                    mappedItems = null;
                }
                updateLiveDataRegistration(1, mappedItems);
                if (mappedItems != null) {
                    resource = mappedItems.getValue();
                } else {
                    resource = null;
                }
            } else {
                resource = null;
            }
        } else {
            resource = null;
            actionResult = null;
            isChecked = false;
            grouped = null;
        }
        // Listeners are attached only on the full rebind requested by invalidateAll().
        if ((0x20L & flags) != 0L) {
            this.button.setOnClickListener(this.clickListener);
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // The delete-result event drives the delete button through applyResultToButton; when there
        // is no view model or no value, null is passed on unchanged.
        if ((0x29L & flags) != 0L) {
            CircularProgressButton button = this.button;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "button");
            NpvrViewsKt.applyResultToButton(button, actionResult, true);
        }
        if ((0x2cL & flags) != 0L) {
            CircularProgressButton deleteButton = this.button;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteButton, "view");
            Iterable values;
            int checkableCount;
            // Counts checkable items across every group list, treating a null list as empty; this
            // count only decides visibility. Example: groups [a, b] and [c] with a and c checkable
            // give 2, so the button shows if isChecked is true.
            if (grouped != null && (values = grouped.values()) != null) {
                ArrayList allItems = new ArrayList<>();
                for (List group : (Iterable<List>) values) {
                    if (group == null) {
                        group = Collections.emptyList();
                    }
                    allItems.addAll(group);
                }
                ArrayList checkableItems = new ArrayList<>();
                for (Object candidate : allItems) {
                    if (((Item) candidate).getCheckable()) {
                        checkableItems.add(candidate);
                    }
                }
                checkableCount = checkableItems.size();
            } else {
                checkableCount = 0;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the button hides when nothing is checkable
            // or the view model is not in checked mode.
            deleteButton.setVisibility(checkableCount > 0 && isChecked ? 0 : 8);
            Iterable flat;
            if (grouped != null) {
                flat = AppUtils.flattenGroups(grouped);
            } else {
                flat = null;
            }
            Iterable values2;
            int itemCount;
            // itemCount counts every item in every group, checkable or not, and is the plural
            // quantity in both labels.
            if (grouped != null && (values2 = grouped.values()) != null) {
                ArrayList allItems = new ArrayList<>();
                for (List group : (Iterable<List>) values2) {
                    if (group == null) {
                        group = Collections.emptyList();
                    }
                    allItems.addAll(group);
                }
                itemCount = allItems.size();
            } else {
                itemCount = 0;
            }
            // Total quota used by the items
            Double usedQuota;
            // Each item's used quota is added as a double, with a null quota counting as 0. For
            // example, 1,800,000 and 600,000 plus one null give 2,400,000.0, which is cast back to
            // long for formatDuration.
            if (flat != null) {
                double sum = 0.0;
                for (Item item : (Iterable<Item>) flat) {
                    Long used = item.getUsedQuota();
                    sum += used != null ? used.longValue() : 0.0;
                }
                usedQuota = sum;
            } else {
                usedQuota = null;
            }
            DurationFormatter formatter = DurationFormatter.INSTANCE;
            String formatDuration = DurationFormatter.formatDuration(deleteButton.getContext(), usedQuota != null ? (long) usedQuota.doubleValue() : noDuration);
            // An exact sum of 0.0 picks the zero-space label with only the count. Any other sum,
            // or a missing map (which formats noDuration), picks the label with the count and the
            // formatted duration.
            deleteButton.setText(usedQuota != null && usedQuota == 0.0
                    ? deleteButton.getContext()
                    .getString(StringResources.s_npvr_management_delete_button_label_zero_space,
                    deleteButton.getResources()
                    .getQuantityString(Strings.s_recordings_count_placeholder, itemCount, Integer.valueOf(itemCount)))
                    : deleteButton.getContext()
                    .getString(StringResources.s_npvr_management_delete_button_label,
                    deleteButton.getResources()
                    .getQuantityString(Strings.s_recordings_count_placeholder, itemCount, Integer.valueOf(itemCount)), formatDuration));
        }
        // A null resource still reaches updateItems but leaves the refresh spinner as it was;
        // otherwise the spinner runs only for Resource.Loading.
        if ((flags & 0x2aL) != 0L) {
            NpvrViewsKt.updateItems(this.recyclerView, resource);
            ColoredSwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(swipeRefreshLayout, "view");
            if (resource != null) {
                swipeRefreshLayout.setRefreshing(resource instanceof Resource.Loading);
            }
        }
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
            // 0x20 is part of every mask in executeBindings(), so this single bit forces the full
            // pass and the listener wiring.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Local ids follow the order used in executeBindings() and setViewModel: 0 actionResults, 1 mappedItems, 2
     * groupedItems, 3 view model.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActionResultsChanged((LiveData) object, fieldId);
            case 1:
                return onMappedItemsChanged((LiveData) object, fieldId);
            case 2:
                return onGroupedItemsChanged((LiveData) object, fieldId);
            case 3:
                return onViewModelChanged((NpvrDetailsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the slot dirty; any other id returns false without a rebind.
     */
    private boolean onActionResultsChanged(LiveData actionResults, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onMappedItemsChanged(LiveData mappedItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onGroupedItemsChanged(LiveData groupedItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 8 is in the 0x29, 0x2c and 0x2a masks, so a view model notification re-reads all three
     * LiveData sources.
     */
    private boolean onViewModelChanged(NpvrDetailsViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }
}
