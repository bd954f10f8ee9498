/*
 * Shows feed items as more-info tiles in a RecyclerView. getItemViewType returns a layout resource
 * id, and onCreateViewHolder inflates that id directly. Each bind creates a fresh main-thread
 * supervisor scope, cancels the holder's previous scope and builds a MoreInfoViewHandler over the
 * tile. Channel items are blanked and then filled by a MoreInfoAttachJob coroutine; other items
 * load at once through bindItem. Recycling cancels the scope and detaches the details loader and
 * any buttons-bar presenter.
 */
package app.moreinfo;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buttonsbar.ButtonsBarPresenter;
import app.buttonsbar.PlaybackView;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.home.tv.MoreInfoTileActivityTV;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.details.ProgrammeActionsCard;

import hub.MoreInfoViewHandler;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import java.util.List;
import java.util.Objects;

public final class MoreInfoAdapter extends RecyclerView.Adapter {

	public final List<FeedItem> items;

	public MoreInfoAdapter(List<FeedItem> items) {
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		// A null list counts as empty; onBindViewHolder calls items.get without a null check, so
		// it relies on this count being 0.
		return items != null ? items.size() : 0;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is the layout id from getItemViewType, so no mapping is needed; attachToRoot is
		// false because RecyclerView adds the view itself. The synopsis is then made scrollable,
		// so both layouts need a card_synopsis TextView.
		final View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		((TextView) v.findViewById(ViewIds.card_synopsis)).setMovementMethod(new ScrollingMovementMethod());
		return new MoreInfoTileViewHolder(v);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder abstractHolder, int position) {
		MoreInfoTileViewHolder holder = (MoreInfoTileViewHolder) abstractHolder;

		FeedItem item = items.get(position);
		View v = holder.itemView;

		// A SupervisorJob keeps one failed child coroutine from cancelling the others in the
		// scope, and the main dispatcher lets those coroutines touch views.
		CompletableJob job = SupervisorKt.SupervisorJob(null);
		final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));

		// A reused holder may still run work for its previous item; cancelling that scope stops it
		// from writing into the newly bound tile.
		if (holder.scope != null) {
			CoroutineScopeKt.cancel(holder.scope, null);
		}
		holder.scope = scope;
		Context context = v.getContext();
		MoreInfoViewHandler tileView = new MoreInfoViewHandler(context, v, scope);

		holder.tileView = tileView;

		// Every field is cleared first, so the previous item's text, cover and logo do not show
		// while the async attach runs. The three genre and date views are null-checked because not
		// every layout variant has them.
		if (Objects.equals(item.getKind(), "channel")) {
			MoreInfoViewHandler viewHandler = tileView;
			viewHandler.getCoverImageView().setImageDrawable(null);
			TextView tv = viewHandler.getGenreDateCountryView();
			if (tv != null) tv.setText(null);
			tv = viewHandler.getGenreView();
			if (tv != null) tv.setText(null);
			tv = viewHandler.getDateCountryView();
			if (tv != null) tv.setText(null);
			viewHandler.getDirectorsActorsView().setText(null);
			viewHandler.getTagLineView().setText(null);
			viewHandler.getSynopsisView().setText(null);
			viewHandler.getPurchaseInfoTextView().setText(null);
			viewHandler.getTitleView().setText(null);
			viewHandler.getProgramTitleView().setText(null);
			viewHandler.getChannelLogoView().setChannel(null);
			final MoreInfoAttachJob attachJob = new MoreInfoAttachJob(scope, item, holder, tileView);
			// The job runs in the holder's scope, so rebinding or recycling cancels it.
			BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> attachJob.run(continuation));
		} else {
			holder.bindItem(tileView, item);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// The card type the screen was opened with (MoreInfoTileActivityTV.title) picks the layout, so
		// all rows share one view type.
		return Objects.equals(MoreInfoTileActivityTV.title, "vod") ? LayoutIds.more_info_program_view_vod : LayoutIds.more_info_program_view;
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder abstractHolder) {
		MoreInfoTileViewHolder holder = (MoreInfoTileViewHolder) abstractHolder;

		// Cancelling the scope stops any attach job still running for this tile.
		super.onViewRecycled(holder);

		if (holder.scope != null) {
			CoroutineScopeKt.cancel(holder.scope, null);
		}

		MoreInfoViewHandler tileView = holder.tileView;
		// Detaching happens only if the loader is attached, so a second recycle without a bind in
		// between does nothing here.
		if (tileView != null && tileView.getDetailsLoader().isViewAttached()) {
			tileView.getDetailsLoader().detachView();

			ProgrammeActionsCard programmeActionsCard = tileView.actionAdapter;

			PlaybackView view;
			// Only a ButtonsBarPresenter gets detached; any other PlaybackView is left as is.
			if ((view = programmeActionsCard.presenter) instanceof ButtonsBarPresenter) {
				((ButtonsBarPresenter) view).detachView();
			}
		}
	}
}
