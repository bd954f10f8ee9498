package app.velteria

import app.result2.Resource
import kotlinx.coroutines.Dispatchers
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.withContext
import logging.Logger2
import app.access.ui.Event

suspend fun forgotPasswordCoroutine(velteRiaViewModel: VelteRiaViewModel, username: String?, password: String?, email: String) {
    velteRiaViewModel.passwordResetStatus.value = Resource.Loading()

    try {
        val result = withContext(Dispatchers.IO) {
            if (username == null || password == null) VelteRiaManager2.LoginResult.NoCredentials
            else velteRiaViewModel.velteRiaManager.forgotPassword(username, email, password)
        }

        if (result == VelteRiaManager2.LoginResult.PasswordResetSent) {
            // On success this signs in with the same credentials. A null username or password
            // throws here, and the exception is logged and reported as an error.
            VelteRiaViewModel.login(velteRiaViewModel, username!!, password!!)
            velteRiaViewModel.passwordResetStatus.value = Resource.Success(Event(result))
        } else if (result is VelteRiaManager2.LoginResult.Error) {
            // This code sets confirmationCodeCheck instead, which leaves passwordResetStatus at
            // Loading.
            if (result.code == "WML030") {
                velteRiaViewModel.confirmationCodeCheck.value = Event(ConfirmationCodeCheck.Rejected.INSTANCE)
            } else {
                velteRiaViewModel.passwordResetStatus.value = Resource.Error(extra = result)
            }
        } else {
            velteRiaViewModel.passwordResetStatus.value = Resource.Error()
        }
    } catch (e: Exception) {
        Logger2.instance.log(e)
        velteRiaViewModel.passwordResetStatus.value = Resource.Error()
    }
}
