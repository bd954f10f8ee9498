package app.moreinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import hub.MoreInfoViewHandler;

import kotlinx.coroutines.CoroutineScope;

public final class MoreInfoTileViewHolder extends RecyclerView.ViewHolder {

	public static final int viewType = 0;

	public MoreInfoViewHandler tileView;

	public final void bindItem(MoreInfoViewHandler tileView, FeedItem item) {
		// A null item passes null progress and 0. Otherwise a series selects the first of the two
		// constants.
		tileView.loadItem(item, item != null ? item.getSeriesId() : null, item == null ? 0 : item.isSeries() ? 6789 : 7875, true);
	}

	/**
	 * Created in onBindViewHolder and cancelled in onViewRecycled.
	 */
	public CoroutineScope scope;

	public MoreInfoTileViewHolder(View view) {
		super(view);
	}
}
