/*
 * Sends batches of event strings to an event hub. sendMessages first fetches and caches a
 * collector id, then signs a time-limited shared access token from the key and TTL, wraps each
 * event with device and app properties, and posts the batch through the Retrofit service. The
 * cached collector id is the only mutable state. A missing id, a signing exception or an
 * unsuccessful post all make it return false.
 */
package com.alrelio.datacollection.ntg

import android.os.Build
import android.util.Base64
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import app.result2.Result
import app.result2.toResult
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class NtgEventHub(
    client: OkHttpClient,
    private val collectorIdUri: String,
    private val hubResourceUri: String,
    private val tokenTtlSeconds: Long,
    private val sharedAccessKeyName: String,
    private val sharedAccessKey: String,
    private val appId: String,
    private val appVersion: String,
    private val device: String,
    private val deviceType: String,
) {

    // The base URL is a placeholder: every call passes its full URL through @Url.
    private val service = Retrofit.Builder()
        .client(client)
        .baseUrl("https://www.google.com/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()))
        .build().create(NtgHubService::class.java)

    /**
     * Stays null until a fetch yields an id, so each send retries the fetch until one succeeds;
     * once set it is never cleared.
     */
    private var collectorId: String? = null

    suspend fun getCollectorId(): Result<NtgCollectorIdResponse> = service.fetchCollectorId(collectorIdUri).toResult()

    suspend fun sendMessages(events: List<String>): Boolean {
        if (collectorId == null) {
            collectorId = getCollectorId().data?.collectorId
        }

        val collectorId = collectorId ?: return false
        // Expiry is in absolute Unix seconds: with the clock at 1000 s and a TTL of 60, the token
        // carries se=1060.
        val expiry = (System.currentTimeMillis() / 1000L) + tokenTtlSeconds
        // The signed text is the URL-encoded resource URI, a newline, then the expiry; the token
        // must repeat the same sr and se values or the signature will not verify.
        val keyVal = "${URLEncoder.encode(hubResourceUri, "UTF-8")}\n$expiry"

        // Azure Event Hub shared access signature: HMAC-SHA256 of the encoded resource URI and expiry.
        val sharedAccessSignature = try {
            val secret = SecretKeySpec(sharedAccessKey.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
            with(Mac.getInstance("HmacSHA256")) {
                init(secret)
                // Base64.DEFAULT can insert line breaks, which are stripped before the signature
                // is URL-encoded into the token.
                val raw = Base64.encode(doFinal(keyVal.toByteArray()), Base64.DEFAULT)
                val sig = String(raw, StandardCharsets.UTF_8).replace("\n", "")
                "SharedAccessSignature sr=${URLEncoder.encode(hubResourceUri, "UTF-8")}&sig=${URLEncoder.encode(sig, "UTF-8")}&se=$expiry&skn=$sharedAccessKeyName"
            }
        } catch (e: Exception) {
            // Any key or algorithm error becomes null, which the elvis below turns into a false
            // return.
            null
        } ?: return false

        // Every event gets identical properties, with the OS version read at send time.
        val messages = events.map {
            EventHubMessage(
                it,
                UserProperties(
                    collectorId = collectorId,
                    realm = appId,
                    device = device,
                    deviceType = deviceType,
                    appVersion = appVersion,
                    osVersion = Build.VERSION.RELEASE
                )
            )
        }
        val result = service.postMessages(hubResourceUri, sharedAccessSignature, messages).toResult()
        // Only Success counts as delivered; a failure is logged with its exception before false is
        // returned.
        if (result is Result.Failure<*>) {
            Timber.e(result.exception, "NtgEventHub failure")
        }
        return result is Result.Success<*>
    }
}
