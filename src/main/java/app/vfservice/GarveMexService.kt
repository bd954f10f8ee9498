/*
 * Retrofit interface whose methods each return an unexecuted Call; the caller decides when to run
 * it. ConverterRegistry reads each method's PlainResponse or XmlResponse annotation and parses the
 * body with the factory registered for it. Methods with neither annotation return Void, so no body
 * is parsed. The companion's header names are shared with SecondaryService.
 */
package app.vfservice

import com.alrelio.vf.api.model.CreatedStream
import com.alrelio.vf.api.model.Discovery
import com.alrelio.vf.api.model.FavoriteList
import com.alrelio.vf.api.model.PurchaseList
import com.alrelio.vf.api.model.PurchaseStatus
import com.alrelio.vf.api.model.StreamList
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The VOD store's calls (GarveMex). Each call but the discovery goes to the URL that the
 * distributor's discovery names; the application key, the identity (device) and the stream token
 * travel as headers, the purchase terms and the title as query parameters.
 */
interface GarveMexService {
    /**
     * The only relative path, so it resolves against the Retrofit base URL, with the distributor
     * filling the {distributor} segment.
     */
    @ConverterRegistry.PlainResponse
    @GET("discovery/{distributor}")
    fun getDiscovery(@Header(APP_KEY) appKey: String, @Path("distributor") distributor: String,
                     @Header(IDENTITY) identity: String): Call<Discovery>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null vodId or streamType is
     * simply missing from the URL.
     */
    @ConverterRegistry.PlainResponse
    @POST
    fun createStream(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                     @Header(TOKEN) token: String, @Query("vtiId") vodId: String?, @Query("privacy") privacy: Boolean,
                     @Query("type") streamType: String?): Call<CreatedStream>

    /**
     * Same as createStream, plus the format query, and the URL may not be null here.
     */
    @ConverterRegistry.PlainResponse
    @POST
    fun createStreamV2(@Url url: String, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                       @Header(TOKEN) token: String, @Query("vtiId") vodId: String?, @Query("privacy") privacy: Boolean,
                       @Query("type") streamType: String?, @Query("format") streamFormat: String?): Call<CreatedStream>

    /**
     * Only the application key is sent, with no identity or token, and the response body is
     * discarded.
     */
    @PUT
    fun addFavorite(@Url url: String?, @Header(APP_KEY) appKey: String): Call<Void?>

    @DELETE
    fun removeFavorite(@Url url: String?, @Header(APP_KEY) appKey: String): Call<Void?>

    /**
     * Start and stop send no body; only the status of the response matters.
     */
    @POST
    fun streamStart(@Url url: String, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                    @Header(TOKEN) token: String): Call<Void?>

    @POST
    fun streamStop(@Url url: String, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                   @Header(TOKEN) token: String): Call<Void?>

    /**
     * A null hmac leaves the X-Hmac header out. A RequestBody is sent as given, without going
     * through a converter.
     */
    @ConverterRegistry.XmlResponse
    @POST
    fun confirmPurchase(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                        @Query("price") price: String?, @Query("duration") duration: String?,
                        @Query("modalite") modalite: String?, @Query("titId") vodId: String?,
                        @Header("X-Hmac") hmac: String?, @Body body: RequestBody): Call<PurchaseStatus>

    /**
     * Favorites are read with the application key alone, unlike the stream and purchase lists.
     */
    @ConverterRegistry.PlainResponse
    @GET
    fun getFavorites(@Url url: String?, @Header(APP_KEY) appKey: String): Call<FavoriteList>

    @ConverterRegistry.PlainResponse
    @GET
    fun getStreamList(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                      @Header(TOKEN) token: String): Call<StreamList>

    @ConverterRegistry.PlainResponse
    @GET
    fun getPurchaseList(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String): Call<PurchaseList>

    /**
     * The same purchase terms as confirmPurchase, but with no HMAC header and no body.
     */
    @ConverterRegistry.XmlResponse
    @POST
    fun purchase(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String,
                 @Query("price") price: String?, @Query("duration") duration: String?,
                 @Query("modalite") modalite: String?, @Query("titId") vodId: String?): Call<PurchaseStatus>

    /**
     * A null identity or coupon drops that header or query parameter.
     */
    @ConverterRegistry.XmlResponse
    @GET
    fun getPurchaseStatus(@Url url: String?, @Header(APP_KEY) appKey: String, @Header(IDENTITY) identity: String?,
                          @Query("titId") vodId: String?, @Query("coupon") coupon: String?): Call<PurchaseStatus>

    /**
     * Header names, also imported by SecondaryService, so both clients send the same application
     * key header.
     */
    companion object {
        const val APP_KEY = "X-App-Key"
        const val IDENTITY = "X-Identity"
        const val TOKEN = "X-Token"
    }
}
