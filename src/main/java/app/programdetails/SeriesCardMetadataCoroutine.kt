/*
 * Fills the presenter's shared state while a series card loads and starts the series card request.
 * It resolves the season and date locations from the presenter's next item, refreshes the buttons
 * bar and channel logo, reloads the related locations on the IO dispatcher, starts
 * SeriesCardInteractor, and finally refreshes the series info. Each UI refresh is launched as a
 * separate coroutine in the presenter's scope, so it does not wait for this one and may run before
 * or after the later steps. Cancellation is rethrown; any other exception skips every step after
 * the failing one without a report.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vellaro.DefaultNpvrManager
import app.seriescard.SeriesCardInteractor

internal class SeriesCardMetadataCoroutine (private val presenter: CardSeriesPresenter, private val endpoint: PlatformApiEndpoint?, private val seriesId: String, private val feedItem: FeedItem?) {
    suspend operator fun invoke() {
        try {
            val sc = presenter.state.nextItem
            // A null nextItem passes null id and location to the manager.
            presenter.seasonLocation = DefaultNpvrManager.INSTANCE.findListLocation(sc?.id, sc?.firstLocation())
            val sc2 = presenter.state.nextItem
            presenter.dateLocation = DefaultNpvrManager.INSTANCE.findFutureLocation(sc2?.id, sc2?.firstLocation())

            presenter.coroutineScope.launch {
                presenter.mainSingleButtonsBarUpdateCoroutine()
            }

            presenter.coroutineScope.launch {
                presenter.channelLogoUpdateCoroutine()
            }

            // Cleared before the lookup so that a failed lookup does not leave the previous item's
            // locations in place.
            presenter.loadedItems.clear()
            // If getLocations returns null or fails, loadedItems stay empty and the load carries
            // on.
            val related = try {
              withContext(Dispatchers.IO) {
                LoadLocationsCoroutine(feedItem)()
              }
            } catch (ce: CancellationException) {
              throw ce
            } catch (le: Exception) {
              null
            }
            if (related != null) {
              presenter.loadedItems.addAll(related)
            }
            // Second buttons bar refresh, now that loadedItems holds the new locations.
            presenter.coroutineScope.launch {
                presenter.mainSingleButtonsBarUpdateCoroutine()
            }

            val interactor = SeriesCardInteractor(presenter).apply {
              seriesId = this@SeriesCardMetadataCoroutine.seriesId
              seriesName = presenter.seriesId
              endpoint = this@SeriesCardMetadataCoroutine.endpoint
              feedItem = this@SeriesCardMetadataCoroutine.feedItem
            }
          // The disposable returned by execute is registered with the presenter; the interactor
          // receives the presenter itself as its constructor argument.
          presenter.addDisposable(interactor.execute())

            presenter.coroutineScope.launch {
                presenter.seriesInfoUpdateCoroutine()
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            // loading failures leave the card as it is
        }
    }
}
