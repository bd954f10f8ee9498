/*
 * Shows a TV details screen for a single item through a ProgramCardPresenter. onCardsChanged reads
 * the arguments, stores the feed item on the fragment and in overviewData, and launches the load
 * in scope. showLocations writes location results into the header row's SingleDetailOverviewData
 * and refreshes the rows. showWidgets turns each Section widget into a horizontal row of tiles.
 * The lifecycle order matches the series screen: the presenter and action adapter are attached
 * before base setup and released in onDestroy after scope is cancelled.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.resources4.Integers
import app.util.getParcelableCompat
import app.details.DetailActionPresenter
import app.programcard.ProgramCardContract
import app.programcard.ProgramCardPresenter
import app.tv.cards.SectionData
import util.toTileData
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.base.data.model.Widget
import data.image.ImageUrlProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CardSingleFragmentTV : CardDetailsFragment(), ProgramCardContract.View2 {

    companion object {

        /**
         * Start index of the row refresh range in showLocations.
         */
        private val initialIndex = 0
    }


    override fun clear() {
    }

    override fun showLocations(
            assetId: String?,
            bestScoreLocation: FeedItemLocationAll?,
            matchingRecLocation: FeedItemLocationAll?,
            locations: List<Location>?
    ) {
        // The cast throws ClassCastException if the header row holds any other overview type.
        with(headerOverviewRow.data as SingleDetailOverviewData) {
            this.assetId = assetId
            this.bestScoreLocation = bestScoreLocation
            this.matchingRecLocation = matchingRecLocation
            this.locations = locations
        }
        // With no rowsAdapter the data is still updated, but no row refresh is sent.
        rowsAdapter?.run {
            notifyItemRangeChanged(initialIndex, size())
        }
    }

    override fun bindItem(
            title: String?,
            genres: ArrayList<String>?,
            description: String?,
            movieId: String?,
            endpoint: PlatformApiEndpoint?,
            feedItem: FeedItem?
    ) {

    }

    override fun bindCover(
            feedItem: FeedItem?,
            cardImageUrl: String?,
            imageTitle: String?,
            groupId: String?,
            endpoint: PlatformApiEndpoint?
    ) {
    }

    override fun showFeedItem(url: String?, feedItem: FeedItem?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private val cardPresenter by lazy {
        ProgramCardPresenter(scope)
    }

    override fun getPresenter(): ProgramCardPresenter = cardPresenter

    override val detailsData: DetailOverviewData
        get() = overviewData

    private val overviewData = SingleDetailOverviewData()

    /**
     * Does nothing when arguments is null; "card_type" falls back to "default".
     */
    override fun onCardsChanged() {
        arguments?.run {
            contentType = getString("card_type", "default")

            val feedItem = getParcelableCompat("feedItem", FeedItem::class.java)
            val cardType = getString("card_key")
            val endpoint = getParcelableCompat("card_endpoint", PlatformApiEndpoint::class.java)
            this@CardSingleFragmentTV.feedItem = feedItem
            overviewData.feedItem = feedItem
            // The load runs in a coroutine on scope, so cancelling scope in onDestroy also stops a
            // load still in progress.
            scope.launch {
                cardPresenter.loadFeedItem(feedItem, cardType, endpoint)
            }
        }
    }

    override fun setupAdapters() {
        val transitionId = arguments?.getString("card_transition_image_id")
        // Falls back to the fragment's feedItem id, which onCardsChanged sets; with neither value
        // the provider gets null.
        loadCoverImage(ImageUrlProvider.getInstance().getImageUrl(transitionId
                ?: feedItem?.id,
                resources.getInteger(Integers.card_image_landscape_16_9_width_px),
                resources.getInteger(Integers.card_image_landscape_16_9_height_px), false))
    }

    override fun setupViews() {
        actionAdapter.listener = actionClickListener
        // Requires actionAdapter to be assigned already, as onViewCreated does before the base
        // setup.
        cardPresenter.addListener(actionAdapter.presenter)
    }

    override fun onDestroy() {
        // Here the action adapter is detached before the presenter, the reverse of the series
        // screen.
        scope.cancel()
        actionAdapter.detachPresenter()
        cardPresenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardPresenter.attachView(this)
        // Assigned and attached before super.onViewCreated so setupViews can read it.
        actionAdapter =
                DetailActionPresenter(
                    requireActivity(),
                    7907
                ).also { it.attachPresenter() }
        registerBusAndListener()
        super.onViewCreated(view, savedInstanceState)
        observeLoginState(false)
    }

    override fun showWidgets(widgets: List<Widget>, isPromoted: Boolean) {
        setupRows(widgets)
        presenterSelector?.run {
            // Every Section becomes a ListRow whatever its orientation; the header id is the index
            // among sections only, so for [Section A, other widget, Section B], B gets id 1.
            widgets.filter { it is Section }.forEachIndexed { index, it ->
                val sectionAdapter = ArrayObjectAdapter(this)
                val header = HeaderItem(index.toLong(), (it as Section).title)
                it.mergedFeedItems.orEmpty().filterNotNull()
                        .forEach { feedItem -> sectionAdapter.add(SectionData(it, feedItem.toTileData())) }

                rowsAdapter?.add(ListRow(header, sectionAdapter))
            }
            // Refreshes all rows from index 0 once every section has been added.
            rowsHost.notifyItemRangeChanged(0, rowsHost.size())
        }
        attachRowsListener(this)
    }
}
