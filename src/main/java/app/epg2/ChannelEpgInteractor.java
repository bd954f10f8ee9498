/*
 * Loads one EPG window for a channel string and reports it to an EpgCallback. configure sets the
 * channel, start and end. getObservable then builds the named "epg" request, fetches it with
 * retries, and maps the response into time-sorted per-location program items. onNext and onError
 * forward the result or failure to the callback together with the channel string. Without a prior
 * configure the channel is null, so the stream emits an empty list and the callbacks stay silent.
 */
package app.epg2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import app.player.source.PlatformRequests;
import app.retry.RetryOperator;
import epg.network.EpgServiceProvider;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ChannelEpgInteractor extends AbstractInteractor {
    public String channelIds;
    public long endTime;
    public final EpgCallback listener;
    public long startTime;

    public ChannelEpgInteractor(EpgCallback epgCallback) {
        super(1, 2, "ChannelEpgInteractor");
        this.listener = epgCallback;
    }

    /**
     * Must be called before the interactor runs; str becomes the single entry of the request's
     * channel list.
     */
    public final void configure(String str, long start, long end) {
        this.channelIds = str;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public final Observable<List<FeedItem>> getObservable() {
        String str = this.channelIds;
        // With no channel configured, the stream emits one empty list instead of making a request.
        if (str == null) {
            Observable listG = Observable.just(Collections.emptyList());
            Intrinsics.checkNotNullExpressionValue(listG, "just(listOf())");
            return listG;
        }
        EpgServiceProvider provider = EpgServiceProvider.INSTANCE;
        List list = CollectionsKt.listOf(str);
        long start = this.startTime;
        long end = this.endTime;
        Objects.requireNonNull(provider);
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("channelList", list);
        Long startDate = start;
        pairs[1] = new Pair<>("startDate", startDate);
        // The request sends a duration, not an end: start 1000 and end 4600 give range 3600, in
        // the same units as the inputs.
        Long range = end - start;
        pairs[2] = new Pair<>("range", range);
        Map map = MapsKt.mapOf(pairs);
        Observable result;
        // Request-building failures become an error stream instead of being thrown from
        // getObservable.
        l1: {
            PlatformRequests.RequestHelper request;
            try {
                request = provider.createRequestByName("epg", map, null);
            } catch (Exception e) {
                result = Observable.error(e);
                break l1;
            }
            String url = request.url;
            result = url == null ? Observable.error(new Exception("Url is null")) : provider.getService().getEpg(request.headers, url);
        }
        // Errors, including the null-url error, pass through RetryWithDelay before any mapping.
        Observable retried = result.retryWhen(new RetryOperator.RetryWithDelay());
        EpgResponseMapper mapper = EpgResponseMapper.instance;
        // Variant 0 of FunctionAdapter applies EpgResponseMapper, which turns each response into
        // sorted items or throws on a bad response.
        Observable apiResultH = retried.map(new FunctionAdapter(mapper, 0));
        Intrinsics.checkNotNullExpressionValue(apiResultH, "EpgServiceProvider.getEp\u2026      }\n                }");
        return apiResultH;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        EpgCallback epgCallback = this.listener;
        // Nothing is reported unless both the callback and the channel are non-null.
        if (epgCallback != null) {
            String str = this.channelIds;
            if (str != null) {
                epgCallback.onFailure(str, e);
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        List value = (List) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        EpgCallback epgCallback = this.listener;
        if (epgCallback != null) {
            String str = this.channelIds;
            if (str != null) {
                epgCallback.onLoaded(str, value);
            }
        }
    }
}
