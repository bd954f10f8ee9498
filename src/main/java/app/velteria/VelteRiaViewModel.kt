package app.velteria

import android.app.Application
import androidx.core.util.PatternsCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2.LoginResult
import app.access.ui.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import navigation.NavAction
import app.result2.Resource

class VelteRiaViewModel(application: Application, private val velteRiaManager: VelteRiaManager2) :
  AndroidViewModel(application) {

  companion object {

    fun postAccountResult(viewModel: VelteRiaViewModel, navAction: NavAction) {
      // postValue is used so this can be called from any thread; the Event is delivered later on
      // the main thread.
      viewModel.accountResult.postValue(Event(navAction))
    }

    suspend fun login(viewModel: VelteRiaViewModel, username: String, password: String) {
      try {
        val loginResult = withContext(Dispatchers.IO) {
          viewModel.velteRiaManager.login(username, password)
        }
        // setValue must run on the main thread; withContext returns to the caller's dispatcher, so
        // callers must invoke this from the main thread.
        viewModel.silentLoginResult.value = Event(loginResult)
      } catch (e: Exception) {
        Logger2.e(e)
      }
    }
  }

  var silentLoginRequested = false

  private val silentLoginResult =
    MutableLiveData<Event<VelteRiaManager2.LoginResult>>()

  val silentLoginLiveData: MutableLiveData<Event<VelteRiaManager2.LoginResult>> =
    silentLoginResult

  private val accountResult = MutableLiveData<Event<NavAction>>()

  fun getAccountResult(): MutableLiveData<Event<NavAction>> {
    return accountResult
  }

  private val emailUpdateStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getEmailUpdateStatus(): MutableLiveData<Resource<Event<LoginResult>>> = emailUpdateStatus

  private val resetResult = MutableLiveData<Event<PasswordStrength>>()

  fun getResetResultLiveData() = resetResult

  private val emailCheckStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getZipCodeCheckStatus() = emailCheckStatus


  private val emailInputState = MutableLiveData<Event<NavigationCommand>>()

  fun getEmailInputState() = emailInputState

  private val verificationCodeState = MutableLiveData<Event<ConfirmationChoice>>()

  fun getVerificationCodeState() = verificationCodeState

  private val verificationCodeStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getVerificationCodeStatus(): MutableLiveData<Resource<Event<LoginResult>>> =
    verificationCodeStatus

  private val changeEmailStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getChangeEmailStatus(): MutableLiveData<Resource<Event<LoginResult>>> = changeEmailStatus

  private val loginFormState = MutableLiveData<Event<LoginOutcome>>()

  fun getLoginFormState() = loginFormState


  private val signInState = MutableLiveData<Event<LoginStepState>>()

  fun getSignInStateLiveData() = signInState

  private val sessionStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getSessionStatus() = sessionStatus


  private val accountInfoStatus =
    MutableLiveData<Resource<Event<ForgotPasswordSendVerificationCodeResult>>>()

  fun getAccountInfoStatus() = accountInfoStatus

  private val resendStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  fun getResendStatus() = resendStatus

  private val navigationState = MutableLiveData<Event<PagerDirection>>()

  fun getNavigationStateLiveData() = navigationState

  private val errorState = MutableLiveData<Event<PasswordCheckResult>>()

  fun getErrorStateLiveData() = errorState

  private val detailState = MutableLiveData<Event<DisplayMode>>()

  fun getDetailStateLiveData() = detailState

  // login

  fun silentLogin() {
    if (silentLoginRequested) {
      silentLoginResult.value = Event(VelteRiaManager2.LoginResult.LoginNotNeeded)
    } else {
      // The flag is set before the request runs and is never cleared, so a failed or thrown silent
      // login is not retried; later calls only post LoginNotNeeded.
      silentLoginRequested = true
      viewModelScope.launch {
        try {
          val loginResult = withContext(Dispatchers.IO) {
            velteRiaManager.silentLogin()
          }
          silentLoginResult.value = Event(loginResult)
        } catch (e: Exception) {
          // On an exception nothing is posted, so observers of silentLoginResult receive no value
          // for this attempt.
          Logger2.e(e)
        }
      }
    }
  }

  // updating email

  fun changeEmail(email: String) {
    if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
      // An already verified address equal to the current one pauses without a server call; the
      // token is read twice, and either read can be null.
      if (velteRiaManager.token?.emailVerified == true && email == velteRiaManager.token?.email) {
        emailInputState.value = Event(NavigationCommand.Pause)
      } else {
        emailInputState.value = Event(NavigationCommand.Start)
        viewModelScope.launch {
          changeEmailStatus.value = Resource.Loading()
          try {
            val loginResult = withContext(Dispatchers.IO) {
              velteRiaManager.changeEmail(email)
            }
            when (loginResult) {
              is LoginResult.Cancelled -> {
                // Cancelled is the success outcome of an email change; any result other than
                // Cancelled or Error is reported as an Error without details.
                changeEmailStatus.value = Resource.Success(Event(loginResult))
              }
              is LoginResult.Error -> {
                changeEmailStatus.value = Resource.Error(extra = loginResult)
              }
              else -> {
                changeEmailStatus.value = Resource.Error()
              }
            }
          } catch (e: Exception) {
            // A thrown exception leaves changeEmailStatus at Loading.
            Logger2.e(e)
          }
        }
      }
    } else {
      // A malformed address sends Stop and makes no request.
      emailInputState.value = Event(NavigationCommand.Stop)
    }
  }

  fun checkEmailVerificationCode(code: String) {
    viewModelScope.launch {
      verificationCodeStatus.value = Resource.Loading()
      try {
        val loginResult = withContext(Dispatchers.IO) {
          velteRiaManager.verifyChangeEmail(code)
        }
        when {
          // Verified is compared by equality, so it must be a single object or a data value.
          loginResult == LoginResult.Verified -> {
            verificationCodeState.value = Event(ConfirmationChoice.Yes)
            verificationCodeStatus.value = Resource.Success(Event(loginResult))
          }
          loginResult is LoginResult.Error -> {
            // An error with this code sets only ConfirmationChoice.No; verificationCodeStatus is
            // left at Loading, so observers of it must not wait for a final state here.
            if (loginResult.code == "WML030") {
              verificationCodeState.value = Event(ConfirmationChoice.No)
            } else {
              verificationCodeStatus.value = Resource.Error(extra = loginResult)
            }
          }
          else -> {
            verificationCodeStatus.value = Resource.Error()
          }
        }
      } catch (e: Exception) {
        Logger2.e(e)
      }
    }
  }
}
