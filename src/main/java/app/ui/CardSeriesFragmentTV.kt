/*
 * Shows a TV details screen for a series: it reads its arguments, asks a CardSeriesPresenter to
 * load the series, and turns the widgets it gets back into leanback rows. onViewCreated attaches
 * this fragment as the presenter's view, creates and attaches the action adapter, and registers
 * for bus events before the base setup runs. onCardsChanged copies the feed item and series id
 * into overviewData, which is the detailsData the base class reads. showWidgets builds rows from
 * Section widgets by orientation. A CardRefreshEvent on the bus reruns the load, and teardown
 * cancels scope before detaching the presenter and the action adapter.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.resources4.Integers
import org.greenrobot.eventbus.Subscribe
import app.cardview.ItemsRow
import app.cardview.SectionRow
import app.details.DetailActionPresenter
import app.player.needsExternalPlayer
import app.programdetails.DetailsLinker
import app.programdetails.CardSeriesPresenter
import app.util.getParcelableCompat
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

class CardSeriesFragmentTV : CardDetailsFragment(), DetailsLinker.LinkerView {


    /**
     * Built lazily, so `scope` is read when the presenter is first used rather than when the
     * fragment is constructed.
     */
    private val cardPresenter by lazy {
        CardSeriesPresenter(scope)
    }

    override fun getPresenter() = cardPresenter

    /**
     * Always returns the single overviewData instance, so base-class reads see the seriesId and
     * feedItem written by onCardsChanged.
     */
    override val detailsData: DetailOverviewData
        get() = overviewData

    private val overviewData = SeriesDetailOverviewData()

    /**
     * Does nothing when arguments is null; a missing "card_type" key gives "default", while the
     * other keys yield null and are passed on as null.
     */
    override fun onCardsChanged() {
        arguments?.run {
            contentType = getString("card_type", "default")
            val feedItem = getParcelableCompat("feedItem", FeedItem::class.java)
            val seriesId = getString("seriesId")
            val cardType = getString("card_key")
            val endpoint = getParcelableCompat("card_endpoint", PlatformApiEndpoint::class.java)
            this@CardSeriesFragmentTV.feedItem = feedItem
            // The load is started before overviewData is filled, with the raw argument values, any
            // of which may be null.
            cardPresenter.loadSeries(feedItem, seriesId, cardType, endpoint)
            overviewData.seriesId = seriesId
            overviewData.feedItem = feedItem
        }
    }

    override fun bindCover(
        feedItem: FeedItem?,
        cardImageUrl: String?,
        imageTitle: String?,
        groupId: String?,
        endpoint: PlatformApiEndpoint?
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The cover id is the transition image id when that argument is set, otherwise the series id
     * from overviewData; the size comes from the 16:9 landscape integer resources.
     */
    override fun setupAdapters() {
        val transitionId = arguments?.getString("card_transition_image_id")
        loadCoverImage(ImageUrlProvider.getInstance().getImageUrl(transitionId
                ?: overviewData.seriesId,
                resources.getInteger(Integers.card_image_landscape_16_9_width_px),
                resources.getInteger(Integers.card_image_landscape_16_9_height_px), false))
    }

    override fun setupViews() {
        actionAdapter.listener = actionClickListener
        // Hands the action adapter's presenter to cardPresenter.addSeason, so actionAdapter must
        // already be assigned, as onViewCreated does.
        cardPresenter.addSeason(actionAdapter.presenter)
    }

    /**
     * setupRows always runs first; if presenterSelector is null, or context is null (return@let),
     * no section rows are added and no refresh is sent, but attachRowsListener still runs.
     */
    override fun showWidgets(widgets: List<Widget>, isPromoted: Boolean) {
        setupRows(widgets)
        presenterSelector?.let { selector ->
            val ctx = context ?: return@let
            // Only horizontal sections take a header id
            var rowId = 0L
            // Only Section widgets are used, and a section whose orientation is neither
            // "horizontal" nor "vertical" adds no row.
            widgets.filter { it is Section }.map { it as Section }.forEach { item ->
                when (item.orientation) {
                    "horizontal" -> {
                        val sectionAdapter = ArrayObjectAdapter(selector)
                        // rowId grows only for horizontal sections: for sections [horizontal,
                        // vertical, horizontal] the headers get ids 0 and 1.
                        val header = HeaderItem(rowId++, item.title)
                        // A null item list counts as empty and null items are dropped; each
                        // remaining item becomes a SectionData pairing the section with its tile
                        // data.
                        item.mergedFeedItems.orEmpty().filterNotNull()
                                .forEach { feedItem ->
                                    sectionAdapter.add(SectionData(item, feedItem.toTileData()))
                                }
                        rowsAdapter?.run {
                            // The row id is the title's hashCode widened to Long, or 0 with no
                            // title, so sections with equal titles, or with none, get the same row
                            // id.
                            add(ListRow((item.title?.hashCode() ?: 0).toLong(), header, sectionAdapter))
                        }
                    }
                    "vertical" -> {
                        rowsAdapter?.run {
                            // A vertical section adds its SectionRow first, then one ItemsRow per
                            // non-null feed item, each backed by its own DetailActionPresenter
                            // that is also the row's adapter.
                            add(SectionRow(item))
                        }
                        item.mergedFeedItems?.filterNotNull()?.forEach {
                            // The internal player is offered exactly when the tile data does not
                            // need an external player.
                            val showInternalPlayer = !it.toTileData().needsExternalPlayer()
                            val presenter = DetailActionPresenter(ctx, 6338, item, it, showInternalPlayer)
                            val row = ItemsRow(presenter)
                            row.adapter = presenter
                            rowsAdapter?.add(row)
                        }
                    }
                }
            }
            // Marks every row in rowsHost, from index 0 to its size, as changed after all sections
            // are added.
            rowsHost.notifyItemRangeChanged(0, rowsHost.size())
        }
        attachRowsListener(this)
    }

    override fun onDestroy() {
        // Cancelling the scope first stops work launched in it before the presenter and action
        // adapter are detached; the base onDestroy runs last.
        scope.cancel()
        cardPresenter.detachView()
        actionAdapter.detachPresenter()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // cardSauce runs on view teardown, before the base class tears down its views.
        cardPresenter.cardSauce()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardPresenter.attachView(this)
        // setupViews reads actionAdapter, so it is assigned and attached before
        // super.onViewCreated runs.
        actionAdapter =
                DetailActionPresenter(
                    requireActivity(),
                    6789
                ).also { it.attachPresenter() }
        registerBusAndListener()
        super.onViewCreated(view, savedInstanceState)
        observeLoginState(false)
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

    override fun clear() {
    }

    override fun showLocations(
        assetId: String?,
        bestScoreLocation: FeedItemLocationAll?,
        matchingRecLocation: FeedItemLocationAll?,
        locations: List<Location>?
    ) {
    }

    override fun showFeedItem(url: String?, feedItem: FeedItem?) {
    }

    /**
     * Runs when a CardRefreshEvent is posted on the bus that registerBusAndListener subscribes to,
     * reloading the series from the same arguments.
     */
    @Subscribe
    fun onCardRefresh(event: CardRefreshEvent) {
        onCardsChanged()
    }
}
