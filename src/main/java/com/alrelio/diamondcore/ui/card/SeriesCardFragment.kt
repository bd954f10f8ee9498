/*
 * Runs a card for a series. It picks series layouts and turns on series mode for whichever adapter
 * is active: tabAdapter when seriesMode is set, adapter otherwise. That adapter also gets the
 * "seriesId" argument and an expanded tile, taken from saved state or from the "feedItem"
 * argument. Each time the view is created, the fragment attaches itself to a CardSeriesPresenter
 * bound to the fragment's MainScope, which also acts as card presenter and data source. A metadata
 * load starts from onRelatedDataLoaded and again on every CardRefreshEvent received through the
 * default EventBus.
 */
package com.alrelio.diamondcore.ui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.card.CardFragment
import app.feed.FeedScreen
import app.presenter.Refreshable
import app.programdetails.CardSeriesPresenter
import app.programdetails.DetailsLinker
import app.programdetails.LoadDetailsAction
import app.resources4.LayoutIds
import app.util.getParcelableCompat
import app.ui.CardRefreshEvent
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.Widget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SeriesCardFragment : CardFragment(), DetailsLinker.LinkerView {

	// Scope to be used for contract coroutines
	@Suppress("MemberVisibilityCanBePrivate")
	internal val scope = MainScope()

	/**
	 * Built once with the fragment's scope at construction, so it outlives view recreation;
	 * onCreateView attaches it again each time.
	 */
	private val cardSeriesPresenter = CardSeriesPresenter(scope)

	override fun getInfoLayoutResId() = LayoutIds.card_series_info

	override fun getCardMode(): Int {
		// Only a cardType of exactly "vod" selects the VOD tile; any other value, null included,
		// gets the default tile.
		return if ("vod" == cardType) LayoutIds.card_vod_episode_tile else LayoutIds.card_default_episode_tile
	}

	override fun getSectionType() = LayoutIds.card_series_section

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this)

		if (seriesMode) {
			tabAdapter.seriesMode = true
			tabAdapter.seriesId = arguments?.getString("seriesId")
			// A saved expanded tile takes precedence over the argument, and each adapter uses its
			// own saved-state key.
			tabAdapter.expandedItem = if (savedInstanceState != null) {
						savedInstanceState.getParcelableCompat("tab_adapter_state_last_expanded_tile_item", FeedItem::class.java)
					} else {
						arguments?.let { arguments ->
							arguments.getParcelableCompat("feedItem", FeedItem::class.java)
						}
					}
		} else {
			adapter.seriesMode = true
			adapter.seriesId = arguments?.getString("seriesId")
			adapter.expandedItem = if (savedInstanceState != null) {
				savedInstanceState.getParcelableCompat("adapter_state_last_expanded_tile_item", FeedItem::class.java)
			} else {
				arguments?.let { arguments ->
					arguments.getParcelableCompat("feedItem", FeedItem::class.java)
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val result = super.onCreateView(inflater, container, savedInstanceState)
		// Registered here as well because onDestroyView unregisters: a view rebuilt from the back
		// stack gets no new onCreate and would otherwise miss refresh events.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this)

		cardSeriesPresenter.attachView(this)
		// Hands the base class presenter to the series presenter on every view creation.
		cardSeriesPresenter.addSeason(presenter)
		return result
	}

	override fun onDestroy() {
		// Cancelling the scope stops every coroutine the presenter started in it; the scope is
		// never recreated.
		scope.cancel()
		super.onDestroy()
	}

	override fun onDestroyView() {
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this)

		super.onDestroyView()
	}

	override fun getCardPresenter(): Refreshable? {
		return cardSeriesPresenter
	}

	override fun showWidgets(widgets: List<Widget>, animateListUpdate: Boolean) {
		if(seriesMode) {
			// Only the active adapter is updated, and animateListUpdate is not used.
			tabAdapter.setItems(widgets)
		} else {
			adapter.setItems(widgets)
		}
	}

	/**
	 * Does nothing when arguments are null. The fragment's seriesId takes the "seriesId" argument,
	 * while cardSeriesPresenter.seriesId takes "card_key".
	 */
	override fun onRelatedDataLoaded() {
		arguments?.let {
			val feedItem = it.getParcelableCompat("feedItem", FeedItem::class.java)
			val featured = it.getString("seriesId")
			val cardKey = it.getString("card_key")
			val cardEndpoint = it.getParcelableCompat("card_endpoint", PlatformApiEndpoint::class.java)
			// These fields are set before getMetadata is called, so they follow the arguments even
			// while the load is still running.
			featuredFeedItem = feedItem
			seriesId = featured
			cardSeriesPresenter.seriesId = cardKey
			// The endpoint reaches the load only through the LoadDetailsAction, which also carries
			// the presenter, the seriesId argument and the feed item.
			cardSeriesPresenter.getMetadata(cardSeriesPresenter.coroutineScope, feedItem, featured, null, true, LoadDetailsAction(cardSeriesPresenter, cardEndpoint , featured, feedItem))
		}
	}

	@Subscribe
	fun onCardRefresh(refresh: CardRefreshEvent) {
		// Repeats the full argument read and metadata load; events arrive only between
		// registration and onDestroyView.
		onRelatedDataLoaded()
	}

	override fun getDataSource(): FeedScreen? {
		return cardSeriesPresenter
	}

	/**
	 * These LinkerView callbacks are no-ops here, and the list is filled through showWidgets.
	 */
	override fun bindItem(id: String?, ids: ArrayList<String>?, seriesId: String?, cardKey: String?, cardEndpoint: PlatformApiEndpoint?, feedItem: FeedItem?) {
	}

	override fun bindCover(feedItem: FeedItem?, seriesId: String?, cardKey: String?, itemTitle: String?, cardEndpoint: PlatformApiEndpoint?) {
	}

	override fun showFeedItem(id: String?, feedItem: FeedItem) {
	}

	override fun onRatingChanged() {
	}

	override fun clear() {
	}

	companion object {
		/**
		 * Creates the fragment with no arguments; the caller must set them before onCreate, or
		 * seriesId and the expanded tile stay null and onRelatedDataLoaded does nothing.
		 */
		@JvmStatic
		fun newInstance(): SeriesCardFragment = SeriesCardFragment()
	}
}
