/*
 * No-argument function object that starts a series metadata load on the presenter's coroutine
 * scope. Invoking it packs the presenter, endpoint, id and feed item into a
 * SeriesCardMetadataCoroutine. It then launches that job with default start and no extra context
 * and returns Unit at once, without waiting for the coroutine.
 */
package app.programdetails;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadDetailsAction extends Lambda<Unit> implements Function0<Unit> {
    public final CardSeriesPresenter presenter;
    public final PlatformApiEndpoint endpoint;
    public final String id;
    public final FeedItem feedItem;

    public LoadDetailsAction(CardSeriesPresenter presenter, PlatformApiEndpoint endpoint, String id, FeedItem feedItem) {
        super(0);
        this.presenter = presenter;
        this.endpoint = endpoint;
        this.id = id;
        this.feedItem = feedItem;
    }

    public final Unit invoke() {
        CardSeriesPresenter presenter = this.presenter;
        final SeriesCardMetadataCoroutine job = new SeriesCardMetadataCoroutine(presenter, this.endpoint, this.id, this.feedItem);
        // The lambda passes the launch's continuation to the job, so the job's work runs as the
        // coroutine body.
        BuildersKt.launch(presenter.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke(continuation));
        return Unit.INSTANCE;
    }
}
