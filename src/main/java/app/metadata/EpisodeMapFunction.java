/*
 * Maps the episode response to the observable for its series. It reads the series id from the
 * episode's metadata, records it on the interactor and requests that series with retries. It emits
 * emptyResponse when there is no id or when the request still fails after the retries.
 */
package app.metadata;

import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import java.util.Objects;

import app.retry.RetryOperator;
import data.image.MetadataServiceProvider;
import data.image.DefaultMetadataServiceProvider;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class EpisodeMapFunction implements Function {
    public final MetadataEpisodeInteractor interactor;
    public final MetadataServiceResponse emptyResponse;

    public EpisodeMapFunction(final MetadataEpisodeInteractor interactor, final MetadataServiceResponse emptyResponse) {
        this.interactor = interactor;
        this.emptyResponse = emptyResponse;
    }

    @Override
    public final Object apply(final Object obj) {
        final MetadataEpisodeInteractor interactor = this.interactor;
        final MetadataServiceResponse emptyResponse = this.emptyResponse;
        final MetadataServiceResponse response = (MetadataServiceResponse) obj;
        Objects.requireNonNull(interactor);
        final MetadataProgram program = response.getMetadata();
        String seriesId = null;
        final MetadataProgram.EpisodeOf episodeOf;
        if (program == null) {
            episodeOf = null;
        } else {
            episodeOf = program.getEpisodeOf();
        }
        if (episodeOf != null) {
            seriesId = episodeOf.getSeriesId();
        }
        // Written before the series request so the listener reports this id. An episode with no
        // metadata or no series link resets it to null.
        interactor.secondaryId = seriesId;
        Observable seriesObservable;
        if (seriesId == null) {
            seriesObservable = Observable.just(emptyResponse);
        } else {
            MetadataServiceProvider.Companion provider = MetadataServiceProvider.Companion;
            // A DiffApplyFunction with variant 1 replaces any error left after the retries with
            // emptyResponse.
            seriesObservable = DefaultMetadataServiceProvider.instance.getMetadataServiceResult(1, seriesId)
                    .retryWhen(new RetryOperator.RetryWithDelay())
                    .onErrorResumeNext(new DiffApplyFunction(emptyResponse, 1));
        }
        return seriesObservable;
    }
}
