/*
 * Retrofit interface that fetches the platform endpoint list. The caller supplies the full URL and
 * the headers, and the Observable emits the raw Response, so HTTP errors arrive as values.
 */
package app.settings3;

import com.alrelio.diamondcore.dms.network.PlatformApiEndpointsResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface EndpointsApi {

    @GET
    public Observable<Response<PlatformApiEndpointsResponse>> fetchEndpoints(final @HeaderMap Map<String, String> headers, final @Url String url);
}
