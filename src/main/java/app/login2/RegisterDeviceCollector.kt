/*
 * Collects the sign-in view model's registerResponseFlow and skips null emissions. Each response
 * hides the progress bar, is mapped and stored through RegistrationManager, and is announced by
 * posting LoginSuccessEvent on the default EventBus.
 */
package app.login2

import app.auth.api.RegistrationManager
import app.auth.api.ResponseMapper
import app.event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import util.coroutine.collectOn

class RegisterDeviceCollector(private val fragment: SignInFragment) {
    suspend fun collect() {
        SignInFragment.getViewModel(fragment)
            .registerResponseFlow.collectOn { response ->
                if (response != null) {
                    fragment.setProgressVisible(false)
                    val data = ResponseMapper.toMap(response)
                    val instance = RegistrationManager.getInstance(fragment.requireContext())
                    instance.storeRegistrationData(data, false)
                    EventBus.getDefault().post(LoginSuccessEvent())
                    // Runs last, after the registration data is stored and the event is posted.
                    fragment.deviceViewModel.clearCachedRegistration()
                }}}

}
