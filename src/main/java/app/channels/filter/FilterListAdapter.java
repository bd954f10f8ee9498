/*
 * Shows channel filters in a RecyclerView and marks as selected each row whose filterMode equals
 * that of selectedItem. Clicking a row makes it the selected item and redraws the whole list. Then
 * the click either tells the presenter's view that filtering is done, or stores the filter on the
 * presenter and starts a FilterInteractor. The presenter field has no setter and is read without a
 * null check in onClick, so it must be assigned before any row is clicked.
 */
package app.channels.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.authority.ChannelsManager;
import app.feed2.Channel;
import app.feed2.ChannelFilter;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import filter.FilterInteractor;

import filter2.FilterPresenter;
import filter2.FilterView;

import java.util.List;

public final class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {

    public List<ChannelFilter> items;
    public ChannelFilter selectedItem;

    public FilterPresenter presenter;

    public FilterListAdapter(List<ChannelFilter> filters, int selectedItem) {
        this.items = filters;
        // Only the mode number is known here, so a new ChannelFilter is built from it; rows match
        // it by filterMode, never by object identity.
        this.selectedItem = new ChannelFilter(selectedItem);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.channel_list_filter_popup_item, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        ChannelFilter item = items.get(position);
        holder.label.setText(item.titleRes);
        // Matching is by mode alone: if two items share a filterMode, both rows show as selected.
        holder.itemView.setSelected(selectedItem.filterMode == item.filterMode);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ViewIds.filter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it follows the row's current place in items
            // rather than the place it had when bound.
            final ChannelFilter item = items.get(getAdapterPosition());
            selectedItem = item;
            // The full refresh is needed because the previously selected row must be rebound to
            // drop its selected state.
            notifyDataSetChanged();

            final ChannelFilter current = presenter.filter;
            // Re-selecting the filter that is already applied only reports completion
            if (current != null && item.filterMode == current.filterMode && presenter.isFilteringDone()) {
                ((FilterView) presenter.view).showFilteringDone();
            }
            else {
                presenter.filter = item;
                // Candidate channels are those the manager keeps with a key and of type 1; they go
                // to the interactor together with the clicked filter's own channels, and the
                // returned disposable is handed to the presenter.
                final ChannelsManager.ChannelFilter query = presenter.channelsManager.createFilter();
                query.keepChannelsWithKey();
                query.filterByType(1);
                final List<Channel> channels = query.getFilteredChannels();
                presenter.addDisposable(new FilterInteractor(channels, item.getChannels(), presenter).execute());
            }
        }
    }
}
