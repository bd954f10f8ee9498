/*
 * Exposes device-registration results to the UI as flows. Registration and device-list state start
 * from the repository's static cache, while unregister results and errors go out as one-off
 * shared-flow events. registerDevice runs the repository call on the IO dispatcher, then either
 * updates the state or emits an error, and a null error event marks a success.
 */
package app.login2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallResult
import app.result.ApiOutcome
import app.result.DeviceRegistrationRepository
import com.alrelio.diamondcore.auth.RegisterBody
import com.alrelio.diamondcore.auth.RegisterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeviceRegistrationViewModel(
    val deviceRegistrationRepository: DeviceRegistrationRepository
) : ViewModel() {

    /**
     * Seeded from the repository's static last response, so a new ViewModel shows the previous
     * cached result at once.
     */
    val registerResponseData = MutableStateFlow(DeviceRegistrationRepository.lastRegisterResponse)
    val registerResponseFlow: StateFlow<RegisterResponse?> = registerResponseData.asStateFlow()

    val devicesListData = MutableStateFlow(DeviceRegistrationRepository.lastDevicesList)
    val devicesListFlow = devicesListData.asStateFlow()

    /**
     * With no replay and no buffer, events emitted while nobody is collecting are dropped.
     */
    val unregisterEvents = MutableSharedFlow<Boolean>()
    val unregisterEventsFlow: SharedFlow<Boolean> = unregisterEvents.asSharedFlow()

    val errorEvents = MutableSharedFlow<ApiCallResult<*>?>()
    val errorEventsFlow: SharedFlow<ApiCallResult<*>?> = errorEvents.asSharedFlow()

    fun registerDevice(login: String, password: String, body: RegisterBody) {
        viewModelScope.launch(Dispatchers.IO) {
            val outcome = deviceRegistrationRepository.registerDevice(login, password, body)
            if (outcome is ApiOutcome.Success) {
                // A null response sets the state to null; the null error that follows tells error
                // collectors the call succeeded.
                registerResponseData.value = outcome.response?.body()
                errorEvents.emit(null)
            } else if (outcome is ApiOutcome.Failure) {
                errorEvents.emit(outcome.error)
            }
        }
    }

    /**
     * Clears only the shared static cache, not the values this ViewModel's flows already hold.
     */
    fun clearCachedRegistration() {
        DeviceRegistrationRepository.lastRegisterResponse = null
        DeviceRegistrationRepository.lastDevicesList = null
    }
}
