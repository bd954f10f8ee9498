package app.programdetails

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vellaro.DefaultNpvrManager
import app.seriescard.SeriesCardInteractor

internal class SeriesCardMetadataCoroutine (private val d: CardSeriesPresenter, private val endpoint: PlatformApiEndpoint?, private val seriesId: String, private val feedItem: FeedItem?) {
    suspend operator fun invoke() {
        try {
            // Locations are taken from the presenter's state, not from the feedItem passed to the
            // constructor.
            val sc = d.state.nextItem
            d.seasonLocation = DefaultNpvrManager.INSTANCE.findListLocation(sc?.id, sc?.firstLocation())
            val sc2 = d.state.nextItem
            d.dateLocation = DefaultNpvrManager.INSTANCE.findFutureLocation(sc2?.id, sc2?.firstLocation())

            // The buttons bar is refreshed now and again once related items have loaded.
            d.coroutineScope.launch {
                d.mainSingleButtonsBarUpdateCoroutine()
            }

            d.coroutineScope.launch {
                d.channelLogoUpdateCoroutine()
            }

            d.loadedItems.clear()
            // If getLocations returns null or fails, loadedItems stay empty and the load carries
            // on.
            val related = try {
              withContext(Dispatchers.IO) {
                RelatedItemsCoroutine(feedItem)()
              }
            } catch (ce: CancellationException) {
              throw ce
            } catch (le: Exception) {
              null
            }
            if (related != null) {
              d.loadedItems.addAll(related)
            }
            d.coroutineScope.launch {
                d.mainSingleButtonsBarUpdateCoroutine()
            }

            val interactor = SeriesCardInteractor(d).apply {
              seriesId = this@SeriesCardMetadataCoroutine.seriesId
              seriesName = d.seriesId
              endpoint = this@SeriesCardMetadataCoroutine.endpoint
              feedItem = this@SeriesCardMetadataCoroutine.feedItem
            }
          d.addDisposable(interactor.execute())

            d.coroutineScope.launch {
                d.seriesInfoUpdateCoroutine()
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            // loading failures leave the card as it is
        }
    }
}
