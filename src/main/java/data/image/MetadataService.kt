package data.image

import io.reactivex.Observable
import com.alrelio.diamondcore.base.network.LocationServiceResponse
import com.alrelio.diamondcore.base.network.MetadataServiceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Every endpoint takes its headers and full URL per call. The Call variants are awaited by the
 * caller; the Observable variants hand back their result directly, without a Call.
 */
internal interface MetadataService {
    @GET
    fun getMetadata(@HeaderMap headers: Map<String, String>, @Url url: String): Call<MetadataServiceResponse>

    @GET
    fun getSeriesMetadataResult(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Observable<MetadataServiceResponse>

    @GET
    fun getLocationResult(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Observable<LocationServiceResponse>

    @GET
    fun getProgramMetadataResult(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Observable<MetadataServiceResponse>

    @GET
    fun getLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<LocationServiceResponse>
}
