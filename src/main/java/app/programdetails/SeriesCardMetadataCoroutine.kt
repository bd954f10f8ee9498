package app.programdetails

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vellaro.DefaultNpvrManager
import app.seriescard.SeriesCardInteractor

internal class SeriesCardMetadataCoroutine (private val d: CardSeriesPresenter, private val endpoint: PlatformApiEndpoint, private val seriesId: String, private val feedItem: FeedItem?) {
    suspend operator fun invoke() {
        try {
            // Locations are taken from the presenter's state, not from the feedItem passed to the
            // constructor.
            val sc = d.state.feedItem
            d.seasonLocation = DefaultNpvrManager.findListLocation(sc?.locationId, sc?.getLocationType())
            val sc2 = d.state.feedItem
            d.dateLocation = DefaultNpvrManager.findFutureLocation(sc2?.locationId, sc2?.getLocationType())

            // The buttons bar is refreshed now and again once related items have loaded.
            d.coroutineScope.launch {
                MainSingleButtonsBarUpdateCoroutine(d)()
            }

            d.coroutineScope.launch {
                ChannelLogoUpdateCoroutine(d)()
            }

            d.loadedItems.clear()
            // If getLocations returns null, !! throws, and the catch below ends the load with
            // loadedItems already cleared.
            d.loadedItems.addAll(withContext(Dispatchers.IO) {
              RelatedItemsCoroutine(feedItem)()
            }!!)
            d.coroutineScope.launch {
                MainSingleButtonsBarUpdateCoroutine(d)()
            }

            val interactor = SeriesCardInteractor(d).apply {
              seriesId = d.state.id
              seriesName = d.seriesId
              endpoint = this@SeriesCardMetadataCoroutine.endpoint
              feedItem = this@SeriesCardMetadataCoroutine.feedItem
            }
          d.showResult(interactor.execute())

            d.coroutineScope.launch {
                SeriesInfoUpdateCoroutine(d)()
            }
        } catch (ex: Exception) {
            // loading failures leave the card as it is
        }
    }
}
