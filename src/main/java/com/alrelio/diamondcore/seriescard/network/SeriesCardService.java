/*
 * Fetches series card data over Retrofit. The constructor builds one OkHttp client and the API
 * proxy on the inherited Retrofit builder. getSeriesCard then builds the request URL and headers
 * through the inherited request helpers and calls the API. Missing inputs and failures to build
 * the request are returned as error Observables rather than thrown.
 */
package com.alrelio.diamondcore.seriescard.network;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import dms.DmsSettingsManager;

import app.player.source.PlatformRequests;

import app.feed.ui.HttpClientProvider;

public final class SeriesCardService extends PlatformRequests {
    public SeriesCardApi seriesCardApi;
    public static SeriesCardService instance;

    public SeriesCardService() {
        super();
        OkHttpClient.Builder opts
                = HttpClientProvider.newClientBuilder(true, true);

        Retrofit.Builder builder = this.clientBuilder;
        OkHttpClient client = new OkHttpClient(opts);
        Objects.requireNonNull(builder);
        builder.client(client);
        // Retrofit needs a base URL to build, and each call passes its own URL through @Url, which
        // Retrofit resolves against this one.
        builder.baseUrl("https://www.google.com/");

        seriesCardApi = this.clientBuilder
                .build()
                .create(SeriesCardApi.class);
    }

    public final Observable<Response<SeriesCardResponse>> getSeriesCard(String seriesId, String platformKey,
                                                                          PlatformApiEndpoint endpoint, FeedItem currentFeedItem) {
        // Missing inputs produce an error Observable instead of an exception, so subscribers see
        // them in onError and no request is made.
        if (seriesCardApi == null) {
            return Observable.error(new Exception("SeriesCardService is null"));
        }
        if (seriesId == null) {
            return Observable.error(new Exception("seriesId is null"));
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("assetId", seriesId);

        final String path = "series_card_with_key";
        PlatformRequests.RequestHelper requestHelper;
        try {
            // Without an endpoint, the request is built by the name series_card_with_key and needs
            // a key, taken from platformKey or, when that is null, from DmsSettingsManager. With
            // an endpoint, no key is added.
            if (endpoint == null) {
                String key = platformKey;
                if (key == null) {
                    key = DmsSettingsManager.getInstance()
                            .getStringOrDefault("platform.hubkeys", "home", "android");
                }
                params.put("key", key);
                params.put("currentFeedItem", currentFeedItem);
                requestHelper = createRequestByName(path, params, null);
            } else {
                params.put("currentFeedItem", currentFeedItem);
                requestHelper = createRequest(endpoint, params);
            }

        } catch (Exception ex) {
            return Observable.error(ex);
        }

        return seriesCardApi.fetchSeriesCard(requestHelper.headers,
                requestHelper.url);
    }

    /**
     * Always returns an error, and only the message depends on whether the API proxy exists.
     */
    public final Observable getServiceError() {
        if (seriesCardApi == null) {
            return Observable.error(new Exception("SeriesCardService is null"));
        }
        return Observable.error(new Exception("endpoint is null"));
    }
}
