/*
 * Builds personal-data requests and sends them through a Retrofit service. The constructor sets up
 * an OkHttp client with a token interceptor, a Moshi converter and an RxJava 2 call adapter. It
 * then creates PersonalDataApi from the inherited clientBuilder. sendPersonalData and
 * fetchPersonalData first turn the request into a URL with buildParams, then call the service with
 * the caller's ETag.
 */
package app.personaldata2;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.player.source.PlatformRequests;
import app.auth.api.AuthHelper;
import app.auth.api.AuthTokenInterceptor;
import app.feed.ui.HttpClientProvider;

import com.squareup.moshi.Moshi;

import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.OkHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public final class PersonalDataClient extends PlatformRequests {
    public final PersonalDataApi api;
    public final Moshi client;
    public static PersonalDataClient instance;

    public PersonalDataClient() {
        super();

        // The same Moshi instance backs the converter and is handed to toJsonValue, so request
        // bodies and responses share one configuration.
        client = new Moshi.Builder().build();

        OkHttpClient.Builder httpBuilder = HttpClientProvider.newClientBuilder(true, true);
        // Touches the auth helper so its challenge handlers are registered before the interceptor runs.
        AuthHelper authHelper = AuthHelper.instance;
        AuthTokenInterceptor tokenInterceptor = new AuthTokenInterceptor(false);
        httpBuilder.addInterceptor(tokenInterceptor);
        OkHttpClient httpClient = httpBuilder.build();

        // Every call passes a full @Url; Retrofit uses an absolute @Url in place of this base, so
        // the base only matters for a relative one.
        clientBuilder
                .client(httpClient)
                .baseUrl("https://www.google.com/")
                .addConverterFactory(MoshiConverterFactory.create(client))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        api = clientBuilder.build().create(PersonalDataApi.class);
    }

    public static PersonalDataClient getInstance() {
        // The first call builds the client; later calls return that same instance.
        if (instance == null)
            instance = new PersonalDataClient();

        return instance;
    }

    @NonNull
    public final Observable<Response<Void>> sendPersonalData(@Nullable String etag, @NonNull PersonalDataRequest requestObject) {
        String params;
        try {
            // A failure while building the URL comes back as an error Observable, so callers see
            // it on subscribe instead of as a thrown exception.
            params = buildParams(requestObject, "send");
        } catch (Exception e) {
            return Observable.error(e);
        }

        Object data = requestObject.toJsonValue(client);
        // A null etag is allowed, because Retrofit leaves a null @Header value out of the request.
        return this.api.postPersonalData(etag, params, data);
    }

    @NonNull
    public final Observable<Response<Map<String, Object>>> fetchPersonalData(@Nullable String etag, @NonNull PersonalDataRequest dataRequest) {
        String params;
        try {
            params = buildParams(dataRequest, "get");
        } catch (Exception e) {
            return Observable.error(e);
        }
        return api.getPersonalData(etag, params);
    }

    @NonNull
    public final String buildParams(@NonNull PersonalDataRequest dataRequest, @NonNull String action) throws Exception {
        // params carries the item identifiers and data the request options; an api type other than
        // TYPE_LIST or TYPE_BLOB leaves params empty and data without apiType.
        HashMap<String, Object> params = new HashMap<>();
        switch (dataRequest.getApiType()) {
            case PersonalDataRequest.TYPE_LIST:
                params.put("listId", dataRequest.getKeyId());
                params.put("itemId", dataRequest.getItemId());
                break;
            case PersonalDataRequest.TYPE_BLOB:
                params.put("key", dataRequest.getKeyId());
                break;
        }

        ContentValues data = new ContentValues();
        switch (dataRequest.getApiType()) {
            case PersonalDataRequest.TYPE_LIST:
                data.put("apiType", "list");
                break;
            case PersonalDataRequest.TYPE_BLOB:
                data.put("apiType", "single");
                break;
        }
        // Example: a list request with access type 1 and action "get" yields params listId and
        // itemId, and data apiType=list, accessType=perUser, action=get.
        switch (dataRequest.getAccessType()) {
            case PersonalDataRequest.TYPE_ACCOUNT:
                data.put("accessType", "perUser");
                break;
            case PersonalDataRequest.TYPE_APPLICATION:
                data.put("accessType", "perDevice");
                break;
        }
        data.put("action", action);

        // The inherited createRequestByName builds the request from the "personal_data" name and
        // both maps, and only its url is kept.
        return this.createRequestByName("personal_data", params, data).url;
    }
}
