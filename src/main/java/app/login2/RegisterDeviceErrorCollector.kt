/*
 * Collects the sign-in view model's errorEventsFlow and skips null emissions. An HTTP 409 opens
 * DeleteDeviceFragment with the base URL and the typed login and password. Every other error shows
 * a non-cancellable dialog. Both paths then hide progress and clear the cached registration.
 */
package app.login2

import app.resources4.StringResources
import app.ui2.AppDialogBuilder
import util.coroutine.collectOn

class RegisterDeviceErrorCollector(private val fragment: SignInFragment) {
    suspend fun collect() {
        SignInFragment.getViewModel(fragment)
            .errorEventsFlow.collectOn { error ->
                if (error != null) {
                    // 409 Conflict: the device has to be removed first
                    if (error.response?.raw()?.code == 409) {
                        // Login and password are read from the sign-in fields at the moment the
                        // error arrives.
                        val dialog = DeleteDeviceFragment.newInstance(
                            fragment.baseUrl,
                            fragment.loginEditText.text.toString(),
                            fragment.passwordEditText.text.toString()
                        )
                        fragment.showChildFragment(dialog)
                    } else {
                        AppDialogBuilder(fragment.requireContext()).apply {
                            disableCancel()
                            // Falls back to the generic error string when the exception carries no
                            // message.
                            setMessageText(error.exception.message ?: fragment.getString(StringResources.s_error_generic))
                            withOkButton(null)
                        }.show()
                    }
                    fragment.setProgressVisible(false)
                    fragment.deviceViewModel.clearCachedRegistration()
                }}}

}
