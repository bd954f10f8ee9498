/*
 * Checks an in-app password change against the stored credentials and the new password pair, and
 * posts the first failure to passwordChangeCheck. When all checks pass it posts Loading and calls
 * the manager's changeUserPassword on the IO dispatcher. Changed becomes Success, an Error result
 * becomes Error carrying that result, and anything else becomes a plain Error.
 */
package app.velteria

import app.access.ui.Event
import app.result2.Resource
import kotlinx.coroutines.Dispatchers
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Each failed check posts one passwordChangeCheck and returns before any network call. A null
 * oldPassword passes the first check only when there are no stored credentials or their password
 * is null.
 */
suspend fun changeUserPasswordCoroutine(viewModel: VelteRiaViewModel, oldPassword: String?, password: String?, confirmPassword: String?) {
    // Credentials are read on the caller's dispatcher, before any switch to IO.
    val credentials = viewModel.velteRiaManager.loadCredentials()
    if (oldPassword != credentials?.password) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.OldPasswordWrong.INSTANCE)
        return
    } else if (password == null || password.isEmpty()) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.Empty.INSTANCE)
        return
    } else if (confirmPassword == null || confirmPassword.isEmpty()) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.Blank.INSTANCE)
        return
    } else if (confirmPassword.length < 8) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.TooShort.INSTANCE)
        return
    } else if (password != confirmPassword) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.Mismatch.INSTANCE)
        return
    } else if (oldPassword == confirmPassword) {
        viewModel.passwordChangeCheck.value = Event(PasswordChangeCheck.SameAsOld.INSTANCE)
        return
    }
    viewModel.passwordChangeStatus.value = Resource.Loading()

    try {
        val result = withContext(Dispatchers.IO) {
            viewModel.velteRiaManager.changeUserPassword(oldPassword, confirmPassword)
        }
        // Unlike changePasswordFirstLoginCoroutine, no sign-in follows a successful change.
        viewModel.passwordChangeStatus.value = if (result == VelteRiaManager2.LoginResult.Changed) {
            Resource.Success(Event(result))
        } else if (result is VelteRiaManager2.LoginResult.Error) {
            Resource.Error(extra = result)
        } else {
            Resource.Error()
        }
    } catch (e: Exception) {
        // Exceptions are logged and posted as an error.
        Logger2.instance.log(e)
        viewModel.passwordChangeStatus.value = Resource.Error()
    }
}
