/*
 * Passes a newly loaded series card to the presenter's card presenter, with null as the second
 * argument.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.SeriesCard

internal class ShowLoadedSeriesCardCoroutine (private val presenter: CardSeriesPresenter, private val seriesCard: SeriesCard) {
    suspend operator fun invoke() {
        presenter.cardPresenter.loadAvenue(seriesCard, null)
    }
}
