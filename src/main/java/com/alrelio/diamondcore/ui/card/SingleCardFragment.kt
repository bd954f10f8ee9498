/*
 * Runs a card for a single program. It uses single-item layouts and switches off series mode on
 * whichever adapter is active. Loading goes through a ProgramCardPresenter bound to the fragment's
 * MainScope, and that presenter also acts as card presenter and data source. Each view creation
 * attaches the fragment as View2 and adds the base presenter as a listener. onRelatedDataLoaded
 * reads the item, card key and endpoint from the arguments and launches loadFeedItem in the scope,
 * which is cancelled in onDestroy.
 */
package com.alrelio.diamondcore.ui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.getParcelableCompat
import app.card.CardFragment
import app.feed.FeedScreen
import app.presenter.Refreshable
import app.programcard.ProgramCardContract
import app.programcard.ProgramCardPresenter
import app.resources4.LayoutIds
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.Widget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SingleCardFragment : CardFragment(),
	ProgramCardContract.View2 {

	// Scope to be used for contract coroutines
	@Suppress("MemberVisibilityCanBePrivate")
	internal val scope = MainScope()

	private val programCardPresenter = ProgramCardPresenter(scope)

	override fun getInfoLayoutResId() = LayoutIds.card_single_info
	/**
	 * Always the default tile, whatever the cardType.
	 */
	override fun getCardMode() = LayoutIds.card_default_episode_tile
	override fun getSectionType() = LayoutIds.card_single_section

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (seriesMode) {
			// Series settings are cleared explicitly, the opposite of SeriesCardFragment's setup.
			tabAdapter.seriesMode = false
			tabAdapter.seriesId = null
		} else {
			adapter.seriesMode = false
			adapter.seriesId = null
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val result = super.onCreateView(inflater, container, savedInstanceState)
		// The base class presenter is registered as a listener of programCardPresenter each time the view is
		// created.
		programCardPresenter.attachView(this)
		programCardPresenter.addListener(presenter)
		return result
	}

	override fun onDestroy() {
		scope.cancel()
		super.onDestroy()
	}

	override fun onDestroyView() {
		// Only delegates: this fragment never registers with EventBus, so it handles no refresh
		// events.
		super.onDestroyView()
	}

	override fun getCardPresenter(): Refreshable {
		return programCardPresenter
	}

	override fun showWidgets(widgets: List<Widget>, animateListUpdate: Boolean) {
		if(seriesMode) {
			tabAdapter.setItems(widgets)
		} else {
			// Only the active adapter is updated, and animateListUpdate is not used.
			adapter.setItems(widgets)
		}
	}

	override fun onRelatedDataLoaded() {
		arguments?.let {
			val feedItem = it.getParcelableCompat("feedItem", FeedItem::class.java)
			val cardKey = it.getString("card_key")
			val cardEndpoint = it.getParcelableCompat("card_endpoint", PlatformApiEndpoint::class.java)
			// Set synchronously, before the launched load runs.
			featuredFeedItem = feedItem
			// The load runs inside scope, so it is cancelled if the fragment is destroyed first.
			scope.launch {
				// Unlike the series card, no seriesId is read; the card key and endpoint go
				// straight to the presenter.
				programCardPresenter.loadFeedItem(feedItem, cardKey, cardEndpoint)
			}
		}
	}

	override fun getDataSource(): FeedScreen? {
		return programCardPresenter
	}

	/**
	 * These View2 callbacks are no-ops here.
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
		 * Creates the fragment with no arguments; without them, onRelatedDataLoaded does nothing.
		 */
		@JvmStatic
		fun newInstance(): SingleCardFragment = SingleCardFragment()
	}
}
