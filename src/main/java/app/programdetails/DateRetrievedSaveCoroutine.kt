package app.programdetails

import com.alrelio.diamondcore.base.data.model.SeriesCard

internal class DateRetrievedSaveCoroutine (private val d: CardSeriesPresenter, private val seriesCard: SeriesCard) {
    suspend operator fun invoke() {
        val endpoint = seriesCard.bySeasonEndpoint
        // This loads the updated card into cardPresenter with a null second argument.
        d.cardPresenter.loadAvenue(seriesCard, null)
    }
}
