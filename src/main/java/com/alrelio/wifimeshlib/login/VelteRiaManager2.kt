/*
 * Keeps one process-wide session with the mesh account service: it builds the HTTP client and
 * MeshApi, restores a saved token at startup, and gives AuthInterceptor the id token through
 * getToken. getToken reuses the token until its expiry time. After that it tries a refresh with
 * the refresh token, and after a 400 or 401 it logs in again with the stored credentials. The
 * suspend account calls go through MeshApi and turn each Result into a LoginResult: toLoginResult
 * saves a new token and toLoginError turns failures into WML codes. The token lives in the field
 * and in the plain "mesh" preferences, and the credentials live in encrypted preferences.
 */
package com.alrelio.wifimeshlib.login

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import auth2.AuthInterceptor
import auth2.TokenProvider
import app.result2.HttpError
import app.result2.Resource
import app.result2.Result
import com.alrelio.wifimeshlib.network.MeshApi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

class VelteRiaManager2(
    private val context: Context,
    config: OkHttpClient?,
    baseUrl: String
) : TokenProvider {

    companion object {
        /**
         * Volatile so that the unlocked first read in getInstance sees an instance published by
         * another thread; the second check inside synchronized stops two threads from both
         * constructing one.
         */
        @Volatile
        private var instance : VelteRiaManager2? = null

        private val moshi = Moshi.Builder()
            .build()

        /**
         * Shared by all instances; used to read and write the token JSON under the "api_token"
         * key.
         */
        private val tokenAdapter: JsonAdapter<MeshApiToken> = moshi.adapter(MeshApiToken::class.java)
        private val credentialsAdapter: JsonAdapter<MeshApiCredentials> = moshi.adapter(MeshApiCredentials::class.java)

        /**
         * The one manager of the mesh account. The first call creates it with the client and the
         * base URL (DMS mesh/baseurl); later calls, with or without them, return it.
         */
        fun getInstance(context: Context, config: OkHttpClient? = null, baseUrl: String? = null): VelteRiaManager2 =
            instance ?: synchronized(this) {
                // Only the application context is kept, so the singleton does not hold an
                // Activity. A first call without baseUrl throws IllegalStateException from
                // checkNotNull; once the instance exists, config and baseUrl are ignored.
                instance ?: VelteRiaManager2(context.applicationContext, config, checkNotNull(baseUrl) { "mesh base URL" })
                    .also { instance = it }
            }
    }

    /**
     * In-memory copy of the session. saveToken and the constructor set it, and getToken and
     * toLoginResult read it; callers that assign it directly skip the preferences write.
     */
    var token: MeshApiToken? = null

    /**
     * Outcome of every account call. Success comes only from a refresh, LoginSuccess from a full
     * login, and Error carries a WML code plus optional detail text or cause.
     */
    sealed class LoginResult {

        object Success : LoginResult()

        object EmailChanged : LoginResult()

        object Verified : LoginResult()

        object Changed : LoginResult()

        object CodeSent : LoginResult()

        object PasswordResetSent : LoginResult()

        data class LoginSuccess(val emailVerified: Boolean) : LoginResult()

        data class ResetPasswordNeeded(val resetToken: String?) : LoginResult()

        object LoginNotNeeded : LoginResult()

        object NoCredentials : LoginResult()

        data class Error(
            val code: String,
            val extra: String? = null,
            val throwable: Throwable? = null
        ) : LoginResult()
    }

    /**
     * Carries the failed LoginResult inside an IOException so that getToken can return it in
     * Resource.Error and callers can tell why renewal failed.
     */
    class TokenRenewalException(val loginResult: LoginResult) :
        IOException("Token renewal failed", null)

    val api: MeshApi

    /**
     * expires is an absolute wall-clock time in milliseconds, compared with
     * System.currentTimeMillis in getToken.
     */
    @JsonClass(generateAdapter = true)
    data class MeshApiToken(
        @Json(name = "username") val username: String,
        @Json(name = "idToken") val idToken: String,
        @Json(name = "refreshToken") val refreshToken: String?,
        @Json(name = "accessToken") val accessToken: String?,
        @Json(name = "expires") val expires: Long,
        @Json(name = "email") val email: String?,
        @Json(name = "emailVerified") val emailVerified: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class MeshApiCredentials(
        @Json(name = "username") val username: String,
        @Json(name = "password") val password: String
    )

    /**
     * Runs on construction, so the API client is ready and the saved token is restored before
     * getInstance returns.
     */
    init {
        // Authentication token
        val dataSourceConfigBuilder = config?.newBuilder() ?: OkHttpClient.Builder()
        /**
         * The interceptor gets this manager as its TokenProvider, so each request through api can
         * call back into getToken.
         */
        val tokenInterceptor = AuthInterceptor(this)
        dataSourceConfigBuilder.interceptors().add(tokenInterceptor)
        // Logging (request line only, so that passwords and tokens stay out of the log)
        if (config == null) {
            // Added only when no client was supplied; a supplied client keeps its own
            // interceptors.
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
            dataSourceConfigBuilder.interceptors().add(loggingInterceptor)
        }
        // Client
        val dataSourceConfig = dataSourceConfigBuilder.build()
        api = MeshApi(dataSourceConfig, baseUrl)
        val sp = context.getSharedPreferences("mesh", Context.MODE_PRIVATE)
        val storedTokenJson = sp.getString("api_token", null)
        /**
         * With no saved JSON the token stays null, and the first getToken call goes to the
         * NoCredentials branch.
         */
        if (storedTokenJson != null) {
            token = tokenAdapter.fromJson(storedTokenJson)
        }
    }

    override fun getToken(): Resource<String> {
        val localToken = token
        // A token is reused only while the current time is before its expiry; a null token or one
        // at or after expiry falls through to renewal.
        if (localToken != null && System.currentTimeMillis() < localToken.expires) {
            return Resource.Success(localToken.idToken)
        }

        // Refresh rejected: fall back to a blocking login with the stored credentials
        fun onRequestFailed(statusCode: Int): LoginResult {
            // Only 400 and 401 trigger a new login. Other status codes return WML100 with the code
            // as text, for example "503".
            return when (statusCode) {
                400, 401 -> {
                    val credentials = loadCredentials()
                    if (credentials == null) {
                        LoginResult.Error("WML011")
                    } else {
                        // loginBlocking avoids a suspend call, since getToken is not a suspend
                        // function. On success toLoginResult has already saved the new token.
                        val r = toLoginResult(api.loginBlocking(credentials.username, credentials.password))
                        if (r is LoginResult.LoginSuccess) {
                            // Writes the same credentials back, which stores them encrypted and
                            // removes any plain copy that loadCredentials fell back to.
                            saveCredentials(MeshApiCredentials(credentials.username, credentials.password))
                        }
                        r
                    }
                }

                else -> {
                    LoginResult.Error("WML100", statusCode.toString())
                }
            }
        }

        val current = token
        val code = current?.refreshToken
        val user = current?.username
        // Without a stored token, or one lacking a refresh token, no refresh is tried and getToken
        // ends in an error wrapping NoCredentials.
        val apiCode: LoginResult = if (code == null || user == null) {
            LoginResult.NoCredentials
        } else {
            val res = api.refreshToken(user, code)
            // Taken right after the response, so expiry counts from the time the refresh finished.
            val time = System.currentTimeMillis()
            val result = res.data
            if (res is Result.Success && result != null) {
                val err = result.errorCode
                if (err == null) {
                    val stored = token
                    val authResult = result.authenticationResult
                    // The refresh response may omit the refresh token, access token or email; each
                    // then falls back to the stored value.
                    val refreshToken = authResult?.refreshToken ?: stored?.refreshToken
                    val accessToken = authResult?.accessToken ?: stored?.accessToken
                    val email = authResult?.email ?: stored?.email
                    // emailVerified is kept from the stored token, defaulting to false, and not
                    // read from the refresh response.
                    val emailVerified = stored?.emailVerified ?: false
                    val username = authResult?.username
                    val idToken = authResult?.idToken
                    if (authResult != null && username != null && idToken != null && refreshToken != null && accessToken != null && email != null) {
                        // expiresIn is in seconds; for example 3600 gives 3,600,000 ms, so the
                        // token expires an hour after time.
                        val expires = authResult.expiresIn * 1000
                        val t = MeshApiToken(username, idToken, refreshToken, accessToken, time + expires, email, emailVerified)
                        saveToken(t)
                        LoginResult.Success
                    } else {
                        LoginResult.Error("WML001")
                    }
                } else {
                    LoginResult.Error("WML002")
                }
            } else {
                val e = res.exception
                if (e is HttpError) {
                    onRequestFailed(e.statusCode)
                } else {
                    LoginResult.Error("WML003", e?.toString())
                }
            }
        }

        // Both a refresh and a fallback login have already saved the new token, so the id token is
        // read from the field again.
        return if (apiCode == LoginResult.Success || apiCode is LoginResult.LoginSuccess)
            Resource.Success(token?.idToken)
        else
            Resource.Error(TokenRenewalException(apiCode))
    }

    /**
     * Attempts to login to the Mesh API with the provided [username] and [password].
     * The implementation stores the credentials and acquired [token] for later use.
     */
    suspend fun login(username: String, password: String): LoginResult {
        val res = api.login(username, password)
        // A reset token in the response turns into ResetPasswordNeeded; the credentials are kept
        // only after a full LoginSuccess.
        val r = toLoginResult(res)
        if (r is LoginResult.LoginSuccess) {
            saveCredentials(MeshApiCredentials(username, password))
        }
        return r
    }

    /**
     * Attempts to change the email address. On success the session is renewed silently and
     * [LoginResult.EmailChanged] is returned.
     */
    suspend fun changeEmail(email: String): LoginResult {
        val accessToken = token?.accessToken
        // Without an access token no request is made; the local Failure has no HttpError, so
        // toLoginError maps it to WML003.
        val res = if (accessToken == null) Result.Failure(Exception("accessToken must be non-null")) else api.updateUserInfo(accessToken, "email", email)
        return when (res) {
            is Result.Success -> {
                // The silent login's own result is ignored; EmailChanged is returned even if the
                // new login fails.
                silentLogin()
                LoginResult.EmailChanged
            }

            else -> toLoginError(res)
        }
    }

    suspend fun verifyChangeEmail(code: String): LoginResult {
        val accessToken = token?.accessToken
        // Same access-token guard as changeEmail, but failures use the mapping below, which adds
        // WML030.
        val res = if (accessToken == null) Result.Failure(Exception("accessToken must be non-null")) else api.verifyUserInfo(accessToken, "email", code)
        return when (res) {
            is Result.Success -> {
                silentLogin()
                LoginResult.Verified
            }

            else -> {
                val e = res.exception
                if (e is HttpError) {
                    val apiError = e.cause
                    val apiErrorResponse = if (apiError is MeshApi.ApiErrorResponse) apiError else null
                    val statusCode = e.statusCode
                    if (statusCode == 400) {
                        // A 400 whose API error code is "badRequest" becomes WML030. Other 400s
                        // carry the technical error text under WML100.
                        if (apiErrorResponse?.errorCode == "badRequest") {
                            LoginResult.Error("WML030")
                        } else {
                            LoginResult.Error("WML100", apiErrorResponse?.technicalError())
                        }
                    } else {
                        LoginResult.Error("WML100", statusCode.toString())
                    }
                } else {
                    // A non-HTTP failure, including the missing-token Failure above, keeps its
                    // exception as the throwable.
                    LoginResult.Error("WML003", throwable = e)
                }
            }
        }
    }

    suspend fun changeUserPassword(oldPassword: String?, newPassword: String?): LoginResult {
        val t = token
        val user = t?.username
        val accessToken = t?.accessToken
        // Possibly null values go to the API as they are; the username and access token come from
        // the current token.
        val res = api.changeUserPassword(accessToken, user, oldPassword, newPassword)

        // New credentials are stored only when the call succeeded and both username and new
        // password are known; otherwise toLoginError maps the result.
        return if (res is Result.Success && user != null && newPassword != null) {
            saveCredentials(MeshApiCredentials(user, newPassword))
            LoginResult.Changed
        } else {
            toLoginError(res)
        }
    }

    suspend fun changePasswordFirstTimeLogin(resetToken: String?, username: String?, newPassword: String?): LoginResult {
        val res = api.changePasswordFirstTimeLogin(resetToken, username, newPassword)
        // As in changeUserPassword, the stored credentials are replaced only after a successful
        // change with a known username and password.
        return if (res is Result.Success && username != null && newPassword != null) {
            saveCredentials(MeshApiCredentials(username, newPassword))
            LoginResult.Changed
        } else {
            toLoginError(res)
        }
    }

    suspend fun forgotPasswordSendConfirmationCode(username: String): LoginResult {
        // CodeSent only says the request was accepted; the code is then passed to forgotPassword.
        val res = api.forgotPasswordSendConfirmationCode(username)
        return when (res) {
            is Result.Success -> LoginResult.CodeSent
            else -> toLoginError(res)
        }
    }

    suspend fun forgotPassword(username: String, confirmationCode: String, password: String): LoginResult {
        // The API takes the password before the confirmation code, unlike this method's parameter
        // order.
        val res = api.forgotPassword(username, password, confirmationCode)
        return when (res) {
            is Result.Success -> LoginResult.PasswordResetSent
            else -> toLoginError(res)
        }
    }

    suspend fun silentLogin(): LoginResult {
        // Logs in with the stored credentials, so login also writes the token and credentials
        // back.
        val localCredentials = loadCredentials() ?: return LoginResult.NoCredentials
        val result = login(localCredentials.username, localCredentials.password)
        // A LoginSuccess becomes LoginNotNeeded; failures such as WML011 pass through unchanged.
        return if (result is LoginResult.LoginSuccess) LoginResult.LoginNotNeeded else result
    }

    /** Stores [token]; null forgets it (logout). */
    fun saveToken(token: MeshApiToken?) {
        this.token = token
        // A null token gives null JSON, and putString with null removes the key, so the next
        // startup begins without a token.
        val tokenJson = token?.let { tokenAdapter.toJson(it) }
        // apply writes to disk in the background; the in-memory field is already updated.
        context.getSharedPreferences("mesh", Context.MODE_PRIVATE)
            .edit()
            .putString("api_token", tokenJson)
            .apply()
    }

    fun loadCredentials(): MeshApiCredentials? {
        val sp = context.getSharedPreferences("mesh", Context.MODE_PRIVATE)
        // Encrypted storage is read first, and the plain "mesh" preferences only when it holds
        // nothing.
        val json = credentialsPreferences.getString("api_credentials", null) ?: sp.getString("api_credentials", null)
        return if (json == null) null else credentialsAdapter.fromJson(json)
    }

    /** Stores [credentials] encrypted, dropping a copy kept in clear; null forgets them (logout). */
    fun saveCredentials(credentials: MeshApiCredentials?) {
        val sp = credentialsPreferences
        val json = credentials?.let { credentialsAdapter.toJson(it) }
        sp.edit()
            .putString("api_credentials", json)
            .apply()
        // Runs after every save, including a null one, so a plain copy never outlives a save.
        context.getSharedPreferences("mesh", Context.MODE_PRIVATE).edit().remove("api_credentials").apply()
    }

    /**
     * Created on first use of the credentials, so the key and encrypted file are set up only when
     * credentials are read or written.
     */
    private val credentialsPreferences by lazy {
        EncryptedSharedPreferences.create(context, "mesh_credentials", MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    // Result mapping
    fun toLoginResult(res: Result<MeshApi.AuthenticationResponse?>): LoginResult {
        // Taken before the response is examined, so expiry is counted from the time the login
        // response was handled.
        val time = System.currentTimeMillis()
        val result = res.data
        return if (res is Result.Success && result != null) {
            val err = result.errorCode
            if (err == null) {
                val authResult = result.authenticationResult
                val resetToken = authResult?.resetToken
                if (resetToken != null) {
                    LoginResult.ResetPasswordNeeded(resetToken)
                } else {
                    // A login response may lack the refresh or access token; the current session's
                    // values fill the gap, and with neither the result is WML001.
                    val refreshToken = authResult?.refreshToken ?: token?.refreshToken
                    val accessToken = authResult?.accessToken ?: token?.accessToken
                    if (authResult == null || authResult.username == null || authResult.idToken == null || refreshToken == null || accessToken == null || authResult.email == null) {
                        LoginResult.Error("WML001")
                    } else {
                        val tok = MeshApiToken(
                            authResult.username,
                            authResult.idToken,
                            refreshToken,
                            accessToken,
                            time + authResult.expiresIn * 1000,
                            authResult.email,
                            authResult.emailVerified
                        )
                        saveToken(tok)
                        LoginResult.LoginSuccess(authResult.emailVerified)
                    }
                }
            } else {
                LoginResult.Error("WML002")
            }
        } else {
            // The cast always succeeds, since every branch of toLoginError returns
            // LoginResult.Error.
            val error = toLoginError(res) as LoginResult.Error
            // A 404 is detected as WML100 with extra "404" and reported as WML010; other errors
            // pass through unchanged.
            if (error.code == "WML100" && error.extra == "404") LoginResult.Error("WML010") else error
        }
    }

    /**
     * Maps [Result] errors to [LoginResult] errors
     */
    fun toLoginError(res: Result<*>): LoginResult {
        // A Failure without an HttpError, such as a network exception or a local guard, ends in
        // WML003 with that exception.
        val e = res.exception
        return if (e is HttpError) {
            val apiError = e.cause
            val apiErrorResponse = if (apiError is MeshApi.ApiErrorResponse) apiError else null
            val errorCode = apiErrorResponse?.errorCode
            if (errorCode == null) {
                // Nothing to do here.
            } else {
                // Only these three API error codes get their own WML code; any other code falls
                // through to the status-code mapping below.
                when (errorCode) {
                    "invalidCredentials" -> { return LoginResult.Error("WML011") }
                    "podNotInstalled" -> { return LoginResult.Error("WML041") }
                    "noWpsInfo" -> { return LoginResult.Error("WML040") }
                }
            }
            val statusCode = e.statusCode
            // For a 400, the detail is the API's technical error text, which may be null; for
            // other statuses it is the status code as text.
            if (statusCode == 400) {
                LoginResult.Error("WML100", apiErrorResponse?.technicalError())
            } else {
                LoginResult.Error("WML100", statusCode.toString())
            }
        } else {
            LoginResult.Error("WML003", throwable = e)
        }
    }
}
