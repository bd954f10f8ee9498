/*
 * Presents a series card on the program details screen and holds the state its helper coroutines
 * share. The presenter attaches one view both to itself and to its WidgetPresenter. loadSeries
 * hands a LoadDetailsAction to getMetadata. SeriesCardMetadataCoroutine then fills seasonLocation,
 * dateLocation and loadedItems and starts the series card interactor. Loaded and updated cards
 * arrive through the SeriesCardCallback methods and are passed to cardPresenter on the Main
 * dispatcher. Each incoming view (adapter, season, details view) launches its own UI refresh in
 * coroutineScope, and cardSauce drops those views again.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.SeriesCard
import data.image.ImageUrlProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.MetadataPresenterImpl
import app.seriescard.SeriesCardCallback
import app.buttonsbar.PlaybackView
import app.home.presenter.WidgetPresenter

class CardSeriesPresenter constructor(val coroutineScope: CoroutineScope) : MetadataPresenterImpl<DetailsLinker.LinkerView>(), DetailsLinker, SeriesCardCallback {

    /**
     * Holds the cardKey passed to loadSeries, not its seriesId argument;
     * SeriesCardMetadataCoroutine hands this value to the interactor as its seriesName.
     */
    var seriesId: String? = null
    /**
     * Set by SeriesCardMetadataCoroutine from the id and first location of state.nextItem;
     * dateLocation below is set from the same item.
     */
    var seasonLocation: FeedItemLocationAll? = null
    var seasonHolder: PlaybackView? = null
    var filter: ProgramDetailsContract? = null
    var dateLocation: FeedItemLocationAll? = null
    val cardPresenter = WidgetPresenter()
    /**
     * Seasons added through addSeason, with no duplicates; cardSauce empties it.
     */
    var selectedItems = ArrayList<PlaybackView?>()
    /**
     * Cleared and refilled on each metadata load; it stays empty when the locations lookup fails
     * or returns null.
     */
    val loadedItems = ArrayList<Location>()

    /**
     * Attaches the same view to cardPresenter, so cards that cardPresenter later loads reach this
     * screen; detachView undoes this in reverse order.
     */
    override fun attachView(view: DetailsLinker.LinkerView) {
        super.attachView(view)
        cardPresenter.attachView(view)
    }

    /**
     * Loads the series card of [seriesId]: the metadata first, then the series details, as the
     * phone series card does. [cardKey] is the key the series card is asked under.
     */
    fun loadSeries(feedItem: FeedItem?, seriesId: String?, cardKey: String?, endpoint: PlatformApiEndpoint?) {
        this.seriesId = cardKey
        getMetadata(coroutineScope, feedItem, seriesId, null, true, LoadDetailsAction(this, endpoint, seriesId, feedItem))
    }

    /**
     * A null season or one already in the list is ignored. Only a newly added season launches a
     * buttons bar refresh.
     */
    fun addSeason(season: PlaybackView?) {
        if (season != null) {
            if (!selectedItems.contains(season)) {
                selectedItems.add(season)
                coroutineScope.launch {
                    mainSingleButtonsBarUpdateCoroutine()
                }
            }
        }
    }

    /**
     * Keeps the holder for later refreshes and launches the series buttons bar update; passing
     * null still launches it.
     */
    override fun setAdapter(adapter: PlaybackView?) {
        this.seasonHolder = adapter
        coroutineScope.launch {
            seriesButtonsBarUpdateCoroutine()
        }
    }

    /**
     * Asks the image provider for a URL built from state.title at the given size and returns an
     * empty string when the provider gives null.
     */
    override fun getLabel(width: Int, height: Int): String {
        return ImageUrlProvider.companion.getInstance().getImageUrl(state.title, width, height, false)
                ?: ""
    }

    /**
     * Drops the views of the destroyed fragment view: the buttons bars and the details view.
     */
    fun cardSauce() {
        seasonHolder = null
        selectedItems.clear()
        filter = null
    }

    override fun detachView() {
        cardPresenter.detachView()
        super.detachView()
    }

    /**
     * Keeps the details view and launches a series info refresh so the view is filled right away.
     */
    override fun attachDetailsView(view: ProgramDetailsContract?) {
        this.filter = view
        coroutineScope.launch {
            seriesInfoUpdateCoroutine()
        }
    }

    /**
     * The loaded card is shown on Main, and any exception is swallowed, leaving the card unchanged.
     */
    override fun onSeriesCardLoaded(seriesCard: SeriesCard) {
        coroutineScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    ShowLoadedSeriesCardCoroutine(this@CardSeriesPresenter, seriesCard)()
                }
            } catch (ex: Exception) {}
        }
    }

    /**
     * Same path as onSeriesCardLoaded, but through ShowUpdatedSeriesCardCoroutine; exceptions are
     * swallowed here too.
     */
    override fun onSeriesCardUpdated(seriesCard: SeriesCard) {
        coroutineScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    ShowUpdatedSeriesCardCoroutine(this@CardSeriesPresenter, seriesCard)()
                }
            } catch (ex: Exception) {}
        }
    }

    /**
     * Launches the by-season error coroutine with the throwable and null as its second argument.
     */
    override fun onLoadError(t: Throwable) {
        coroutineScope.launch {
            seriesCardBySeasonErrorCoroutine(t, null)
        }
    }

    /**
     * Only reports a message built from the throwable and the series id to handleError; it
     * launches no coroutine and leaves the card unchanged.
     */
    override fun onUpdateError(seriesId: String, t: Throwable) {
        handleError("onSeriesCardByDateError: t=" + t.message + ", seriesId=" + seriesId)
    }
}
