/*
 * Asks the repository to unregister a device and reports the result through the view model's
 * flows: true and a null error on success, false and the error on failure.
 */
package app.login2

import app.result.ApiOutcome

internal suspend fun unregisterDeviceCoroutine(
    viewModel: DeviceRegistrationViewModel,
    login: String,
    password: String,
    deviceId: String
) {
    val repository = viewModel.deviceRegistrationRepository
    val outcome = repository.unregisterDevice(deviceId, login, password)
    if (outcome is ApiOutcome.Success) {
        viewModel.unregisterEvents.emit(true)
        viewModel.errorEvents.emit(null)
    } else if (outcome is ApiOutcome.Failure) {
        viewModel.unregisterEvents.emit(false)
        viewModel.errorEvents.emit(outcome.error)
    }
}
