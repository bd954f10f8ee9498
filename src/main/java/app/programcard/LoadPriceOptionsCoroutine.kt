package app.programcard

import app.buttonsbar.LocationHelpers
import app.programdetails.LoadLocationsCoroutine
import com.alrelio.diamondcore.base.data.model.FeedItem

/**
 * Launched by LoadProgramTask once the metadata is known: loads the feed item's locations, keeps the
 * purchasable ones and the price options of all of them grouped by definition in the presenter,
 * then refreshes the price and location display.
 */
internal class LoadPriceOptionsCoroutine(private val presenter: ProgramCardPresenter, private val feedItem: FeedItem?) {
    suspend operator fun invoke() {
        val loaded = LoadLocationsCoroutine(feedItem)().orEmpty()
        presenter.locations.clear()
        presenter.locations.addAll(LocationHelpers.helpers.filterPurchasable(loaded))
        presenter.priceOptionsByDefinition.clear()
        presenter.priceOptionsByDefinition.putAll(LocationHelpers.helpers.groupByLocation(loaded))
        presenter.refreshPriceOptions()
    }
}
