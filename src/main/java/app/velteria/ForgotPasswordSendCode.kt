package app.velteria

import app.access.ui.Event
import app.result2.Resource
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun forgotPasswordSendCode(viewModel: VelteRiaViewModel, username: String?) =
        with(viewModel) {
            // A null or empty username skips the server call and only navigates to Empty.
            if (username.isNullOrEmpty()) {
                usernameCheck.value = Event(UsernameCheck.Empty.INSTANCE)
            } else {
                // Posted before the request, so it shows even if the call later fails.
                usernameCheck.value = Event(UsernameCheck.CodeRequested.INSTANCE)
                try {
                    val result: VelteRiaManager2.LoginResult? =
                            withContext(Dispatchers.IO) { velteRiaManager.forgotPasswordSendConfirmationCode(username) }
                    if (result == VelteRiaManager2.LoginResult.CodeSent) {
                        codeRequestStatus.value =
                                Resource.Success(
                                        Event(
                                                ForgotPasswordSendVerificationCodeResult(
                                                        username,
                                                        result
                                                )
                                        )
                                )
                    } else if (result is VelteRiaManager2.LoginResult.Error) {
                        // Only this exact code and extra pair navigates to NotFound. Every other
                        // error is posted to codeRequestStatus.
                        if (result.code == "WML100" && result.extra == "404") {
                            usernameCheck.value = Event(UsernameCheck.NotFound.INSTANCE)
                        } else {
                            codeRequestStatus.value = Resource.Error(extra = result)
                        }
                    } else {
                        // Covers a null result and any non-error result other than CodeSent.
                        codeRequestStatus.value = Resource.Error()
                    }
                } catch (e: Exception) {
                    // On exception, codeRequestStatus is left unchanged and the error is only
                    // logged.
                    Logger2.e(e)
                }
            }
        }
