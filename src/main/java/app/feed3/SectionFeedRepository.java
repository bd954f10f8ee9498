/*
 * Builds the observable that fetches one section feed. The request helper supplies the URL and
 * headers, and the optional authority override rewrites the URL. The service call is then checked
 * off the main thread, retried with delay, moved to the computation scheduler and mapped into feed
 * items. The operator order matters: the extractor's thread assertion expects the computation
 * scheduler, and only the observeOn placed before it provides that.
 */
package app.feed3;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import app.buttonsbar.ObservableMapper;
import app.feed2.AvenueOptions;
import app.feed4.FeedClient;
import app.player.source.PlatformRequests;
import app.retry.RetryOperator;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import java.util.List;
import java.util.Objects;

public final class SectionFeedRepository extends BaseFeedRequest {
    public SectionFeedRepository() {
        super(null, false, null);
    }

    public SectionFeedRepository(AvenueOptions avenueOptions, String authority) {
        super(avenueOptions, false, authority);
    }

    public final Observable<List<FeedItem>> fetchSection(PlatformApiEndpoint sectionFeed) {
        Intrinsics.checkNotNullParameter(sectionFeed, "sectionFeed");
        PlatformRequests platformRequests = FeedClient.INSTANCE;
        AvenueOptions options = this.options;
        boolean overrideAuthority = this.overrideAuthority;
        String authority = this.authority;
        Objects.requireNonNull(platformRequests);
        Observable request;
        build: {
            PlatformRequests.RequestHelper helper;
            try {
                // Options are copied into a mutable map before the request is built. A failure
                // here becomes an error observable, so it flows through the same retry and mapping
                // chain instead of being thrown to the caller.
                helper = platformRequests.createRequest(sectionFeed, options != null ? MapsKt.toMutableMap(options) : null);
            } catch (Exception e) {
                request = Observable.error(e);
                break build;
            }
            String str2 = helper.url;
            if (overrideAuthority) {
                // Overriding switches the scheme to http and replaces host and port with the given
                // authority, while the path and query stay unchanged.
                Uri.Builder buildUpon = Uri.parse(str2).buildUpon();
                buildUpon.scheme("http");
                buildUpon.encodedAuthority(authority);
                str2 = buildUpon.build().toString();
            }
            request = FeedClient.service.getSectionFeed(helper.headers, str2);
            Intrinsics.checkNotNullExpressionValue(request, "mSectionService.getSecti\u2026questHelper.headers, url)");
        }
        NotMainThreadCheck notMainThreadCheck = NotMainThreadCheck.INSTANCE;
        ResultCallback resultCallback = new ResultCallback(notMainThreadCheck, 0);
        Observable checked = request.doOnNext(resultCallback);
        RetryOperator.RetryWithDelay retryWithDelay = new RetryOperator.RetryWithDelay();
        Observable retried = checked.retryWhen(retryWithDelay).observeOn(Schedulers.computation());
        FeedResponseExtractor feedResponseExtractor = FeedResponseExtractor.INSTANCE;
        return new ObservableMap<>(retried, new ObservableMapper(feedResponseExtractor, 3));
    }
}
