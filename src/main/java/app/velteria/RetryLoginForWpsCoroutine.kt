package app.velteria

import app.access.ui.Event
import app.result2.Resource
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun retryLoginForWps(viewModel: VelteRiaViewModel, username: String, password: String) =
        with(viewModel) {
            wpsLoginStatus.value = Resource.Loading()
            try {
                wpsLoginStatus.value =
                        withContext(Dispatchers.IO) {
                            // Waits 2 s before each login attempt and retries while the login reports WML040
                            delay(2_000)
                            var status = velteRiaManager.login(username, password)

                            // There is no attempt cap. The loop ends only on a different result,
                            // an exception or cancellation.
                            while (status is VelteRiaManager2.LoginResult.Error &&
                                    status.code == "WML040"
                            ) {
                                delay(2_000)
                                status = velteRiaManager.login(username, password)
                            }
                            when (status) {
                                is VelteRiaManager2.LoginResult.ResetPasswordNeeded -> {
                                    // Runs on the IO dispatcher, before wpsLoginStatus is set.
                                    postAccountResult(
                                            ActionFirstLoginStepCredentialsToNewPasswordDirections(
                                                    status.resetToken,
                                                    username,
                                                    password
                                            )
                                    )
                                    Resource.Success(Event(status))
                                }
                                // A null login result sets wpsLoginStatus to null rather than to
                                // an error.
                                null -> null
                                is VelteRiaManager2.LoginResult.Error -> Resource.Error(extra = status)
                                else -> Resource.Error()
                            }
                        }
            } catch (e: Exception) {
                // On exception, wpsLoginStatus is set to an error; a cancelled retry (the popup
                // dismissed, the view destroyed) is no failure and posts nothing.
                Logger2.e(e)
                if (e !is CancellationException) wpsLoginStatus.value = Resource.Error()
            }
        }
