/*
 * Runs the account flows (silent login, email change and its code check, first-login and regular
 * password changes, password reset, logout) through velteRiaManager and reports each outcome on
 * LiveData. Each flow keeps an internal MutableLiveData and exposes the same object through a
 * public property. A public method either checks input on the calling thread and sets a check
 * Event, or launches in viewModelScope, sets Loading, calls the manager on Dispatchers.IO and maps
 * the result to Success or Error back on the main dispatcher. Exceptions are only logged, so a
 * status set to Loading can stay there.
 */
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
import androidx.navigation.NavDirections
import app.result2.Resource

/**
 * velteRiaManager is public so the companion helpers, which receive the view model as a parameter,
 * can call it.
 */
class VelteRiaViewModel(application: Application, val velteRiaManager: VelteRiaManager2) :
  AndroidViewModel(application) {

  companion object {

    /**
     * Uses postValue, so this may be called from any thread; the Event is delivered later on the
     * main thread.
     */
    fun postAccountResult(viewModel: VelteRiaViewModel, navAction: NavDirections) {
      viewModel.accountResult.postValue(Event(navAction))
    }

    /**
     * Writes to the same silentLoginResult stream as silentLogin, and ignores
     * silentLoginRequested.
     */
    suspend fun login(viewModel: VelteRiaViewModel, username: String, password: String) {
      try {
        val loginResult = withContext(Dispatchers.IO) {
          viewModel.velteRiaManager.login(username, password)
        }
        // This is a setValue on the caller's dispatcher after withContext returns, so the caller
        // must resume on the main thread.
        viewModel.silentLoginResult.value = Event(loginResult)
      } catch (e: Exception) {
        Logger2.e(e)
      }
    }
  }

  /**
   * Only silentLogin sets this, and nothing in this class clears it.
   */
  var silentLoginRequested = false

  internal val silentLoginResult =
    MutableLiveData<Event<VelteRiaManager2.LoginResult>>()

  /**
   * Holds the same instance as silentLoginResult, assigned once rather than through a getter, so
   * writes through either name reach the same observers.
   */
  val silentLoginLiveData: MutableLiveData<Event<VelteRiaManager2.LoginResult>> =
    silentLoginResult

  internal val accountResult = MutableLiveData<Event<NavDirections>>()

  val accountLiveData: MutableLiveData<Event<NavDirections>>
    get() = accountResult

  /**
   * Holds Loading, then Success or Error, for one credentials login.
   */
  internal val credentialsLoginStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val credentialsLoginStatusLiveData: MutableLiveData<Resource<Event<LoginResult>>>
    get() = credentialsLoginStatus

  internal val credentialsCheck = MutableLiveData<Event<CredentialsCheck>>()

  val credentialsCheckLiveData
    get() = credentialsCheck

  internal val wpsLoginStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val wpsLoginStatusLiveData
    get() = wpsLoginStatus


  internal val emailInputState = MutableLiveData<Event<EmailCheck>>()

  val emailInputStateLiveData
    get() = emailInputState

  internal val verificationCodeState = MutableLiveData<Event<ConfirmationChoice>>()

  val verificationCodeStateLiveData
    get() = verificationCodeState

  internal val verificationCodeStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val verificationCodeStatusLiveData: MutableLiveData<Resource<Event<LoginResult>>>
    get() = verificationCodeStatus

  internal val changeEmailStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val changeEmailStatusLiveData: MutableLiveData<Resource<Event<LoginResult>>>
    get() = changeEmailStatus

  internal val firstLoginPasswordCheck = MutableLiveData<Event<FirstLoginPasswordCheck>>()

  val firstLoginPasswordCheckLiveData
    get() = firstLoginPasswordCheck


  internal val passwordChangeCheck = MutableLiveData<Event<PasswordChangeCheck>>()

  val passwordChangeCheckLiveData
    get() = passwordChangeCheck

  internal val passwordChangeStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val passwordChangeStatusLiveData
    get() = passwordChangeStatus


  internal val codeRequestStatus =
    MutableLiveData<Resource<Event<ForgotPasswordSendVerificationCodeResult>>>()

  val codeRequestStatusLiveData
    get() = codeRequestStatus

  internal val passwordResetStatus = MutableLiveData<Resource<Event<LoginResult>>>()

  val passwordResetStatusLiveData
    get() = passwordResetStatus

  internal val usernameCheck = MutableLiveData<Event<UsernameCheck>>()

  val usernameCheckLiveData
    get() = usernameCheck

  internal val newPasswordCheck = MutableLiveData<Event<PasswordCheckResult>>()

  val newPasswordCheckLiveData
    get() = newPasswordCheck

  internal val confirmationCodeCheck = MutableLiveData<Event<ConfirmationCodeCheck>>()

  val confirmationCodeCheckLiveData
    get() = confirmationCodeCheck

  // login

  fun silentLogin() {
    // Example: the first call launches the request; a second call, even while the first is still
    // running, gets LoginNotNeeded at once.
    if (silentLoginRequested) {
      silentLoginResult.value = Event(VelteRiaManager2.LoginResult.LoginNotNeeded)
    } else {
      // The flag is set before the request, so it stays set even if the request throws.
      silentLoginRequested = true
      viewModelScope.launch {
        try {
          // Only the manager call runs on IO; the value is assigned after resuming on the scope's
          // main dispatcher, where setValue is allowed.
          val loginResult = withContext(Dispatchers.IO) {
            velteRiaManager.silentLogin()
          }
          silentLoginResult.value = Event(loginResult)
        } catch (e: Exception) {
          // No Event is sent on an exception, so observers see nothing.
          Logger2.e(e)
        }
      }
    }
  }

  // updating email

  fun changeEmail(email: String) {
    if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
      // An already verified address equal to the current one is refused without a server call; the
      // token is read twice, and either read can be null.
      if (velteRiaManager.token?.emailVerified == true && email == velteRiaManager.token?.email) {
        emailInputState.value = Event(EmailCheck.AlreadySet.INSTANCE)
      } else {
        emailInputState.value = Event(EmailCheck.Accepted.INSTANCE)
        viewModelScope.launch {
          // Loading is set inside the coroutine, so it arrives just after the Accepted input
          // Event.
          changeEmailStatus.value = Resource.Loading()
          try {
            val loginResult = withContext(Dispatchers.IO) {
              velteRiaManager.changeEmail(email)
            }
            when (loginResult) {
              is LoginResult.EmailChanged -> {
                // Any result other than EmailChanged or Error is reported as an Error without
                // details.
                changeEmailStatus.value = Resource.Success(Event(loginResult))
              }
              is LoginResult.Error -> {
                // extra carries the manager's Error so observers can read its code.
                changeEmailStatus.value = Resource.Error(extra = loginResult)
              }
              else -> {
                changeEmailStatus.value = Resource.Error()
              }
            }
          } catch (e: Exception) {
            // On an exception changeEmailStatus stays at Loading.
            Logger2.e(e)
          }
        }
      }
    } else {
      // A malformed address sends Invalid and makes no request.
      emailInputState.value = Event(EmailCheck.Invalid.INSTANCE)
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
          // Both streams are written: the Yes choice first, then Success.
          loginResult == LoginResult.Verified -> {
            verificationCodeState.value = Event(ConfirmationChoice.Yes.INSTANCE)
            verificationCodeStatus.value = Resource.Success(Event(loginResult))
          }
          loginResult is LoginResult.Error -> {
            // An error with this code sets only ConfirmationChoice.No.INSTANCE; verificationCodeStatus is
            // left at Loading, so observers of it must not wait for a final state here.
            if (loginResult.code == "WML030") {
              verificationCodeState.value = Event(ConfirmationChoice.No.INSTANCE)
            } else {
              verificationCodeStatus.value = Resource.Error(extra = loginResult)
            }
          }
          else -> {
            // Any other result becomes an Error with no extra.
            verificationCodeStatus.value = Resource.Error()
          }
        }
      } catch (e: Exception) {
        // On an exception both streams keep their last values.
        Logger2.e(e)
      }
    }
  }

  /** Posts the next screen of the login flow. */
  fun postAccountResult(navAction: NavDirections) = postAccountResult(this, navAction)

  /**
   * Each call launches its own coroutine, so two quick calls run at the same time.
   */
  fun checkLoginCredentials(username: String, password: String) {
    viewModelScope.launch { checkLoginCredentialsCoroutine(username, password) }
  }

  /** Logs in again every 2 s while the pod is not installed yet (WPS pairing). */
  suspend fun retryLoginForWps(username: String, password: String) = retryLoginForWps(this, username, password)

  /**
   * Sets the first password of an account created with a temporary one ([oldPassword], already
   * checked by the server, which answered with [resetToken]).
   */
  fun changePasswordFromFirstLogin(resetToken: String?, username: String?, oldPassword: String?, password: String?, confirmPassword: String?) {
    // A null resetToken fails at once without launching anything; the other arguments are passed
    // on unchecked.
    if (resetToken == null) {
      passwordChangeStatus.value = Resource.Error(extra = LoginResult.Error("WML011"))
      return
    }
    // The nullable inputs are forwarded as they are, together with this view model.
    viewModelScope.launch { changePasswordFirstLoginCoroutine(password, this@VelteRiaViewModel, confirmPassword, username, resetToken) }
  }

  fun changePassword(oldPassword: String?, password: String?, confirmPassword: String?) {
    // Inputs are forwarded unchecked, together with this view model.
    viewModelScope.launch { changeUserPasswordCoroutine(this@VelteRiaViewModel, oldPassword, password, confirmPassword) }
  }

  fun forgotPasswordSendCode(username: String?) {
    // The inner call resolves to the two-argument function, not to this method, so it does not
    // recurse.
    viewModelScope.launch { forgotPasswordSendCode(this@VelteRiaViewModel, username) }
  }

  /** Checks the new password and its confirmation; the outcome goes to [newPasswordCheckLiveData]. */
  fun forgotPasswordCheckPasswords(password: String?, confirmPassword: String?) {
    // The checks run in order and the first match wins. Example: "abc"/"abc" gives TooShort,
    // because length is checked before equality. "abcdefgh"/"abcdefgi" gives Mismatch. An empty
    // password gives Empty whatever the confirmation is.
    newPasswordCheck.value = Event(
      when {
        password.isNullOrEmpty() -> PasswordCheckResult.Empty.INSTANCE
        confirmPassword.isNullOrEmpty() -> PasswordCheckResult.Blank.INSTANCE
        // Only the confirmation's length is checked; Match needs both to be equal, so it covers
        // both. The isNullOrEmpty check above smart-casts confirmPassword to non-null here.
        confirmPassword.length < 8 -> PasswordCheckResult.TooShort.INSTANCE
        password != confirmPassword -> PasswordCheckResult.Mismatch.INSTANCE
        else -> PasswordCheckResult.Match.INSTANCE
      }
    )
  }

  fun forgotPassword(username: String?, password: String?, code: String) {
    // The code is passed through unchecked; confirmationCodeCheck is not set here.
    viewModelScope.launch { forgotPasswordCoroutine(this@VelteRiaViewModel, username, password, code) }
  }

  /** Forgets the stored session and credentials. */
  fun logout() {
    // logout(this@VelteRiaViewModel) resolves to the one-argument function, not to this member.
    viewModelScope.launch { logout(this@VelteRiaViewModel) }
  }

  /** Forgets the session after the server refused it (same as [logout]: the server keeps no session). */
  fun clearSessionOnServer() = logout()
}
