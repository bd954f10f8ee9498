/*
 * Retrofit interface for personal-data calls. Each method takes a complete @Url and an ETag header
 * (If-Match on writes and deletes, If-None-Match on reads) and returns the raw Response.
 */
package app.personaldata2;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PersonalDataApi {
    @POST
    Observable<Response<Void>> postPersonalData(@Header("If-Match") String eTag, @Url String url, @Body Object body);

    @GET
    Observable<Response<Map<String, Object>>> getPersonalData(@Header("If-None-Match") String eTag, @Url String query);

    @DELETE
    Observable<Response<Void>> deletePersonalData(@Header("If-Match") String eTag, @Url String query);
}
