/*
 * On each non-null registration response, ends the fragment's loading state and converts the
 * response to a map. It stores that map through RegistrationManager, then posts a
 * LoginSuccessEvent on the default EventBus.
 */
package app.login2

import app.auth.api.RegistrationManager
import app.auth.api.ResponseMapper
import app.event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import util.coroutine.collectOn

class RegisterResponseCollector(private val fragment: DeleteDeviceFragment) {

    suspend fun collect() {
        collectOn(fragment.viewModel.registerResponseFlow) { registrationResponseData ->
            registrationResponseData?.let { data ->
                fragment.isLoading = false
                fragment.setProgressVisible(false)
                val map = ResponseMapper.toMap(data)
                RegistrationManager.getInstance(fragment.requireContext()).storeRegistrationData(
                    map,
                    false
                )
                // This is posted only after storing, so subscribers run once the data is stored.
                EventBus.getDefault().post(LoginSuccessEvent())
            }
        }
    }
}
