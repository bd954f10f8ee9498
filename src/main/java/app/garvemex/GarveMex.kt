/*
 * Wraps a Retrofit service for a streaming back end. Every call except discovery first looks up
 * its endpoint URL by name in a per-distributor Discovery document, then sends the request and
 * wraps the reply in Result. getDiscovery fetches that document synchronously once per
 * distributor, caches it and passes fresh ones to discoveryListener, and getStreamUrl picks an
 * entry from its urls list. The suspend API methods reject missing required arguments with a
 * Failure of code 0 before any network work. Most of them hand response handling to makeRequest,
 * while createStream does its own and then adjusts the granted ticket.
 */
package app.garvemex

import android.content.Context
import android.os.Build
import app.result2.HttpError
import app.result2.Result
import app.settings4.getStringHeaders
import app.settings4.makeRequest
import app.vfservice.ConverterRegistry
import app.vfservice.SecondaryService
import app.vfservice.GarveMexService
import com.alrelio.vf.api.model.CreatedStream
import com.alrelio.vf.api.model.Discovery
import com.alrelio.vf.api.model.Error
import com.alrelio.vf.api.model.FavoriteList
import com.alrelio.vf.api.model.PurchaseList
import com.alrelio.vf.api.model.PurchaseStatus
import com.alrelio.vf.api.model.StreamList
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import okhttp3.ResponseBody
import retrofit2.awaitResponse

/**
 * The appKey property is only sent by discovery; the other API methods take their own appKey
 * argument, which shadows it.
 */
