/*
 * Runs as a zero-argument callback that the presenter hands to getMetadata in loadFeedItem. When
 * invoked, it recomputes the presenter's two recording locations from the presenter's current feed
 * item. It then starts a program card load through an interactor, with the presenter as listener.
 * Finally it launches the price option coroutine on the presenter's scope. The location lookups
 * read presenter.feedItem, while the interactor and coroutine use the item captured here, so the
 * two differ if the presenter's item changes before invocation.
 */
package app.programcard;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import app.vellaro.DefaultNpvrManager;
import app.vellaro.NpvrManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import programcard.ProgramCardInteractor;

/**
 * Extending Lambda with arity 0 lets Kotlin code call this as a plain () -> Unit function.
 */
public final class LoadProgramTask extends Lambda<Unit> implements Function0<Unit> {
    public final ProgramCardPresenter presenter;
    public final FeedItem feedItem;
    public final String hubKey;
    public final PlatformApiEndpoint endpoint;

    @Override
    public final Unit invoke() {
        ProgramCardPresenter programCardPresenter = presenter;
        NpvrManager.Companion companion = NpvrManager.Companion;
        NpvrManager npvrManager = DefaultNpvrManager.INSTANCE;
        FeedItem feedItem = presenter.feedItem;
        // A null feed item passes null for both the id and the first location to the lookup.
        programCardPresenter.locationAll = npvrManager
            .findListLocation(feedItem != null ? feedItem.getId() : null, feedItem != null ? feedItem.firstLocation() : null);
        FeedItem feedItem2 = presenter.feedItem;
        programCardPresenter.locationSecondary = npvrManager
            .findFutureLocation(feedItem2 != null ? feedItem2.getId() : null, feedItem2 != null ? feedItem2.firstLocation() : null);
        // The presenter is the interactor's listener, so the result arrives in onProgramCardLoaded
        // or onProgramCardFailed.
        ProgramCardInteractor programCardInteractor = new ProgramCardInteractor(presenter);
        FeedItem feedItem3 = this.feedItem;
        String hubKey = this.hubKey;
        PlatformApiEndpoint endpoint = this.endpoint;
        programCardInteractor.feedItem = feedItem3;
        programCardInteractor.hubKey = hubKey;
        programCardInteractor.endpoint = endpoint;
        // The three fields are assigned before execute; the returned disposable is handed to the
        // presenter to release later.
        presenter.addDisposable(programCardInteractor.execute());
        ProgramCardPresenter programCardPresenter2 = presenter;
        final LoadPriceOptionsCoroutine job = new LoadPriceOptionsCoroutine(programCardPresenter2, this.feedItem);
        // Default start schedules the job at once; the lambda ignores the scope and passes only
        // the continuation to the coroutine body.
        BuildersKt.launch(programCardPresenter2.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke(continuation));
        return Unit.INSTANCE;
    }

    public LoadProgramTask(ProgramCardPresenter programCardPresenter, FeedItem feedItem, String str, PlatformApiEndpoint platformApiEndpoint) {
        super(0);
        this.presenter = programCardPresenter;
        this.feedItem = feedItem;
        this.hubKey = str;
        this.endpoint = platformApiEndpoint;
    }
}
