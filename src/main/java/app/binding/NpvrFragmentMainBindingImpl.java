/*
 * Binds the main recordings screen to an NpvrMainViewModel and a RecordSeriesActions presenter. It
 * drives quota texts and a quota bar, three action buttons, a recordings list and a swipe layout.
 * Six LiveData sources and the view model itself are observed at local ids 0 to 6, and each change
 * ORs one bit into mDirtyFlags. executeBindings() clears the bits under the lock, re-reads only
 * the sources whose mask matches and redraws only the matching views. Button clicks come back as
 * onItemClick with ids 1, 3 and 4, each opening a confirmation dialog, and refresh comes back as
 * onConfirm.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DialogChoiceListener;
import app.drawable.DialogClickDispatcher;
import app.feed.ui.DurationFormatter;
import app.lorrelio.DialogClickListener;
import app.lorrelio.NpvrMainViewModel;
import app.lorrelio.NpvrViewsKt;
import app.lorrelio.RecordSeriesActions;
import app.resources4.Strings;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.result2.Resource;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.PositionClickListener;
import app.ui2.AppDialogBuilder;
import app.ui2.Event;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.subscription2.AppUtils;
import com.alrelio.diamondcore.npvr.model.Item.Companion.Kind;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.npvr.model.QuotaData;
import com.alrelio.diamondcore.ui.npvr.NpvrQuotaBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Bits in mDirtyFlags: 0x1 actionResults, 0x2 removeResults, 0x4 mappedItems, 0x8 itemsByGroup,
 * 0x10 quotaData, 0x20 stopResults, 0x40 viewModel, 0x80 presenter, 0x100 the initial full pass.
 * Each mask in executeBindings() is the OR of the bits whose change can alter that group of views.
 */
