/*
 * Fetches location data for a content item over the network and returns it as an Observable of a
 * Retrofit response. The constructor puts an HTTP client and a fixed base URL on the inherited
 * Retrofit builder, then creates LocationsApi from it. loadLocations maps the content kind to a
 * named platform request and builds that request through createRequestByName. It then calls the
 * API with the request's headers and URL. The one exception is recordings, which get a locally
 * built empty success and make no network call.
 */
package app.locations;

import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import app.feed.ui.FeedItemFormatter;
import app.feed.ui.HttpClientProvider;
import app.player.source.PlatformRequests;
import app.player.source.PlatformRequests.RequestHelper;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LocationsRepository extends PlatformRequests {
    public static final Companion FACTORY = new Companion();

    public final LocationsApi service;

    public LocationsRepository() {
        OkHttpClient.Builder cacheOkHttpClient = HttpClientProvider.newClientBuilder(true, true);
        Retrofit.Builder clientBuilder = this.clientBuilder;
        OkHttpClient build = cacheOkHttpClient.build();
        Objects.requireNonNull(clientBuilder);
        clientBuilder.client(build);
        // Retrofit will not build without a base URL ending in '/'. The URL passed through @Url on
        // each request is resolved against this base.
        clientBuilder.baseUrl("https://www.google.com/");
        service = this.clientBuilder.build().create(LocationsApi.class);
    }

    public final Observable<Response<FeedServiceResponse>> loadLocations(String feedContentId, String feedTypeId, List<String> channelIds) {
        // Bad input comes back as an error emission rather than a thrown exception, so callers
        // handle every failure in onError.
        if (service == null) {
            return Observable.error(new Exception("LocationsService is null"));

        } else if (feedContentId == null) {
            return Observable.error(new Exception("assetId is null"));
        } else if (feedTypeId == null) {
            return Observable.error(new Exception("locationKind is null"));
        }

        String restAction = null;
        // The null check above is required, because a switch on a null String throws
        // NullPointerException. Labels match exactly and are case-sensitive, so "VOD" falls
        // through to default.
        switch (feedTypeId) {
            case "app":
                restAction = "locations_deeplink";
                break;
            case "svod":
            case "tvod":
            case "vod":
            case "est":
                restAction = "locations_vod";
                break;
            case "scheduledevent":
                restAction = "locations_epg";
                break;
            case "catchup":
                restAction = "locations_catchup";
                break;
            case "record":
            case "recording":
                // Recordings are answered locally with an empty successful response.
                FeedServiceResponse feedServiceResponse = new FeedServiceResponse();
                okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder();
                // OkHttp's Response.Builder refuses to build without a code, message, protocol and
                // request. Retrofit's Response.success rejects a raw response that is not 2xx,
                // which is why this uses 200 and a localhost request.
                responseBuilder.code(200);
                responseBuilder.message("OK");
                responseBuilder.protocol(Protocol.HTTP_1_1);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("http://localhost/");
                responseBuilder.request(requestBuilder.build());
                return Observable.just(Response.success(feedServiceResponse, responseBuilder.build()));
            default:
                return Observable.error(new Exception("Unhandled locationKind '" + feedTypeId + "' for assetId " + feedContentId));
        }

        // The range covers 7 days from the start date.
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("assetId", feedContentId);
        // Passes the current epoch time in milliseconds and one day, 86,400,000 ms, to
        // FeedItemFormatter.floorToMultiple.
        attributes.put("startDate", FeedItemFormatter.floorToMultiple(System.currentTimeMillis(), TimeUnit.HOURS.toMillis(24*1) ));
        // Stored in milliseconds: 604,800,000.
        attributes.put("range", TimeUnit.DAYS.toMillis(7) );
        // When no ids are given, channelList is left out entirely. An empty list is still added.
        if (channelIds != null) {
            attributes.put("channelList", channelIds);
        }

        RequestHelper requestHelper;
        try {
            // Any exception from building the request is returned as an error emission, so this
            // method itself never throws for it.
            requestHelper = createRequestByName(restAction, attributes, null);
        } catch (Exception e) {
            return Observable.error(e);
        }
        // Sends the GET to the helper's URL with the helper's headers attached.
        return service.getLocations(requestHelper.headers, requestHelper.url);
    }

    public static final class Companion {
    }
}
