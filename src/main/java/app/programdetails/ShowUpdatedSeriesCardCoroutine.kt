/*
 * Passes an updated series card to the card presenter through the same call as the loaded-card
 * path, with null as the second argument.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.SeriesCard

internal class ShowUpdatedSeriesCardCoroutine (private val presenter: CardSeriesPresenter, private val seriesCard: SeriesCard) {
    suspend operator fun invoke() {
        val endpoint = seriesCard.bySeasonEndpoint
        presenter.cardPresenter.loadAvenue(seriesCard, null)
    }
}
