/*
 * Fetches the device list with the stored credentials and publishes the result to the view model:
 * the body goes into devicesListData, or the failure's error goes onto errorEvents.
 */
package app.login2

import app.result.ApiOutcome

internal class DevicesListLoader(
    private val viewModel: DeviceRegistrationViewModel,
    private val login: String,
    private val password: String
) {

    /**
     * On success, devicesListData is replaced and the error is cleared with null.
     */
    suspend fun load() {
        when (val outcome =
            viewModel.deviceRegistrationRepository.getDevicesList(login, password)) {
            is ApiOutcome.Success -> {
                // A null response stores null here.
                viewModel.devicesListData.value = outcome.response?.body()
                viewModel.errorEvents.emit(null)
            }

            is ApiOutcome.Failure -> {
                // devicesListData keeps its previous value on failure.
                viewModel.errorEvents.emit(outcome.error)
            }
        }
    }
}
