/*
 * Turns a Retrofit feed response into the list of feed items, falling back to an empty list
 * whenever the response fails or carries no items. It is the last mapping stage of the section
 * fetch and runs after the stream has moved to the computation scheduler.
 */
package app.feed3;

import timber.log.Timber;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.player.source.PlatformRequests;
import kotlin.collections.EmptyList;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;
import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import java.util.List;

import retrofit2.Response;

public final class FeedResponseExtractor extends Lambda implements Function1 {
    public static final FeedResponseExtractor INSTANCE = new FeedResponseExtractor();

    public FeedResponseExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Response response = (Response) obj;
        // Calls the computation-thread assertion, so the repository must switch schedulers before
        // this stage runs.
        AbstractInteractor.assertThreadComputation();
        List list = null;
        // Three cases end empty: an unsuccessful status, a null body, and a body whose item list
        // is null. Each is logged rather than thrown.
        if (response.isSuccessful()) {
            FeedServiceResponse feedServiceResponse = (FeedServiceResponse) response.body();
            if (feedServiceResponse == null) {
                Timber.d("getFeedDataObservable() called with: response = [" + response + "]");
                list = EmptyList.INSTANCE;
            } else {
                list = feedServiceResponse.getFeedItems();
                if (list == null) {
                    Timber.d("getFeedDataObservable() response if malformed, feed is null: response = [" + response + "]");
                    list = EmptyList.INSTANCE;
                } else {
                    // Parents are linked only on a real item list; the empty fallbacks skip this
                    // step.
                    FeedItem.Companion.linkParents(list);
                }
            }
        } else {
            Timber.d("getFeedDataObservable() response is not successful: [" + PlatformRequests.endpointResolver.describeError(response) + "]");
            list = EmptyList.INSTANCE;
        }
        return list;
    }
}
