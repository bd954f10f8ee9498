/*
 * Declares one GET call whose address and headers the caller passes each time, emitting the raw
 * Retrofit response.
 */
package avenues;

import com.alrelio.diamondcore.home.network.AvenuesResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface AvenuesService {
    @GET
    Observable<Response<AvenuesResponse>> fetchAvenues(@HeaderMap Map<String, String> map, @Url String url);
}