class GarveMex(context: Context,
            baseUrl: String,
            private val appKey: String,
            httpClient: OkHttpClient,
            private val discoveryListener: (String, Discovery) -> Unit) {

    /**
     * Keyed by distributor. A stored null counts as not cached, so a successful fetch whose data
     * is null is fetched again on the next lookup; this class never removes entries.
     */
    private val discoveryCache = mutableMapOf<String, Discovery?>()

    /**
     * Converters are chosen per ConverterRegistry key: PlainResponse goes to Moshi JSON,
     * XmlResponse to TikXml. TikXml is set so unmapped XML elements are skipped instead of raising
     * an exception. This instance also supplies the Error converter that createStream uses.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient(context, httpClient))
                .addConverterFactory(ConverterRegistry(mapOf(
                        ConverterRegistry.PlainResponse::class.java to MoshiConverterFactory.create(),
                        ConverterRegistry.XmlResponse::class.java to TikXmlConverterFactory.create(TikXml.Builder().exceptionOnUnreadXml(false).build()))))
                .build()

    /**
     * Both Retrofit instances send to the same baseUrl.
     */
    internal val garveMexService = retrofit.create(GarveMexService::class.java)

    /**
     * Built with its own client from a second createHttpClient call, and with only the Moshi
     * converter, so its responses are always read as JSON.
     */
    internal val secondaryService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(context, httpClient))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(SecondaryService::class.java)

    // Copy of the given client with the bundled CA (when needed) and 60 second timeouts
    private fun createHttpClient(context: Context, httpClient: OkHttpClient): OkHttpClient {
        // newBuilder keeps the caller's interceptors, connection pool and other settings, and the
        // client passed in stays unchanged.
        val builder = httpClient.newBuilder()
        // Null on newer platforms, where OkHttp's default socket factory is kept.
        createSslSocketFactory(context)?.let {
            builder.sslSocketFactory(it, createTrustManager())
        }
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    // api functions
    fun getDiscovery(distributor: String, identity: String?): Result<Discovery> {
        // On a cache miss the request runs on the calling thread through execute, so every suspend
        // API method below can block on the network the first time a distributor is seen. A
        // Failure is returned as is and not cached, so the next call tries again.
        val cachedDiscovery = discoveryCache[distributor]

        return if (cachedDiscovery == null) {
            val discovery = getDiscoveryData(distributor, identity)
            if (discovery is Result.Success) {
                discoveryCache[distributor] = discovery.data
                if (discovery.data != null) {
                    // The listener hears only freshly fetched, non-null documents, never cache
                    // hits.
                    discoveryListener.invoke(distributor, discovery.data)
                }
            }
            discovery
        } else {
            // Cache hits report HTTP code 0 and no headers.
            Result.Success(cachedDiscovery, 0)
        }
    }

    suspend fun createStream(distributor: String?,
                             appKey: String?,
                             identity: String?,
                             token: String?,
                             vodId: String?,
                             privacy: Boolean,
                             streamType: String?,
                             streamFormat: String?): Result<CreatedStream> {
        // The check runs before any discovery lookup, so a missing argument costs no network call.
        if (distributor == null || appKey == null || identity == null || token == null) {
            return Result.Failure(Exception("distributor, appKey, identity or token is null"), 0)
        }

        // The V2 endpoint is preferred; the createStream fallback takes no stream format.
        val urlV2 = getStreamUrl(distributor, identity, "createStreamV2")

        val request = if (urlV2 == null) {
            garveMexService.createStream(
                    getStreamUrl(distributor, identity, "createStream"),
                    appKey,
                    identity,
                    token,
                    vodId,
                    privacy,
                    streamType
            )
        } else {
            garveMexService.createStreamV2(
                    urlV2,
                    appKey,
                    identity,
                    token,
                    vodId,
                    privacy,
                    streamType,
                    streamFormat
            )
        }

        // Handled here instead of through makeRequest so the HttpError can be enriched and the
        // ticket adjusted below.
        val createdStream = try {
            val response = request.awaitResponse()
            if (response.isSuccessful()) {
                val data = response.body()
                val headers = response.getStringHeaders()

                if (CreatedStream::class == Void::class) {
                    @Suppress("UNCHECKED_CAST")
                    Result.Success(data as CreatedStream, response.raw().code, headers)
                } else {
                    // A successful status with no body becomes a Failure with code 0.
                    if (data == null) {
                        Result.Failure(Exception("body is empty"), 0)
                    } else {
                        Result.Success(data, response.raw().code, headers)
                    }
                }

            } else {
                val requestUrl = response.raw().request.url.toString()
                val httpCode = response.raw().code
                val httpMessage = response.raw().message
                val headers = response.getStringHeaders()

                // Every Failure carries code 0; the real status, message, URL and headers travel
                // inside HttpError.
                Result.Failure(HttpError(requestUrl, httpCode, httpMessage, response.errorBody(), headers), 0)
            }
        } catch (e: Throwable) {
            Result.Failure(e, 0)
        }

        if (createdStream is Result.Failure<*> && createdStream.exception is HttpError) {
            // The raw error body is parsed with the converter the main Retrofit picks for Error.
            // If there is no body, or parsing throws, cause is set to null.
            val techError = (createdStream.exception as HttpError).rawErrorBody?.let {
                retrofit.nextResponseBodyConverter<Error>(null, (Error::class.java), emptyArray())
                        .runCatching { convert(it as ResponseBody) }.getOrNull()
            }
            (createdStream.exception as HttpError).cause = techError
        }

        if (createdStream is Result.Success) {
            // Runs only when the reply has a stream with a granted ticket; version records which
            // endpoint produced it.
            createdStream.data.stream?.grantedTicket?.apply {
                if (urlV2 == null) {
                    version = 1
                    url?.let {
                        // Example: a ticket URL ending in Manifest(format=mpd-time-csf) contains
                        // the substring and gets dash, while a plain .../Manifest gets mss. A null
                        // ticket URL leaves the format untouched.
                        if (it.contains("anifest(format=mpd-time-c")) {
                            this.streamFormat = "dash"
                        }
                        else {
                            this.streamFormat = "mss"
                        }
                    }
                } else {
                    version = 2
                    // The caller's requested format is copied even when it is null.
                    this.streamFormat = streamFormat
                }
            }
        }

        return createdStream
    }

    suspend fun addFavorite(distributor: String?,
                            appKey: String?,
                            identity: String?,
                            vodId: String?): Result<Void?> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }

        // The <TIT_ID> placeholder in the discovered URL is replaced with vodId; a null vodId is
        // inserted as the text null by toString.
        return getStreamUrl(distributor, identity, "addFavorite")?.replace("<TIT_ID>", vodId.toString()).let {
            garveMexService.addFavorite(it, appKey).makeRequest()
        }
    }

    suspend fun removeFavorite(distributor: String?,
                               appKey: String?,
                               identity: String?,
                               vodId: String?): Result<Void?> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }

        // Same placeholder substitution as addFavorite, applied to the deleteFavorite entry.
        return getStreamUrl(distributor, identity, "deleteFavorite")?.replace("<TIT_ID>", vodId.toString()).let {
            garveMexService.removeFavorite(it, appKey).makeRequest()
        }
    }

    suspend fun streamStart(distributor: String?,
                            appKey: String?,
                            identity: String?,
                            token: String?,
                            url: String?): Result<Void?> {
        if (distributor == null || appKey == null || identity == null || token == null) {
            return Result.Failure(Exception("distributor, appKey, identity or token is null"), 0)
        }

        // The V2 endpoint wins when discovery lists it. The url argument is appended to that base
        // to form the full request address.
        return (getStreamUrl(distributor, identity, "streamStartV2") ?: getStreamUrl(distributor, identity, "streamStart")).let {
            garveMexService.streamStart(
                    it + url,
                    appKey,
                    identity,
                    token
            ).makeRequest()
        }
    }

    suspend fun streamStop(distributor: String?,
                           appKey: String?,
                           identity: String?,
                           token: String?,
                           url: String?): Result<Void?> {
        if (distributor == null || appKey == null || identity == null || token == null) {
            return Result.Failure(Exception("distributor, appKey, identity or token is null"), 0)
        }

        // Uses the same V2-then-v1 fallback and concatenation as streamStart; with neither URL no
        // request is made.
        return (getStreamUrl(distributor, identity, "streamStopV2") ?: getStreamUrl(distributor, identity, "streamStop")
                ?: return Result.Failure(Exception("no streamStop url"), 0)).let {
            garveMexService.streamStop(
                    it + url,
                    appKey,
                    identity,
                    token
            ).makeRequest()
        }
    }

    suspend fun confirmPurchase(distributor: String?,
                                appKey: String?,
                                identity: String?,
                                purchasePrice: String?,
                                purchaseDuration: String?,
                                purchaseModalite: String?,
                                vodId: String?,
                                challenge: String?,
                                hmac: String?): Result<PurchaseStatus> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }

        // The challenge and hmac are posted as a text/xml body, and hmac is also passed on its own
        // to the service method.
        val xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<purchase><challenge>" + challenge + "</challenge>" +
                "<hmac>" + hmac + "</hmac></purchase>"

        return garveMexService.confirmPurchase(
                getStreamUrl(distributor, identity, "purchaseConfirmation"),
                appKey,
                identity,
                purchasePrice,
                purchaseDuration,
                purchaseModalite,
                vodId,
                hmac,
                xml.toRequestBody("text/xml".toMediaTypeOrNull())
        ).makeRequest()
    }

    suspend fun getFavorites(distributor: String?,
                             appKey: String?,
                             identity: String?): Result<FavoriteList> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }

        return garveMexService.getFavorites(
                getStreamUrl(distributor, identity, "favoriteListJson"),
                appKey
        ).makeRequest()
    }

    suspend fun getStreamList(distributor: String?,
                              appKey: String?,
                              identity: String?,
                              token: String?): Result<StreamList> {
        if (distributor == null || appKey == null || identity == null || token == null) {
            return Result.Failure(Exception("distributor, appKey, identity or token is null"), 0)
        }

        // Same V2-then-v1 fallback as streamStart, but the discovered URL is used unchanged.
        return (getStreamUrl(distributor, identity, "getStreamsV2") ?: getStreamUrl(distributor, identity, "getStreams")).let {
            garveMexService.getStreamList(
                    it,
                    appKey,
                    identity,
                    token
            ).makeRequest()
        }
    }

    suspend fun getPurchaseList(distributor: String?,
                                appKey: String?,
                                identity: String?): Result<PurchaseList> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }
        return garveMexService.getPurchaseList(
                getStreamUrl(distributor, identity, "purchaseList"),
                appKey,
                identity
        ).makeRequest()
    }

    suspend fun purchase(distributor: String?,
                         appKey: String?,
                         identity: String?,
                         purchasePrice: String?,
                         purchaseDuration: String?,
                         purchaseModalite: String?,
                         vodId: String?): Result<PurchaseStatus> {
        if (distributor == null || appKey == null || identity == null) {
            return Result.Failure(Exception("distributor, appKey or identity is null"), 0)
        }

        return garveMexService.purchase(
                getStreamUrl(distributor, identity, "purchase"),
                appKey,
                identity,
                purchasePrice,
                purchaseDuration,
                purchaseModalite,
                vodId
        ).makeRequest()
    }

    suspend fun getPurchaseStatus(distributor: String?,
                                  appKey: String?,
                                  identity: String?,
                                  vodId: String?,
                                  coupon: String?): Result<PurchaseStatus> {
        // Only distributor and appKey are required; identity, vodId and coupon may be null. The
        // discovery lookup is keyed by distributor and receives appKey as its identity argument.
        if (distributor == null || appKey == null) {
            return Result.Failure(Exception("distributor or identity is null"), 0)
        }

        return garveMexService.getPurchaseStatus(
                getStreamUrl(distributor, appKey, "purchaseStatus"),
                appKey,
                identity,
                vodId,
                coupon
        ).makeRequest()
    }

    // Up to API 21 only the bundled CA certificate is trusted
    private fun createSslSocketFactory(context: Context): SSLSocketFactory? {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return null
        }

        // Load CAs from an InputStream
        val cf = CertificateFactory.getInstance("X.509")
        // Read on each client build; use closes the stream even when certificate parsing throws.
        val caInput = context.applicationContext.resources.openRawResource(R.raw.videofutur_gandi_ca)
        val ca = caInput.use {
            cf.generateCertificate(it) as X509Certificate
        }

        // Create a KeyStore containing our trusted CAs
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // load(null, null) creates an empty key store, then the single CA is added under its
            // subject name.
            load(null, null)
            setCertificateEntry(ca.subjectX500Principal.name, ca)
        }

        // Create a TrustManager that trusts the CAs in our KeyStore
        val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        val tmf = TrustManagerFactory.getInstance(tmfAlgorithm).apply {
            init(keyStore)
        }

        // Create an SSLContext that uses our TrustManager
        val context = SSLContext.getInstance("TLS").apply {
            init(null, tmf.trustManagers, null)
        }

        // The returned factory trusts only that one CA, not the system certificate store.
        return context.socketFactory
    }

    // The platform's default X509 trust manager
    private fun createTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless there is exactly one trust manager and it is an
        // X509TrustManager.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers: ${trustManagers.contentToString()}" }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Sends the constructor's appKey and runs synchronously with execute. Any thrown error,
     * including network and parsing errors, becomes a Failure with code 0, and a missing identity
     * fails without a request.
     */
    private fun getDiscoveryData(distributor: String, identity: String?): Result<Discovery> {
        return if (identity == null) {
            Result.Failure(Exception("device, distributor or identity is null"), 0)
        } else {
            val request = garveMexService.getDiscovery(
                    appKey,
                    distributor,
                    identity
            )
            try {
                val response = request.execute()
                if (response.isSuccessful()) {
                    val data = response.body()
                    val headers = response.getStringHeaders()

                    if (data == null) {
                        Result.Failure(Exception("body is empty"), 0)
                    } else {
                        Result.Success(data, response.raw().code, headers)
                    }
                } else {
                    val requestUrl = response.raw().request.url.toString()
                    val httpCode = response.raw().code
                    val httpMessage = response.raw().message
                    val headers = response.getStringHeaders()

                    Result.Failure(HttpError(requestUrl, httpCode, httpMessage, response.errorBody(), headers), 0)
                }
            } catch (e: Throwable) {
                Result.Failure(e, 0)
            }
        }
    }

    /**
     * Returns the url of the first discovery entry whose name equals type. It returns null when
     * distributor is null, discovery fails or no entry matches. Each call goes through
     * getDiscovery, so the first lookup for a distributor may block.
     */
    fun getStreamUrl(distributor: String?, identity: String?, type: String): String? {
        if (distributor == null) {
            return null
        }

        val discovery = getDiscovery(distributor, identity)

        return when(discovery) {
            is Result.Success -> discovery.data
                                     ?.urls?.firstOrNull { it.name == type }
                                     ?.url
            else -> null
        }
    }
}
