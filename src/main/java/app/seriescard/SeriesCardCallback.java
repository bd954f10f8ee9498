/*
 * Receives the result of a series card request, with separate paths for loaded cards, updated
 * cards and their errors.
 */
package app.seriescard;

import com.alrelio.diamondcore.base.data.model.SeriesCard;

public interface SeriesCardCallback {
    void onSeriesCardLoaded(SeriesCard seriesCard);

    void onSeriesCardUpdated(SeriesCard seriesCard);

    void onLoadError(Throwable error);

    void onUpdateError(String seriesId, Throwable error);
}
