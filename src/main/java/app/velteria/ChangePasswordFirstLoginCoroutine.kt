/*
 * Validates a first-login password pair and posts only the first failed check to
 * firstLoginPasswordCheck. When every check passes it has the manager set the new password with
 * the reset token on the IO dispatcher. A Changed result signs in before Success is posted; any
 * other outcome or exception ends as an error in passwordChangeStatus.
 */
package app.velteria

import app.access.ui.Event
import app.result2.Resource
import kotlinx.coroutines.Dispatchers
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun changePasswordFirstLoginCoroutine(password: String?, velteRiaViewModel: VelteRiaViewModel, confirmPassword: String?, username: String?, resetToken: String) {
    // Each failed check returns before Loading is posted, so invalid input never touches
    // passwordChangeStatus.
    if (password == null || password.isEmpty()) {
        velteRiaViewModel.firstLoginPasswordCheck.value = Event(FirstLoginPasswordCheck.Empty.INSTANCE)
        return
    } else if (confirmPassword == null || confirmPassword.isEmpty()) {
        velteRiaViewModel.firstLoginPasswordCheck.value = Event(FirstLoginPasswordCheck.Blank.INSTANCE)
        return
    } else if (confirmPassword.length < 8) {
        velteRiaViewModel.firstLoginPasswordCheck.value = Event(FirstLoginPasswordCheck.TooShort.INSTANCE)
        return
    } else if (password != confirmPassword) {
        velteRiaViewModel.firstLoginPasswordCheck.value = Event(FirstLoginPasswordCheck.Mismatch.INSTANCE)
        return
    }
    velteRiaViewModel.passwordChangeStatus.value = Resource.Loading()
    try {
        val result = withContext(Dispatchers.IO) {
            velteRiaViewModel.velteRiaManager.changePasswordFirstTimeLogin(resetToken, username, confirmPassword)
        }
        velteRiaViewModel.passwordChangeStatus.value = if (result == VelteRiaManager2.LoginResult.Changed) {
            // A null username throws here; the catch logs it and posts an error to
            // passwordChangeStatus.
            VelteRiaViewModel.login(velteRiaViewModel, username!!, confirmPassword)
            // Success is assigned only after login returns; if login throws, the catch posts Error
            // instead.
            Resource.Success(Event(result))

        } else if (result is VelteRiaManager2.LoginResult.Error) {
            Resource.Error(extra = result)
        } else {
            Resource.Error()
        }
    } catch (e: Exception) {
        Logger2.instance.log(e)
        velteRiaViewModel.passwordChangeStatus.value = Resource.Error()
    }
}
