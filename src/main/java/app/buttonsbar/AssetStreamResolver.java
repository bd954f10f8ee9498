/*
 * Turns one feed item location into a stream of its playable Location, so that callers such as
 * LocationsInteractor can resolve many items through concatMap. The item id is classified first.
 * Recordings are looked up through the NPVR service, and every other supported kind goes through a
 * catch-up metadata request built by the metadata service provider. Each path produces one source
 * observable, whose responses are unwrapped to their Location and retried with a delay.
 */
package app.buttonsbar;

import app.player.source.PlatformRequests;
import app.retry.RetryOperator;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.network.LocationServiceResponse;
import com.alrelio.diamondcore.npvr.network.DefaultNpvrService;
import data.image.DefaultMetadataServiceProvider;
import data.image.MetadataServiceProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetStreamResolver extends Lambda implements Function1 {
    /**
     * Shared stateless instance, passed to ObservableMapper by LocationsInteractor, so no per-call
     * allocation is needed.
     */
    public static final AssetStreamResolver instance = new AssetStreamResolver();

    public AssetStreamResolver() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FeedItemLocationAll feedItemLocationAll = (FeedItemLocationAll) obj;
        MetadataServiceProvider.Companion companion = MetadataServiceProvider.Companion;
        MetadataServiceProvider metadataServiceProvider = DefaultMetadataServiceProvider.instance;
        String str = feedItemLocationAll.getId();
        io.reactivex.Observable source;
        // Labeled block: each exit by break or by falling off the end leaves source assigned
        // exactly once, and the common map and retry step below then applies to every path.
        resolve: {
            PlatformRequests.RequestHelper requestHelperBuildRequest;
            try {
                String strClassify = FeedItemLocationAll.KIND_CLASSIFIER.classify(str);
                int iHashCode = strClassify.hashCode();
                // Hash values are only a quick pre-check, and each branch confirms the kind with
                // equals. A kind that matches no branch, or matches a hash but not the string,
                // falls through to the metadata request below.
                if (iHashCode != -2080776636) {
                    if (iHashCode != -284840886) {
                        if (iHashCode == 993558001 && strClassify.equals("recording")) {
                            DefaultNpvrService defaultNpvrService = DefaultNpvrService.instance;
                            source = defaultNpvrService.observeRecordingLocation(str).toObservable();
                            break resolve;
                        }
                    } else if (strClassify.equals("unknown")) {
                        throw new Exception("Unknown kind for assetId " + str);
                    }
                } else if (strClassify.equals("internalapp")) {
                    throw new Exception("Unsupported INTERNAL_APP kind");
                }
                // Reached for every kind except the three checked above.
                requestHelperBuildRequest = metadataServiceProvider.buildRequest("catchup_metadata", str);
            } catch (Exception e) {
                source = io.reactivex.Observable.error(e);
                break resolve;
            }
            String str2 = requestHelperBuildRequest.url;
            // A request without a url becomes an error stream instead of a network call.
            source = str2 == null ? io.reactivex.Observable.error(new Exception("Url is null")) : metadataServiceProvider.getLocationResult(requestHelperBuildRequest.headers, str2);
        }
        // retryWhen wraps the whole chain, so errors from every branch, including the
        // unsupported-kind errors, pass through RetryWithDelay before reaching the subscriber.
        return source.map(new LocationMapper((Function1<LocationServiceResponse, Location>) LocationServiceResponse::getLocation, 0)).retryWhen(new RetryOperator.RetryWithDelay());
    }
}
