/*
 * Shows the channel filter choices as a dialog and serves as the view for a FilterPresenter.
 * onCreate creates the presenter, attaches this fragment and passes the filters from a resource
 * array to showFilters, which builds the ChannelFilterPopup. onCreateDialog runs after onCreate
 * and creates the dialog from that popup, so the popup must exist by then. onDestroy detaches and
 * disposes the presenter.
 */
package ui.channelfilter;

import android.app.Dialog;
import android.view.View;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.channels.filter.FilterListAdapter;
import app.feed2.ChannelFilter;
import app.resources4.ArrayResources;
import app.resources4.StyleIds;

import filter2.FilterPresenter;
import filter2.FilterView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelFilterDialogFragment extends DialogFragment implements FilterView {
    public static final int DEFAULT_FILTER = 0;
    public FilterPresenter presenter;
    public ChannelFilterPopup dialog;

    @Override
    public final void showFilters(@NotNull List<ChannelFilter> filterList) {
        ChannelFilterPopup dialog = new ChannelFilterPopup(this.getContext(), StyleIds.DialogTheme, presenter);
        this.dialog = dialog;

        // Arguments must be set; without a "filter" entry the adapter marks DEFAULT_FILTER (0) as
        // current.
        int currentFilter = getArguments().getInt("filter", DEFAULT_FILTER);
        FilterListAdapter adapter = new FilterListAdapter(filterList, currentFilter);
        // The adapter gets the popup's presenter, which is the same object as this.presenter.
        adapter.presenter = dialog.presenter;
        dialog.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void showFilteringDone() {
        Dialog shownDialog = this.getDialog();

        // getDialog is non-null only while the dialog exists, so this must not run before
        // onCreateDialog.
        shownDialog.dismiss();
    }

    @Override
    public final void showError(@Nullable String error) {
    }

    /**
     * The dialog has no spinner: its filter list is hidden while the filters load, keeping its
     * space. Before showFilters builds the dialog there is nothing to hide.
     */
    @Override
    public final void showProgress() {
        if (dialog != null) {
            dialog.recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void hideProgress() {
        if (dialog != null) {
            dialog.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new FilterPresenter();
        this.presenter.view = this;
        int[] filterIds = getActivity().getResources().getIntArray(ArrayResources.channel_list_filter);
        if (this.presenter.isViewAttached()) {
            ArrayList<ChannelFilter> filters = new ArrayList<>();
            // One ChannelFilter per id, in resource order; the list is built locally instead of
            // loaded.
            for (int filterId : filterIds) {
                filters.add(new ChannelFilter(filterId));
            }
            ((FilterView) this.presenter.view).showFilters(filters);
        }
    }

    @Override
    public final void onDestroy() {
        FilterPresenter currentPresenter = this.presenter;

        // The view is cleared before disposal, so the presenter no longer points at a destroyed
        // fragment.
        currentPresenter.view = null;
        currentPresenter.disposeAll();
        super.onDestroy();
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Depends on showFilters having set dialog during onCreate; a null dialog here would
        // throw.
        return this.dialog.create();
    }
}
