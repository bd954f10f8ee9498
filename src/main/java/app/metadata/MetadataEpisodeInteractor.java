/*
 * Loads an episode and its series and hands both to the listener as one pair. Set primaryId, and
 * outside episodeMode also secondaryId, before getObservable runs. In episodeMode the series id
 * comes from the episode's metadata through EpisodeMapFunction, which overwrites secondaryId. Each
 * request is retried by RetryWithDelay and then falls back to an empty MetadataServiceResponse, so
 * a failed lookup still produces a result.
 */
package app.metadata;

import android.util.Pair;

import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import app.dispatch3.TaskDispatcher;
import app.retry.RetryOperator;
import data.image.MetadataServiceProvider;
import data.image.DefaultMetadataServiceProvider;
import logging.Logger2;
import io.reactivex.Observable;

/**
 * Interactor used to load metadata for episodes. The metadata for
 * the episode is loaded, as well as the series that the episode belongs to. When
 * both objects have finished loading, they get published back to the listener.
 */
public final class MetadataEpisodeInteractor extends AbstractInteractor {

    /**
     * May be null, in which case results are dropped and errors are only logged.
     */
    public final MetadataEpisodeListener listener;
    public String primaryId;
    /**
     * Reported to the listener as the series id; in episodeMode it holds whatever
     * EpisodeMapFunction last stored.
     */
    public String secondaryId;
    public boolean episodeMode; // If true, the series id is read from the episode's metadata

    public MetadataEpisodeInteractor(final MetadataEpisodeListener listener) {
        super(1, 2, "MetadataEpisodeInteract");
        this.listener = listener;
    }

    @Override
    public final Observable<Pair<MetadataProgram, MetadataProgram>> getObservable() {
        Observable observable;
        if (this.episodeMode) {
            // Special case to handle link depth of 2
            final MetadataServiceResponse emptyResponse = new MetadataServiceResponse();
            Observable episodeObservable;
            // A null primaryId skips the network and emits the empty response directly.
            if (primaryId == null) {
                episodeObservable = Observable.just(emptyResponse);
            } else {
                String videoId = primaryId;
                MetadataServiceProvider.Companion provider = MetadataServiceProvider.Companion;
                episodeObservable = DefaultMetadataServiceProvider.instance.getMetadataServiceResult(0, videoId)
                        .retryWhen(new RetryOperator.RetryWithDelay())
                        .onErrorResumeNext(new ResponseFunction(emptyResponse, 0));
            }

            // The series request starts only after the episode response arrives, because its id
            // comes from that response.
            final Observable followOnObservable =
                    episodeObservable.flatMap(new EpisodeMapFunction(this, emptyResponse));

            // Pairs the episode emission with the series emission through TaskDispatcher.TYPE_23.
            observable = Observable.zip(episodeObservable, followOnObservable, TaskDispatcher.TYPE_23);
        }
        else {
            // Standard case to handle link depth 1.
            final MetadataServiceResponse metadata = new MetadataServiceResponse();
            Observable episodeObservable;
            if (primaryId == null) {
                episodeObservable = Observable.just(metadata);
            }
            else {
                String videoId = primaryId;
                MetadataServiceProvider.Companion provider = MetadataServiceProvider.Companion;
                episodeObservable = DefaultMetadataServiceProvider.instance.getMetadataServiceResult(0, videoId)
                        .retryWhen(new RetryOperator.RetryWithDelay())
                        .onErrorResumeNext(new DiffApplyFunction(metadata, 0));
            }

            Observable seriesObservable;
            // Outside episodeMode a null secondaryId skips the series request. The two requests
            // run independently and are zipped by TYPE_25.
            if (secondaryId == null) {
                seriesObservable = Observable.just(metadata);
            }
            else {
                String videoId = secondaryId;
                MetadataServiceProvider.Companion provider = MetadataServiceProvider.Companion;
                seriesObservable = DefaultMetadataServiceProvider.instance.getMetadataServiceResult(1, videoId)
                        .retryWhen(new RetryOperator.RetryWithDelay())
                        .onErrorResumeNext(new ResponseFunction(metadata, 0));
            }

            observable = Observable.zip(episodeObservable, seriesObservable, TaskDispatcher.TYPE_25);
        }

        return observable;
    }

    @Override
    public final void onComplete() {
        // Do nothing
    }

    @Override
    public final void onError(final Throwable error) {
        Logger2.LoggerHolder.e(error, "onError: ", new Object[0]);
        if (this.listener != null) {
            this.listener.onEpisodeError(this.primaryId, this.secondaryId, error);
        }
    }

    @Override
    public final void onNext(final Object obj) {
        final Pair result = (Pair) obj;
        if (this.listener != null) {
            // Null halves are replaced with new MetadataProgram objects, so the listener always
            // receives two non-null programs.
            final MetadataProgram episodeMetadata = result.first == null ? new MetadataProgram() : (MetadataProgram) result.first;
            final MetadataProgram seriesMetadata = result.second == null ? new MetadataProgram() : (MetadataProgram) result.second;
            this.listener.onEpisodeLoaded(this.primaryId, this.secondaryId, episodeMetadata, seriesMetadata);
        }
    }

}
