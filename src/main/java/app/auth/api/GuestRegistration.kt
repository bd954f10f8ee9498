/*
 * Fetches guest registration data and stores it through RegistrationManager. start resolves the
 * service URL and reports onStarted. It then runs registerGuest on the IO dispatcher and turns the
 * typed body into a map by serializing it with Moshi and reading it back with Gson. Finally it
 * stores that map, posts GuestRegisteredEvent and calls onSuccess. Every failure ends in
 * onFailure, with code REG004 for a missing URL and REG005 otherwise.
 */
package app.auth.api

import android.content.Context
import app.event.GuestRegisteredEvent
import app.result.ApiCallResult
import app.result.ApiOutcome
import com.google.gson.reflect.TypeToken
import com.alrelio.diamondcore.auth.GuestRegistrationResponseData
import org.greenrobot.eventbus.EventBus
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.google.gson.Gson
import timber.log.Timber

object GuestRegistration {

    /**
     * Every outcome comes back as an ApiOutcome, and a thrown exception becomes a Failure with a
     * null response.
     */
    suspend fun registerGuest(url: String) = try {
        val headers = mapOf(
            "Accept" to "application/json",
            "Accept-Charset" to "utf-8"
        )
        val resp: Response<GuestRegistrationResponseData> = ApiServices.INSTANCE.guestRegistrationService.fetchGuestData(url, headers)
        val code = resp.code()
        // A response passes only with a non-null body and exactly code 200, so a 201 with a body
        // still counts as failure.
        if (resp.isSuccessful() && resp.body() != null && code == 200) {
            ApiOutcome.Success(resp)
        } else
            ApiOutcome.Failure(ApiCallResult(resp, Exception("Invalid guest registration response with code $code")))
    } catch (e: Exception) {
        ApiOutcome.Failure(ApiCallResult(null, e))
    }

    suspend fun start(context: Context, listener: GuestRegistrationCallback) {
        val registrationManager = RegistrationManager.getInstance(context)
        val guestRegistrationServiceUrl = try {
            registrationManager.baseGuestRegistrationServiceUrl
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // A null URL stops the flow before onStarted, whether the lookup returned null or threw.
        if (guestRegistrationServiceUrl == null) {
            listener.onFailure("Invalid guestRegistrationServiceUrl", "REG004")
            return
        }

        listener.onStarted()

        val resp = try {
            withContext(Dispatchers.IO) {
                registerGuest(guestRegistrationServiceUrl)
            }
        } catch (e: Exception) {
            null
        }

        if (resp is ApiOutcome.Success) {
            val responseData = resp.response!!.body()!!

            val adapter = Moshi.Builder().build().adapter(GuestRegistrationResponseData::class.java)
            val type = object : TypeToken<Map<String, Any?>>() {}.type
            val guestMap = Gson().fromJson<Map<String, Any>>(
                adapter.toJson(responseData),
                type
            )
            RegistrationManager.getInstance(context).storeRegistrationData(guestMap, true)

            EventBus.getDefault().post(GuestRegisteredEvent())

            listener.onSuccess()
        } else {
            // If withContext threw, resp is null, the safe cast yields null and the default
            // message is used.
            val message = ((resp as ApiOutcome.Failure?)?.error?.exception)?.message
                ?: "Unknown error while retrieving guest data"

            listener.onFailure(message, "REG005")
        }
    }
}
