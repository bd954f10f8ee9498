package app.login2

import app.result.ApiOutcome
import app.result.UnregisterDeviceContinuation

internal suspend fun unregisterDeviceCoroutine(
    viewModel: DeviceRegistrationViewModel,
    login: String,
    password: String,
    deviceId: String
) {
    val repository = viewModel.deviceRegistrationRepository
    val outcome = repository.makeRequest(UnregisterDeviceContinuation(repository, login, password, deviceId))
    // Success emits true and then a null error. Failure emits false and then the error. Any other
    // outcome emits nothing.
    if (outcome is ApiOutcome.Success) {
        viewModel.unregisterEvents.emit(true)
        viewModel.errorEvents.emit(null)
    } else if (outcome is ApiOutcome.Failure) {
        viewModel.unregisterEvents.emit(false)
        viewModel.errorEvents.emit(outcome.error)
    }
}
