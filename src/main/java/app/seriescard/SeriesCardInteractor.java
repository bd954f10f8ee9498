package app.seriescard;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.SeriesCard;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.seriescard.network.SeriesCardService;

import reactive.ApiResult;

import java.util.Objects;

import app.retry.RetryOperator;
import operators.MapOperator;
import operators.ResponseOperator;

public final class SeriesCardInteractor extends AbstractInteractor {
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
    public final ApiResult<SeriesCard> getObservable() {
        // Creates the shared service on first use and reuses it after that.
        if (SeriesCardService.instance == null) {
            SeriesCardService.instance = new SeriesCardService();
        }
        SeriesCardService service = SeriesCardService.instance;
        String seriesId = this.seriesId;
        ApiResult observable;
        // With a series id, that series' card is fetched. Without one, the default card is
        // fetched.
        if (seriesId != null) {
            observable = service.getSeriesCard(
                    seriesId,
                    seriesName,
                    endpoint,
                    feedItem);
        } else {
            observable = service.getDefaultSeriesCard();
        }
        // Chain: the raw result goes through response handling with a retry handler, then
        // SeriesCardMapper turns it into a SeriesCard or throws.
        RetryOperator.RetryWithDelay handler = new RetryOperator.RetryWithDelay();
        Objects.requireNonNull(observable);
        ResponseOperator responseOperator = new ResponseOperator<>(observable, handler);
        SeriesCardMapper mapper = new SeriesCardMapper();
        return new MapOperator<>(responseOperator, mapper);
    }

    @Override
    public final void onNext(Object o) {
        SeriesCard seriesCard = (SeriesCard) o;
        if (callback != null) {
            // A set seriesId marks the result as an update rather than a first load. onError
            // follows the same rule.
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
            // Read once, so the id that is tested is the same id that is passed on.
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
