/*
 * Collects the view model's expiration flow. For each non-null value it hides the spinner, cancels
 * the fragment's timer, stores the response content as registration data, posts a login success
 * event and clears the repository's cached short-code data.
 */
package app.login2

import app.auth.api.MapTypeToken
import app.auth.api.RegistrationManager
import app.event.LoginSuccessEvent
import app.result.ShortCodeRepository
import com.google.gson.Gson
import com.alrelio.diamondcore.auth.ShortCodeResponseDataContent
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus
import util.coroutine.collectOn

suspend fun ShortCodeFragment.registerShortCodeCoroutine() {
    viewModel.expirationFlow.collectOn { responseData ->
        responseData?.let {
            setProgressVisible(false)
            timer?.cancel()

            // !! throws if a non-null value carries no responseData.
            val content = responseData.responseData!!
            val adapter = Moshi.Builder().build().adapter(ShortCodeResponseDataContent::class.java)
            val type = MapTypeToken().type
            // The content is serialised to JSON with Moshi and read back by Gson into the map that
            // storeRegistrationData takes.
            val map = Gson().fromJson<Map<String, Any?>>(adapter.toJson(content), type)
            RegistrationManager.getInstance(requireContext()).storeRegistrationData(map, false)
            EventBus.getDefault().post(LoginSuccessEvent())

            viewModel.apply {
                ShortCodeRepository.lastShortCodeData = null
                ShortCodeRepository.lastResponseData = null
            }
        }
    }
}
