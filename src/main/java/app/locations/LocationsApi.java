/*
 * Retrofit contract for one GET endpoint whose full URL and headers are supplied on each call,
 * rather than fixed by annotations.
 */
package app.locations;

import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;
import io.reactivex.Observable;

import java.util.Map;

public interface LocationsApi {
    @GET
    public Observable<Response<FeedServiceResponse>> getLocations(@HeaderMap Map<String, String> headers, @Url String url);
}
