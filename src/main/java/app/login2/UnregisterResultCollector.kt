/*
 * Reacts to each unregister result from the view model, with the Boolean driving the fragment's
 * loading state and progress. A true value reloads the device list and registers this device
 * again, using the fragment's credentials and device details from RegistrationManager.
 */
package app.login2

import android.os.Build
import app.auth.api.RegistrationManager
import com.alrelio.diamondcore.auth.RegisterBody
import util.coroutine.collectOn

class UnregisterResultCollector(private val fragment: DeleteDeviceFragment) {

    suspend fun collect() {
        collectOn(fragment.viewModel.unregisterEventsFlow) { unregistered ->
            fragment.isLoading = unregistered
            fragment.setProgressVisible(unregistered)
            if (unregistered) {
                fragment.loadDevices()
                fragment.setProgressVisible(true)
                val registrationManager = RegistrationManager.getInstance(fragment.requireContext())
                fragment.viewModel.registerDevice(
                    fragment.login,
                    fragment.password,
                    RegisterBody(
                        registrationManager.getBrandModel(),
                        registrationManager.getManufacturerModel(),
                        registrationManager.deviceType,
                        (Build.VERSION.RELEASE).also {
                            // checkReleaseVersion runs as a side effect, and the release string is
                            // passed on unchanged because also returns its receiver.
                            registrationManager.checkReleaseVersion()
                        },
                        registrationManager.getVersionLabel()
                    )
                )
            }
        }
    }
}
