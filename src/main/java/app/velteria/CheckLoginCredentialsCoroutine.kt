/*
 * Logs a user in with the given credentials on the IO dispatcher and turns the manager's result
 * into view-model state. credentialsLoginStatus carries progress and the general outcome, and
 * credentialsCheck carries the listed error codes and a successful login. postAccountResult
 * receives a navigation target. A successful login either pops the credentials step or moves to
 * the email step, and a required reset moves to the new-password step.
 */
package app.velteria

import app.access.ui.Event
import app.result2.Resource
import app.resources7.ResourceIds2
import androidx.navigation.ActionOnlyNavDirections
import kotlinx.coroutines.Dispatchers
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun VelteRiaViewModel.checkLoginCredentialsCoroutine(username: String, password: String) {
    credentialsLoginStatus.value = Resource.Loading()

    try {
        // The three listed error codes set credentialsCheck and leave credentialsLoginStatus at
        // Loading. Any other error goes to credentialsLoginStatus. Result types that are not
        // handled here do nothing.
        when (val result = withContext(Dispatchers.IO) {
            velteRiaManager.login(username, password)
        }) {
            is VelteRiaManager2.LoginResult.Error -> when (result.code) {
                "WML010" -> credentialsCheck.value = Event(CredentialsCheck.UnknownUser.INSTANCE)
                "WML011" -> credentialsCheck.value = Event(CredentialsCheck.InvalidCredentials.INSTANCE)
                "WML040" -> credentialsCheck.value = Event(CredentialsCheck.NoWpsInfo.INSTANCE)
                else -> credentialsLoginStatus.value = Resource.Error(extra = result)
            }
            is VelteRiaManager2.LoginResult.LoginSuccess -> {
                // For a login, credentialsCheck, then credentialsLoginStatus, then the navigation
                // target are posted in that order.
                credentialsCheck.value = Event(CredentialsCheck.LoggedIn.INSTANCE)
                credentialsLoginStatus.value = Resource.Success(Event(result))
                postAccountResult(if (result.emailVerified) {
                    ActionOnlyNavDirections(ResourceIds2.action_first_login_step_credentials_fragment_pop)
                } else {
                    ActionOnlyNavDirections(ResourceIds2.action_first_login_step_credentials_fragment_to_first_login_step_email_fragment)
                })
            }

            is VelteRiaManager2.LoginResult.ResetPasswordNeeded -> {
                credentialsLoginStatus.value = Resource.Success(Event(result))
                // The reset token and the entered username and password are handed to the
                // new-password step.
                postAccountResult(ActionFirstLoginStepCredentialsToNewPasswordDirections(result.resetToken, username, password))
            }
            else -> {}
        }
    } catch (e: Exception) {
        Logger2.instance.log(e)
        // Unlike the password-change functions, the exception itself is attached as extra.
        credentialsLoginStatus.value = Resource.Error(extra = e)
    }
}
