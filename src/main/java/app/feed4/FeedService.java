/*
 * Retrofit interface that GETs a section feed from a caller-given URL with caller-given headers,
 * emitting the whole HTTP response as an Observable.
 */
package app.feed4;

import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface FeedService {
    @GET
    Observable<Response<FeedServiceResponse>> getSectionFeed(@HeaderMap Map<String, String> headers, @Url String url);
}