public final class NpvrFragmentMainBindingImpl extends NpvrBaseBinding implements PositionClickListener.PositionClickCallback, ActionClickListener.ActionCallback {
    /**
     * Resolves seven views by id into slots 12 to 18 of the 19-slot array; slot 18 becomes the
     * toolbar given to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Carries id 4, the onItemClick case that opens the cancel-scheduled-recordings dialog;
     * attached to secondaryButton.
     */
    public final PositionClickListener mCancelScheduledListener;
    public long mDirtyFlags;
    /**
     * Carries id 2 with this binding as ActionCallback, whose onConfirm refreshes the items;
     * attached to refreshLayout.
     */
    public final ActionClickListener mRefreshListener;
    /**
     * Carries id 3, the onItemClick case that opens the delete-all-recordings dialog; attached to
     * primaryButton.
     */
    public final PositionClickListener mDeleteRecordingsListener;
    /**
     * Carries id 1, the onItemClick case that opens the delete-selected dialog; attached to
     * retryButton.
     */
    public final PositionClickListener mDeleteSelectedListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.npvr_coordinator, 12);
        sparseIntArray.put(ViewIds.app_bar, 13);
        sparseIntArray.put(ViewIds.collapsing_toolbar, 14);
        sparseIntArray.put(ViewIds.npvr_current_color_indicator, 15);
        sparseIntArray.put(ViewIds.npvr_expected_color_indicator, 16);
        sparseIntArray.put(ViewIds.npvr_free_space_color_indicator, 17);
        sparseIntArray.put(ViewIds.toolbar, 18);
    }

    public NpvrFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots; the superclass receives slots 10, 11, 1, 6, 9, 7, 8, 4, 5, 3, 2 and 18 in the
        // order its constructor lists its views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private NpvrFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CircularProgressButton) bindings[10], (CircularProgressButton) bindings[11], (CircularProgressButton) bindings[1], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[4], (NpvrQuotaBarView) bindings[5], (RecyclerView) bindings[3], (ColoredSwipeRefreshLayout) bindings[2], (Toolbar) bindings[18]);
        // invalidateAll() below overwrites this with 0x100. Every mask in executeBindings() includes 0x100, so the first
        // pass still reads every value.
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.retryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout.setTag(null);
        this.quotaBar.setTag(null);
        this.recordingsList.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCancelScheduledListener = new PositionClickListener(this, 4);
        mRefreshListener = new ActionClickListener(this, 2);
        mDeleteRecordingsListener = new PositionClickListener(this, 3);
        mDeleteSelectedListener = new PositionClickListener(this, 1);
        // runs all pending data updates to ensure that they are executed at least once.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setPresenter((RecordSeriesActions) variable);
                return true;
            case 54:
                setViewModel((NpvrMainViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets 0x80, which none of the masks tested in executeBindings() contains, so no view is
     * redrawn. The presenter is read only when a button is clicked.
     */
    @Override
    public final void setPresenter(RecordSeriesActions Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setViewModel(NpvrMainViewModel ViewModel) {
        // Index 6 here matches case 6 in onFieldChange(), which also sets 0x40.
        updateRegistration(0x6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    /**
     * Calls getItemSource(true) on the current view model, or does nothing if none is set.
     */
    @Override
    public final void onConfirm() {
        NpvrMainViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // benign race condition: obj can change
            viewModel.getItemSource(true);
        }
    }

    /**
     * Each handled id builds the same cancel-plus-OK dialog and differs only in title, message and
     * OK handler. Case 1 asks about the selected recordings and passes the view model to
     * DialogChoiceListener with 3. Case 3 asks about all recordings and uses DialogClickListener
     * with 0. Case 4 asks about scheduled recordings and uses DialogClickDispatcher with 2.
     * Nothing is shown while the presenter is null, and any other id is ignored.
     */
    @Override
    public final void onItemClick(int n, View view) {
        switch (n) {
            case 1: {
                RecordSeriesActions Presenter = this.presenter;
                NpvrMainViewModel viewModel = this.viewModel;
                boolean presenterNotNull = Presenter != null;
                if (presenterNotNull) {
                    // benign race condition: presenter can change
                    Context context = view.getContext();
                    AppDialogBuilder builder = new AppDialogBuilder(context);
                    builder.withCancelButton();
                    builder.setTitleRes(StringResources.s_npvr_delete_selected_recordings_popup_title);
                    builder.setMessageRes(StringResources.s_npvr_delete_selected_recordings_popup_message);
                    builder.setPositiveButton(view.getContext().getString(StringResources.s_common_ok), new DialogChoiceListener(viewModel, 3)).create().show();
                }
                break;
            }
            case 3: {
                RecordSeriesActions Presenter = this.presenter;
                NpvrMainViewModel viewModel = this.viewModel;
                boolean presenterNotNull = Presenter != null;
                if (presenterNotNull) {
                    // benign race condition: presenter can change
                    Context context = view.getContext();
                    AppDialogBuilder builder = new AppDialogBuilder(context);
                    builder.withCancelButton();
                    builder.setTitleRes(StringResources.s_npvr_delete_recordings_popup_title);
                    builder.setMessageRes(StringResources.s_npvr_delete_recordings_popup_message);
                    builder.setPositiveButton(view.getContext().getString(StringResources.s_common_ok), new DialogClickListener(viewModel, 0)).create().show();
                }
                break;
            }
            case 4: {
                RecordSeriesActions Presenter = this.presenter;
                NpvrMainViewModel viewModel = this.viewModel;
                boolean presenterNotNull = Presenter != null;
                if (presenterNotNull) {
                    // benign race condition: presenter can change
                    Context context = view.getContext();
                    AppDialogBuilder builder = new AppDialogBuilder(context);
                    builder.withCancelButton();
                    builder.setTitleRes(StringResources.s_npvr_cancel_scheduled_recordings_popup_title);
                    builder.setMessageRes(StringResources.s_npvr_cancel_scheduled_recordings_popup_message);
                    builder.setPositiveButton(view.getContext().getString(StringResources.s_common_ok), new DialogClickDispatcher(viewModel, 2)).create().show();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Reading and zeroing the flags inside the lock lets changes made during this pass set new
        // bits and trigger another rebind instead of being wiped here.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each value starts as null or false, and each view block below tests the same mask as the
        // read that fills its value, so a value that was not read is never applied.
        Resource<List<Item>> mappedItemsValue = null;
        Resource quotaDataValue = null;
        boolean checkedValue = false;
        Event stopResultsValue = null;
        Event removeResultsValue = null;
        Event actionResultsValue = null;
        Map<Item, List<Item>> itemsByGroupValue = null;
        QuotaData quotaBarData = null;
        NpvrMainViewModel viewModel = this.viewModel;

        // 0x17f holds every bit except 0x80. Example: a quotaData change sets 0x10; of the source
        // masks, only 0x150 matches, so only quotaData is re-read and only the quota texts, button
        // labels and bar are redrawn.
        if ((dirtyFlags & 0x17fL) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {
                LiveData actionResults = null;

                if (viewModel != null) {
                    // read viewModel.actionResults
                    actionResults = viewModel.getActionResults();
                }
                // Index 0 matches case 0 in onFieldChange(), which sets 0x1. The call is made even when
                // actionResults is null.
                updateLiveDataRegistration(0, actionResults);

                if (actionResults != null) {
                    // read viewModel.actionResults.getValue()
                    actionResultsValue = (Event) actionResults.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData removeResults = null;

                if (viewModel != null) {
                    // read viewModel.removeResults
                    removeResults = viewModel.getRemoveResults();
                }
                // Local id 1 pairs with onFieldChange case 1 and bit 0x2, in the same way that ids
                // 2 to 5 below pair with cases 2 to 5.
                updateLiveDataRegistration(1, removeResults);

                if (removeResults != null) {
                    // read viewModel.removeResults.getValue()
                    removeResultsValue = (Event) removeResults.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<Map<Item, List<Item>>> itemsByGroup = null;

                // checkedValue is read only here, so selection mode reaches the views when
                // itemsByGroup or the view model changes, never on its own.
                if (viewModel != null) {
                    // read viewModel.checked
                    checkedValue = viewModel.isChecked();
                    // read viewModel.itemsByGroup
                    itemsByGroup = viewModel.getItemsByGroup();
                }
                updateLiveDataRegistration(3, itemsByGroup);

                if (itemsByGroup != null) {
                    // read viewModel.itemsByGroup.getValue()
                    itemsByGroupValue = itemsByGroup.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Resource<List<Item>>> mappedItems = null;

                if (viewModel != null) {
                    // read viewModel.mappedItems
                    mappedItems = viewModel.getMappedItems();
                }
                updateLiveDataRegistration(2, mappedItems);

                if (mappedItems != null) {
                    // read viewModel.mappedItems.getValue()
                    mappedItemsValue = mappedItems.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData quotaData = null;

                if (viewModel != null) {
                    // read viewModel.quotaData
                    quotaData = viewModel.getQuotaData();
                }
                updateLiveDataRegistration(4, quotaData);

                if (quotaData != null) {
                    // read viewModel.quotaData.getValue()
                    quotaDataValue = (Resource) quotaData.getValue();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData stopResults = null;

                if (viewModel != null) {
                    // read viewModel.stopResults
                    stopResults = viewModel.getStopResults();
                }
                updateLiveDataRegistration(5, stopResults);

                if (stopResults != null) {
                    // read viewModel.stopResults.getValue()
                    stopResultsValue = (Event) stopResults.getValue();
                }
            }
        }
        // Listeners are attached only on the 0x100 pass requested by invalidateAll(). Later passes leave them
        // in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.primaryButton.setOnClickListener(mDeleteRecordingsListener);
            this.secondaryButton.setOnClickListener(mCancelScheduledListener);
            this.retryButton.setOnClickListener(mDeleteSelectedListener);
            this.refreshLayout.setOnRefreshListener(mRefreshListener);
        }
        // Each result event feeds one button: removeResults the primary button, stopResults the
        // secondary button, and actionResults the retry button. A null event is passed through
        // unchanged.
        if ((dirtyFlags & 0x142L) != 0) {
            NpvrViewsKt.applyResultToButton(this.primaryButton, removeResultsValue, false);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            NpvrViewsKt.applyResultToButton(this.secondaryButton, stopResultsValue, false);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            NpvrViewsKt.applyResultToButton(this.retryButton, actionResultsValue, false);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            CircularProgressButton button = this.retryButton;
            // number of recordings the selection covers
            int size;
            if (itemsByGroupValue != null) {
                ArrayList selectedItems = new ArrayList<>();
                // A PROGRAM-kind key counts as one recording and its list is ignored; any other
                // key contributes its whole list, with a null list counting as empty. Example:
                // {program P -> [x, y], series S -> [e1, e2, e3]} gives 1 + 3 = 4.
                for (Map.Entry<Item, List<Item>> entry : itemsByGroupValue.entrySet()) {
                    List entryItems;
                    if (entry.getKey().getKind() == Kind.PROGRAM) {
                        entryItems = Collections.singletonList(entry.getKey());
                    } else {
                        entryItems = entry.getValue();
                        if (entryItems == null) {
                            entryItems = Collections.emptyList();
                        }
                    }
                    selectedItems.addAll(entryItems);
                }
                size = selectedItems.size();
            } else {
                size = 0;
            }
            // Shown only in selection mode, once the selection covers at least one recording.
            button.setVisibility(size > 0 && checkedValue ? View.VISIBLE : View.GONE);
            Iterable items;
            if (itemsByGroupValue != null) {
                // The quota sum comes from flattenGroups over the same map, not from the selection
                // list built above, while the label's count is that selection size.
                items = AppUtils.flattenGroups((Map) itemsByGroupValue);
            } else {
                items = null;
            }
            Double totalUsedQuota;
            if (items != null) {
                // Quotas add up as doubles, with null counting as 0. For example, 2,400,000 and
                // 1,200,000 give 3,600,000.0, which is cast back to long for formatDuration.
                double sum = 0.0;
                for (Item item : (Iterable<Item>) items) {
                    Long usedQuota = item.getUsedQuota();
                    sum += usedQuota != null ? usedQuota.longValue() : 0.0;
                }
                totalUsedQuota = sum;
            } else {
                totalUsedQuota = null;
            }
            DurationFormatter formatter = DurationFormatter.INSTANCE;
            String usedQuotaText = DurationFormatter.formatDuration(button.getContext(), totalUsedQuota != null ? (long) totalUsedQuota.doubleValue() : 0L);
            // An exact total of 0.0 picks the zero-space label with only the count. Any other
            // total, or a null map formatted as 0, picks the label with the count and the
            // duration.
            button.setText(totalUsedQuota != null && totalUsedQuota == 0.0
                    ? button.getContext()
                    .getString(StringResources.s_npvr_management_delete_button_label_zero_space,
                    button.getResources()
                    .getQuantityString(Strings.s_recordings_count_placeholder, size, Integer.valueOf(size)))
                    : button.getContext()
                    .getString(StringResources.s_npvr_management_delete_button_label,
                    button.getResources()
                    .getQuantityString(Strings.s_recordings_count_placeholder, size, Integer.valueOf(size)), usedQuotaText));
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // current usage
            TextView currentView = this.titleText;
            CircularProgressButton deleteAllRecordingsButton = this.primaryButton;
            QuotaData currentData;
            long currentQuotaDurationMs;
            // Only a Resource.Success with non-null data yields a usage. Loading, errors and a
            // null value all count as 0 and show the no-recordings text.
            if (quotaDataValue != null && (currentData = (QuotaData) (quotaDataValue instanceof Resource.Success ? ((Resource.Success) quotaDataValue).getData() : null)) != null) {
                currentQuotaDurationMs = currentData.getCurrentQuotaDurationMs();
            } else {
                currentQuotaDurationMs = 0L;
            }
            if (currentQuotaDurationMs == 0L) {
                currentView.setText(currentView.getContext().getString(StringResources.s_npvr_no_recordings));
            } else {
                DurationFormatter formatter = DurationFormatter.INSTANCE;
                // Example: a current usage of 5,400,000 ms is formatted by DurationFormatter and
                // placed into the s_npvr_quota_current string.
                String currentText = DurationFormatter.formatDuration(currentView.getContext(), currentQuotaDurationMs);
                currentView.setText(currentView.getContext().getString(StringResources.s_npvr_quota_current, currentText));
            }
            // The primary button's label is reset on every quota change. On a pass where 0x142
            // also matched, this runs after applyResultToButton has already handled that button.
            NpvrViewsKt.setButtonText(deleteAllRecordingsButton, StringResources.s_npvr_delete_recordings_button_label);

            // shown when current and expected usage exceed the total quota
            View overQuotaView = this.subtitleText;
            QuotaData overQuotaData;
            if (quotaDataValue != null) {
                overQuotaData = (QuotaData) (quotaDataValue instanceof Resource.Success ? ((Resource.Success) quotaDataValue).getData() : null);
            } else {
                overQuotaData = null;
            }
            long totalQuotaDurationMs;
            if (overQuotaData != null) {
                totalQuotaDurationMs = overQuotaData.getTotalQuotaDurationMs();
            } else {
                totalQuotaDurationMs = 0L;
            }
            // Example: total 3,600,000, current 2,400,000 and expected 1,800,000 leave -600,000,
            // so the over-quota text shows. A total of -1 always hides it, and so does a
            // non-Success value, whose zeros leave 0.
            long remainingQuotaMs = totalQuotaDurationMs - ((overQuotaData != null ? overQuotaData.getCurrentQuotaDurationMs() : 0L)
                    + (overQuotaData != null ? overQuotaData.getExpectedSuccessQuotaDurationMs() : 0L));
            overQuotaView.setVisibility(quotaDataValue != null && totalQuotaDurationMs != -1L && remainingQuotaMs < 0L ? View.VISIBLE : View.GONE);

            // expected usage of scheduled recordings
            TextView expectedView = this.messageText;
            CircularProgressButton deleteAllScheduledRecordingsButton = this.secondaryButton;
            QuotaData expectedData;
            long expectedSuccessQuotaDurationMs;
            if (quotaDataValue != null && (expectedData = (QuotaData) (quotaDataValue instanceof Resource.Success ? ((Resource.Success) quotaDataValue).getData() : null)) != null) {
                expectedSuccessQuotaDurationMs = expectedData.getExpectedSuccessQuotaDurationMs();
            } else {
                expectedSuccessQuotaDurationMs = 0L;
            }
            // Same rule as the current usage: 0, including the 0 from any non-Success value, shows
            // the no-scheduled-recordings text.
            if (expectedSuccessQuotaDurationMs == 0L) {
                expectedView.setText(expectedView.getContext().getString(StringResources.s_npvr_no_scheduled_recordings));
            } else {
                DurationFormatter formatter = DurationFormatter.INSTANCE;
                String expectedText = DurationFormatter.formatDuration(expectedView.getContext(), expectedSuccessQuotaDurationMs);
                expectedView.setText(expectedView.getContext().getString(StringResources.s_npvr_quota_expected, expectedText));
            }
            // The secondary button's label is likewise reset on every quota change, after its
            // result handling earlier in the pass.
            NpvrViewsKt.setButtonText(deleteAllScheduledRecordingsButton, StringResources.s_npvr_cancel_scheduled_recordings_button_label);

            // free space
            TextView freeSpaceView = this.footerText;
            QuotaData freeSpaceData;
            if (quotaDataValue != null) {
                freeSpaceData = (QuotaData) (quotaDataValue instanceof Resource.Success ? ((Resource.Success) quotaDataValue).getData() : null);
            } else {
                freeSpaceData = null;
            }
            long freeSpaceTotalMs;
            if (freeSpaceData != null) {
                freeSpaceTotalMs = freeSpaceData.getTotalQuotaDurationMs();
            } else {
                freeSpaceTotalMs = 0L;
            }
            String freeSpaceText;
            // A total of -1 selects the s_npvr_quota_unlimited string in place of any free-space
            // figure.
            if (freeSpaceTotalMs == -1L) {
                freeSpaceText = freeSpaceView.getContext().getString(StringResources.s_npvr_quota_unlimited);
            } else {
                // Free space is clamped at 0. Example: total 36,000,000, current 10,800,000 and
                // expected 3,600,000 give 21,600,000, which differs from the total, so the
                // two-figure string shows free and total. Usage above the total shows 0 of the
                // total.
                long freeQuotaMs = Math.max(0L,
                        freeSpaceTotalMs - ((freeSpaceData != null ? freeSpaceData.getCurrentQuotaDurationMs() : 0L)
                        + (freeSpaceData != null ? freeSpaceData.getExpectedSuccessQuotaDurationMs() : 0L)));
                // This holds when current plus expected is 0, and also for a non-Success value,
                // where every figure is 0; only the total is then formatted.
                if (freeQuotaMs == freeSpaceTotalMs) {
                    Context context = freeSpaceView.getContext();
                    Object[] formatArgs = new Object[1];
                    DurationFormatter formatter = DurationFormatter.INSTANCE;
                    formatArgs[0] = DurationFormatter.formatDuration(freeSpaceView.getContext(), freeSpaceTotalMs);
                    freeSpaceText = context.getString(StringResources.s_npvr_quota_free_space, formatArgs);
                } else {
                    Context context = freeSpaceView.getContext();
                    Object[] formatArgs = new Object[2];
                    DurationFormatter formatter = DurationFormatter.INSTANCE;
                    formatArgs[0] = DurationFormatter.formatDuration(freeSpaceView.getContext(), freeQuotaMs);
                    formatArgs[1] = DurationFormatter.formatDuration(freeSpaceView.getContext(), freeSpaceTotalMs);
                    freeSpaceText = context.getString(StringResources.s_npvr_quota_free_space2, formatArgs);
                }
            }
            freeSpaceView.setText(freeSpaceText);

            View quotaLayout = this.rootLayout;
            // The quota layout shows for any non-null value, Loading or error included, and hides
            // only when there is no value at all.
            quotaLayout.setVisibility(quotaDataValue == null ? View.GONE : View.VISIBLE);

            // quota bar values in seconds
            NpvrQuotaBarView quotaBarView = this.quotaBar;
            if (quotaDataValue != null) {
                quotaBarData = (QuotaData) (quotaDataValue instanceof Resource.Success ? ((Resource.Success) quotaDataValue).getData() : null);
            }
            // Milliseconds become whole seconds by integer division, e.g. 7,200,000 ms becomes
            // 7200. A -1 total becomes 0, and a non-Success value sets all three figures to 0.
            quotaBarView.setTotalSpace(quotaBarData != null ? (int) (quotaBarData.getTotalQuotaDurationMs() / 1000) : 0);
            quotaBarView.setCurrentUsedSpace(quotaBarData != null ? (int) (quotaBarData.getCurrentQuotaDurationMs() / 1000) : 0);
            quotaBarView.setFutureUsedSpace(quotaBarData != null ? (int) (quotaBarData.getExpectedSuccessQuotaDurationMs() / 1000) : 0);
        }
        // A null value still reaches updateItems but leaves the spinner as it was; otherwise the
        // spinner runs only for Resource.Loading.
        if ((dirtyFlags & 0x144L) != 0) {
            NpvrViewsKt.updateItems(this.recordingsList, mappedItemsValue);
            ColoredSwipeRefreshLayout refreshLayout = this.refreshLayout;
            if (mappedItemsValue != null) {
                refreshLayout.setRefreshing(mappedItemsValue instanceof Resource.Loading);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits, but the 0x100 bit alone selects
            // every block, so nothing is skipped.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        // Case n sets bit 1 << n. Cases 0 to 5 are the LiveData sources registered in
        // executeBindings(), and case 6 is the view model registered in setViewModel(). Only field
        // id 0 counts; other ids and unknown indexes return false.
        switch (fieldIndex) {
            case 0: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                LiveData fieldData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                NpvrMainViewModel fieldData = (NpvrMainViewModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // 0x40 is in every source mask, so a view model notification re-reads all
                        // six sources and redraws every data-driven view.
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

}
