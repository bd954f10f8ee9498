/*
 * Fetches one series card and reports it to a callback. getObservable asks a shared, lazily
 * created SeriesCardService for the card described by the public fields. It retries failures with
 * RetryWithDelay and maps each response through SeriesCardMapper. onNext and onError then pick the
 * callback method according to whether seriesId is set. The fields must be assigned before
 * getObservable runs.
 */
package app.seriescard;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.SeriesCard;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.seriescard.network.SeriesCardService;

import io.reactivex.Observable;

import java.util.Objects;

import app.retry.RetryOperator;

public final class SeriesCardInteractor extends AbstractInteractor<SeriesCard> {
    public final SeriesCardCallback callback;

    public String seriesId;
    public String seriesName;
    public PlatformApiEndpoint endpoint;
    public FeedItem feedItem;

    public SeriesCardInteractor(SeriesCardCallback callback) {
        super(1, 2, "SeriesCardInteractorImp");
        this.callback = callback;
    }

    @Override
    public final Observable<SeriesCard> getObservable() {
        if (SeriesCardService.instance == null) {
            SeriesCardService.instance = new SeriesCardService();
        }
        SeriesCardService service = SeriesCardService.instance;
        String seriesId = this.seriesId;
        Observable observable;
        // Without a series id the service's error observable is used, so the stream fails and
        // onError reports it through onLoadError.
        if (seriesId != null) {
            observable = service.getSeriesCard(
                    seriesId,
                    seriesName,
                    endpoint,
                    feedItem);
        } else {
            observable = service.getServiceError();
        }
        // Throws NullPointerException at once if the service returned no observable.
        Objects.requireNonNull(observable);
        // Retrying sits before mapping, so it resubscribes to the service call; a failure inside
        // the mapper is not retried and ends the stream in onError.
        return observable.retryWhen(new RetryOperator.RetryWithDelay()).map(new SeriesCardMapper());
    }

    @Override
    public final void onNext(SeriesCard seriesCard) {
        if (callback != null) {
            if (seriesId != null)
                callback.onSeriesCardUpdated(seriesCard);
            else
                callback.onSeriesCardLoaded(seriesCard);
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            String seriesId = this.seriesId;
            if (seriesId != null)
                callback.onUpdateError(seriesId, e);
            else
                callback.onLoadError(e);
        }
    }

    @Override
    public final void onComplete() {}
}
