/*
 * Retrofit service with one GET call; each caller supplies the full URL and the headers, and gets
 * the raw Response holding a ProgramCardResponse as an RxJava Observable.
 */
package app.programcard2;

import com.alrelio.diamondcore.programcard.network.ProgramCardResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface ProgramCardApi {
    @GET
    Observable<Response<ProgramCardResponse>> fetchProgramCards(@HeaderMap Map<String, String> map, @Url String str);
}
