/*
 * Wraps a REST backend for user accounts and mesh controllers behind methods that return Result
 * values. Each public method checks its nullable arguments and builds a body from the nested data
 * classes. It then calls the Retrofit interface MeshService and passes the Call to request, which
 * awaits it and turns a success, an HTTP failure or a thrown error into a Result. Most methods
 * then unwrap an envelope field, or drop the body for Void calls. Moshi with an RFC 3339 date
 * adapter converts the JSON, and several data classes also write a fixed Parcel layout that their
 * CREATORs must read back in the same order.
 */
package com.alrelio.wifimeshlib.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.result2.HttpError
import app.result2.Result
import app.result2.TechnicalErrorProvider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Built from the OkHttpClient the caller supplies, so timeouts and any handling of the authNeeded
 * header declared on MeshService come from that client. Tokens are attached here only through the
 * explicit AccessToken, ResetToken and RefreshToken header parameters.
 */
class MeshApi(client: OkHttpClient, baseUrl: String) {
    /**
     * request also uses this to build the error-body converter, so error bodies are decoded with
     * the same Moshi setup. Retrofit rejects a base URL whose path lacks a trailing slash, hence
     * the appended "/". A base ending in /api becomes /api/, and the relative path login then
     * resolves to /api/login instead of replacing the api segment.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(provideMoshiConverterFactory())
        .client(client)
        .baseUrl(
            if (baseUrl.endsWith("/"))
                baseUrl
            else
                "$baseUrl/"
        )
        .build()

    /**
     * Created once. A Retrofit Call can be executed only once, so every public method builds a
     * fresh Call from this service right before handing it to request.
     */
    private val service = retrofit.create(MeshService::class.java)

    private fun provideMoshiConverterFactory(): MoshiConverterFactory =
        MoshiConverterFactory.create(
            Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .build()
        ).asLenient()

    /**
     * Unlike the other calls, this returns the whole AuthenticationResponse rather than one
     * unwrapped field, so callers see both errorCode and authenticationResult. A null argument
     * returns Failure without any network request.
     */
    suspend fun login(username: String?, password: String?): Result<AuthenticationResponse?> {
        if (username == null || password == null) {
            return Result.Failure(Exception("username and password must be non-null"))
        }

        return request(service.login(Login(username, password)))
    }

    /** [login] for callers outside a coroutine, such as the token provider on OkHttp's thread. */
    fun loginBlocking(username: String?, password: String?): Result<AuthenticationResponse?> =
        runBlocking { login(username, password) }

    /** Renews the session with the stored refresh token; same response shape as [login]. */
    fun refreshToken(username: String, refreshToken: String): Result<AuthenticationResponse?> =
        runBlocking { request(service.renewLogin(refreshToken, username)) }

    /**
     * The access token goes in a header, the username in the path and both passwords in the body.
     * If any of the four is null, the method fails before a request is made.
     */
    suspend fun changeUserPassword(accessToken: String?, username: String?, oldPassword: String?, newPassword: String?): Result<Void?> {
        if (accessToken == null || username == null || oldPassword == null || newPassword == null) {
            return Result.Failure(Exception("accessToken, username, oldPassword and newPassword must be non-null"))
        }

        val result = request(
            service.changeUserPassword(accessToken, username,
                ChangePassword(oldPassword, newPassword)
            )
        )
        // A successful Void call is re-wrapped as a bare Success, which drops the status code and
        // headers that request attached. A failure passes on the same exception, which for HTTP
        // errors may carry the decoded ApiErrorResponse as its cause.
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * The reset token travels in the ResetToken header, while the username and new password go in
     * the body. This endpoint has no authNeeded marker.
     */
    suspend fun changePasswordFirstTimeLogin(resetToken: String?, username: String?, password: String?): Result<Void?> {
        if (resetToken == null || username == null || password == null) {
            return Result.Failure(Exception("resetToken, username and password must be non-null"))
        }

        val result = request(
            service.changePasswordFirstTimeLogin(resetToken,
                ChangePasswordFirstTimeLogin(username, password)
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * Sends a GET with no body and the username as a path segment. forgotPassword later takes the
     * confirmation code together with the username and new password.
     */
    suspend fun forgotPasswordSendConfirmationCode(username: String?): Result<Void?> {
        if (username == null) {
            return Result.Failure(Exception("username must be non-null"))
        }

        val result = request(service.forgotPasswordSendConfirmationCode(username))
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * All three values go into one ForgotPasswordData body. A null in any of them returns Failure
     * with no request made.
     */
    suspend fun forgotPassword(username: String?, password: String?, confirmationCode: String?): Result<Void?> {
        if (username == null || password == null || confirmationCode == null) {
            return Result.Failure(Exception("username, password and confirmationCode must be non-null"))
        }

        val result = request(
            service.forgotPassword(
                ForgotPasswordData(
                    username,
                    password,
                    confirmationCode
                )
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * The parameters are non-null, so there is no early check. The single name/value pair is
     * wrapped in a one-element list under the attributes key: name email with value x becomes
     * {"attributes":[{"attributeName":"email","attributeValue":"x"}]}.
     */
    suspend fun updateUserInfo(accessToken: String, attributeName: String, attributeValue: String): Result<Void?> {
        val result = request(
            service.updateUserInfo(accessToken, UserInfoList(listOf(UserInfo(attributeName, attributeValue))))
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * Sends the attribute name with its code as a VerifyUserInfo body and reports only success or
     * failure.
     */
    suspend fun verifyUserInfo(accessToken: String, attributeName: String, verifyCode: String): Result<Void?> {
        val result = request(service.verifyUserInfo(accessToken, VerifyUserInfo(attributeName, verifyCode)))
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * Unwraps controllersInfo from the envelope. A successful response whose envelope lacks that
     * field yields Success holding null, not a Failure.
     */
    suspend fun getControllersInfo(): Result<List<ControllerInfo>?> {
        val result = request(service.getControllersInfo())
        return if (result is Result.Success) Result.Success(result.data?.controllersInfo) else Result.Failure(result.exception)
    }

    /**
     * Same unwrapping as getControllersInfo, applied to the single controllerInfo field.
     */
    suspend fun getControllerInfo(controllerId: String): Result<ControllerInfo?> {
        val result = request(service.getControllerInfo(controllerId))
        return if (result is Result.Success) Result.Success(result.data?.controllerInfo) else Result.Failure(result.exception)
    }

    /**
     * Returns the topologyInfo list, or Success with null when the field is missing.
     */
    suspend fun getTopologyLive(controllerId: String): Result<List<TopologyNodeInfo>?> {
        val result = request(service.getTopologyLive(controllerId))
        return if (result is Result.Success) Result.Success(result.data?.topologyInfo) else Result.Failure(result.exception)
    }

    /**
     * Reads the configurationSettings field of the GET envelope, while setNetworkConfiguration
     * sends the same type under desiredConfig. A fetched configuration can therefore be edited and
     * posted back only through the other envelope.
     */
    suspend fun getNetworkConfiguration(controllerId: String): Result<NetworkConfiguration?> {
        val result = request(service.getNetworkConfiguration(controllerId))
        return if (result is Result.Success) Result.Success(result.data?.config) else Result.Failure(result.exception)
    }

    /**
     * Wraps the configuration in NetworkConfigurationEnvelopePost. The response body is not read.
     */
    suspend fun setNetworkConfiguration(controllerId: String, configuration: NetworkConfiguration): Result<Void?> {
        val result = request(
            service.setNetworkConfiguration(
                controllerId,
                NetworkConfigurationEnvelopePost(configuration)
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * The access-control endpoint has no envelope, so the decoded AccessControlConfig itself
     * becomes the result data.
     */
    suspend fun getAccessControlConfig(controllerId: String?): Result<AccessControlConfig?> {
        if (controllerId == null) {
            return Result.Failure(Exception("controllerId must be non-null"))
        }

        val result = request(service.getAccessControlConfig(controllerId))
        return if (result is Result.Success) Result.Success(result.data) else Result.Failure(result.exception)
    }

    /**
     * Posts the config unchanged, in the same shape that getAccessControlConfig decodes.
     */
    suspend fun setAccessControlConfig(controllerId: String?, config: AccessControlConfig?): Result<Void?> {
        if (controllerId == null || config == null) {
            return Result.Failure(Exception("controllerId and config must be non-null"))
        }

        val result = request(
            service.setAccessControlConfig(
                    controllerId,
                    config
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    /**
     * Identical to renameDevice except for the endpoint. This method posts to apinfo and
     * renameDevice posts to stainfo, both with the same RenameDeviceData body.
     */
    suspend fun renameAccessPoint(controllerId: String?, macAddress: String?, givenName: String?): Result<Void?> {
        if (controllerId == null || macAddress == null || givenName == null) {
            return Result.Failure(Exception("controllerId, macAddress and name must be non-null"))
        }

        val result = request(
            service.renameAccessPoint(
                    RenameDeviceData(controllerId, macAddress, givenName)
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    suspend fun renameDevice(controllerId: String?, macAddress: String?, givenName: String?): Result<Void?> {
        if (controllerId == null || macAddress == null || givenName == null) {
            return Result.Failure(Exception("controllerId, macAddress and name must be non-null"))
        }

        val result = request(
            service.renameDevice(
                    RenameDeviceData(controllerId, macAddress, givenName)
            )
        )
        return if (result is Result.Success) Result.Success() else Result.Failure(result.exception)
    }

    // Awaits the call, wraps its outcome and decodes the API error body of HTTP failures.
    private suspend inline fun <reified T : Any> request(call: Call<T>): Result<T?> {
        // Being inline with a reified T lets T::class be checked at run time, which is how Void
        // calls are told apart from calls that must return a body.
        val result: Result<T?> = try {
            // Suspends until the response arrives. Connection errors and response conversion
            // errors are thrown here and end in the catch below.
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Flattens the headers to one value per name by keeping the first, so a header
                // sent twice loses its second value.
                val headers = response.headers().toMultimap().mapValues { it.value.first() }
                // Retrofit yields a null body for Call<Void>. Without this check, every Void call
                // would fall into the empty-body failure below.
                if (T::class == Void::class) {
                    // Void responses never carry a body
                    Result.Success(body, response.code(), headers)
                } else if (body == null) {
                    // A 2xx response with no body for a non-Void type, such as a 204, becomes a
                    // plain Exception rather than an HttpError.
                    Result.Failure(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                // A non-2xx response keeps the URL, status code, status message, error body and
                // headers. The error body is left unread here and decoded after the try block.
                val requestUrl = response.raw().request.url.toString()
                val errorBody = response.errorBody()
                val headers = response.headers().toMultimap().mapValues { it.value.first() }
                Result.Failure(
                    HttpError(
                        requestUrl, response.code(), response.message(), errorBody, headers
                    )
                )
            }
        } catch (error: Throwable) {
            // Any throwable from awaiting or converting the call becomes a Failure that carries it
            // unchanged.
            Result.Failure(error)
        }
        // Error-body decoding runs after the try block, so a malformed error body can only leave
        // cause null. It never replaces the HttpError itself.
        if (result is Result.Failure) {
            val httpError = result.exception
            if (httpError is HttpError) {
                // Only HttpError failures get a cause, and a missing raw error body leaves that
                // cause null.
                httpError.cause = if (httpError.rawErrorBody != null) {
                    // Fetches the Moshi converter through the same Retrofit instance. The empty
                    // array means no annotations on the target type.
                    val converter = retrofit.responseBodyConverter<ApiErrorResponse>(
                        ApiErrorResponse::class.java, arrayOfNulls(0)
                    )
                    try {
                        // Reading the body consumes it, so the raw error body cannot be read again
                        // afterwards. A body that fails to parse leaves cause null.
                        converter.convert(httpError.rawErrorBody as ResponseBody)
                    } catch (ignored: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }
        return result
    }

    /**
     * Decoded from HTTP error bodies by request and stored as the HttpError cause. Both fields are
     * nullable, so an error body that has neither key still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class ApiErrorResponse(
            @Json(name = "message")
            val message: String?,
            @Json(name = "errorCode")
            val errorCode: String?
    ) : TechnicalErrorProvider {
            /**
             * The string template turns a missing errorCode into the text null rather than a null
             * value.
             */
            override fun technicalError() = "$errorCode"
    }

    @JsonClass(generateAdapter = true)
    data class Login(
            @Json(name = "username")
            val username: String,
            @Json(name = "password")
            val password: String
    )

    /**
     * Token set carried by login and renewLogin responses. When the keys are absent, expiresIn
     * falls back to 0 and emailVerified to false, because the generated adapter applies these
     * constructor defaults.
     */
    @JsonClass(generateAdapter = true)
    data class AuthenticationResult(
            @Json(name = "username")
            val username: String?,
            @Json(name = "idToken")
            val idToken: String?,
            @Json(name = "accessToken")
            val accessToken: String?,
            @Json(name = "refreshToken")
            val refreshToken: String?,
            @Json(name = "resetToken")
            val resetToken: String?,
            @Json(name = "expiresIn")
            val expiresIn: Int = 0,
            @Json(name = "email")
            val email: String?,
            @Json(name = "name")
            val name: String?,
            @Json(name = "emailVerified")
            val emailVerified: Boolean = false
    )

    /**
     * Returned whole by login and refreshToken. request checks neither field, so callers must
     * inspect errorCode and authenticationResult themselves.
     */
    @JsonClass(generateAdapter = true)
    data class AuthenticationResponse(
            @Json(name = "errorCode")
            val errorCode: String?,
            @Json(name = "authenticationResult")
            val authenticationResult: AuthenticationResult?
    )

    @JsonClass(generateAdapter = true)
    data class ControllersInfoEnvelope(
            @Json(name = "controllersInfo")
            val controllersInfo: List<ControllerInfo>?
    )

    @JsonClass(generateAdapter = true)
    data class ControllerInfoEnvelope(
            @Json(name = "controllerInfo")
            val controllerInfo: ControllerInfo?
    )

    /**
     * The Kotlin names differ from the JSON keys: controllerId maps to id and controllerName maps
     * to name.
     */
    @JsonClass(generateAdapter = true)
    data class ControllerInfo(
            @Json(name = "controllerId")
            val id: String?,
            @Json(name = "controllerName")
            val name: String?,
            @Json(name = "wanIp")
            val wanIp: String?,
            @Json(name = "status")
            val status: String?,
            @Json(name = "firmwareInfo")
            val firmwareInfo: List<FirmwareInfo>?
    ) {
        // The JSON keys SDKVersion and teaFirmwareVersion map to sdkVersion and firmwareVersion.
        @JsonClass(generateAdapter = true)
        data class FirmwareInfo(
                @Json(name = "macAddress")
                val macAddress: String?,
                @Json(name = "SDKVersion")
                val sdkVersion: String?,
                @Json(name = "teaFirmwareVersion")
                val firmwareVersion: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class TopologyEnvelope(
            @Json(name = "topologyInfo")
            val topologyInfo: List<TopologyNodeInfo>?
    )

    /**
     * Values such as rssi, txRate and the channels are typed as String and are not converted. Only
     * lastSeenTime is parsed, into a Date by the RFC 3339 adapter.
     */
    @JsonClass(generateAdapter = true)
    data class TopologyNodeInfo(
            @Json(name = "nodeType")
            val type: String?,
            @Json(name = "nodeMacAddress")
            val macAddress: String?,
            @Json(name = "lastSeenTime")
            val timestamp: Date?,
            @Json(name = "parentMacAddress")
            val parentMacAddress: String?,
            @Json(name = "rssi")
            val rssi: String?,
            @Json(name = "txRate")
            val txRate: String?,
            @Json(name = "rxRate")
            val rxRate: String?,
            @Json(name = "linkType")
            val linkType: String?,
            @Json(name = "ssid2")
            val ssid2_4: String?,
            @Json(name = "channel2")
            val channel2_4: String?,
            @Json(name = "ssid5")
            val ssid5: String?,
            @Json(name = "channel5")
            val channel5: String?,
            @Json(name = "lookupInfo")
            val lookupInfo: LookupInfo?
    ) {
        /**
         * Optional per-node details. givenName uses the same JSON key as in RenameDeviceData.
         */
        @JsonClass(generateAdapter = true)
        data class LookupInfo(
                @Json(name = "ip")
                val ipAddress: String?,
                @Json(name = "vendorName")
                val vendorName: String?,
                @Json(name = "friendlyName")
                val friendlyName: String?,
                @Json(name = "givenName")
                val givenName: String?
        )
    }

    /**
     * Serialized under attributes. updateUserInfo always sends exactly one entry.
     */
    @JsonClass(generateAdapter = true)
    data class UserInfoList(
            @Json(name = "attributes")
            val userInfoList: List<UserInfo>
    )

    @JsonClass(generateAdapter = true)
    data class UserInfo(
            @Json(name = "attributeName")
            val name: String,
            @Json(name = "attributeValue")
            val value: String
    )

    /**
     * Body of verifyUserInfo. The verifyCode key maps to verificationCode.
     */
    @JsonClass(generateAdapter = true)
    data class VerifyUserInfo(
            @Json(name = "attributeName")
            val name: String,
            @Json(name = "verifyCode")
            val verificationCode: String
    )

    /**
     * Body of changeUserPassword. The username is sent in the URL path, not in this body.
     */
    @JsonClass(generateAdapter = true)
    data class ChangePassword(
            @Json(name = "oldPassword")
            val oldPassword: String,
            @Json(name = "newPassword")
            val newPassword: String
    )

    /**
     * Unlike ChangePassword, this body carries the username, since the login/changepassword path
     * has no username segment.
     */
    @JsonClass(generateAdapter = true)
    data class ChangePasswordFirstTimeLogin(
            @Json(name = "username")
            val username: String,
            @Json(name = "password")
            val password: String
    )

    /**
     * The JSON keys 2.4GHz and 5GHz are not valid Kotlin names, hence the renamed fields. The two
     * booleans are non-null with no defaults, so a response missing either key fails to decode and
     * request returns Failure.
     */
    @JsonClass(generateAdapter = true)
    data class NetworkConfiguration(
            @Json(name = "2.4GHz")
            val wifi2_4: WifiConfig?,
            @Json(name = "5GHz")
            val wifi5: WifiConfig?,
            @Json(name = "guest")
            val wifiGuest: WifiConfig?,
            @Json(name = "isGuestEnabled")
            val isGuestEnabled: Boolean,
            @Json(name = "isSameConfig")
            val isSameConfig: Boolean
    ) {
        // SSID and password for one band or for the guest network. Either may be null.
        @JsonClass(generateAdapter = true)
        data class WifiConfig(
                @Json(name = "ssid")
                val ssid: String?,
                @Json(name = "password")
                val password: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class NetworkConfigurationEnvelopeGet(
            @Json(name = "configurationSettings")
            val config: NetworkConfiguration?
    )

    /**
     * Wraps the configuration under desiredConfig for the POST. The field is nullable, although
     * setNetworkConfiguration always passes a value.
     */
    @JsonClass(generateAdapter = true)
    data class NetworkConfigurationEnvelopePost(
            @Json(name = "desiredConfig")
            val desiredConfig: NetworkConfiguration?
    )

    /**
     * Shared by renameDevice and renameAccessPoint. The controller id is serialized under the key
     * cID.
     */
    @JsonClass(generateAdapter = true)
    data class RenameDeviceData(
            @Json(name = "cID")
            val controllerId: String,
            @Json(name = "macAddress")
            val macAddress: String,
            @Json(name = "givenName")
            val givenName: String
    )

    @JsonClass(generateAdapter = true)
    data class ForgotPasswordData(
            @Json(name = "username")
            val username: String,
            @Json(name = "password")
            val password: String,
            @Json(name = "confirmationCode")
            val confirmationCode: String
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Schedule(
            @Json(name = "timeRanges")
            var timeRanges: MutableList<TimeRange>,
            @Json(name = "weekdays")
            var weekdays: List<Int>
    ) : Parcelable {
        // Order-insensitive comparison of ranges and weekdays
        override fun equals(other: Any?): Boolean =
            other is Schedule &&
                timeRanges.size == other.timeRanges.size &&
                timeRanges.containsAll(other.timeRanges) &&
                other.timeRanges.containsAll(timeRanges) &&
                weekdays.size == other.weekdays.size &&
                weekdays.containsAll(other.weekdays) &&
                other.weekdays.containsAll(weekdays)

        /**
         * Layout: the range count, each TimeRange's two longs, the weekday count, then each
         * weekday int. For example, one range with weekdays [1, 3] writes 1, start, end, 2, 1, 3.
         * CREATOR reads exactly this order, so a change on one side must be mirrored on the other.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(timeRanges.size)
            timeRanges.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeInt(weekdays.size)
            weekdays.forEach {
                out.writeInt(it)
            }
        }

        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Schedule> {
                override fun createFromParcel(parcel: Parcel): Schedule {
                    // The count read first both sizes the list and sets how many TimeRange records
                    // follow in the parcel.
                    val rangesSize = parcel.readInt()
                    val timeRanges = ArrayList<TimeRange>(rangesSize)
                    repeat(rangesSize) {
                        timeRanges.add(TimeRange.CREATOR.createFromParcel(parcel))
                    }
                    val weekdaysSize = parcel.readInt()
                    val weekdays = ArrayList<Int>(weekdaysSize)
                    repeat(weekdaysSize) {
                        weekdays.add(parcel.readInt())
                    }
                    return Schedule(timeRanges, weekdays)
                }

                override fun newArray(size: Int) = arrayOfNulls<Schedule>(size)
            }
        }
    }

    /**
     * Both bounds are mutable JVM fields. Changing one in place while the range sits in a
     * Schedule's list changes the result of that Schedule's equals.
     */
    @JsonClass(generateAdapter = true)
    data class TimeRange(
            @Json(name = "start")
            @JvmField var start: Long,
            @Json(name = "end")
            @JvmField var end: Long
    ) : Parcelable {
        override fun equals(other: Any?): Boolean =
            other is TimeRange && start == other.start && end == other.end

        /**
         * Writes start and then end. createFromParcel reads them back in the same order as
         * constructor arguments, because Kotlin evaluates arguments left to right.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(start)
            out.writeLong(end)
        }

        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<TimeRange> {
                override fun createFromParcel(parcel: Parcel) = TimeRange(
                    parcel.readLong(), parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<TimeRange>(size)
            }
        }
    }

    /**
     * Parceled as a count followed by each AccessControl, and rebuilt by AccessControlCreator in
     * that order.
     */
    @JsonClass(generateAdapter = true)
    data class AccessControlConfig(
            @Json(name = "accessControlList")
            val clientsConfig: List<AccessControl>
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(clientsConfig.size)
            clientsConfig.forEach {
                it.writeToParcel(out, flags)
            }
        }

        override fun describeContents() = 0

        class AccessControlConfigCreator : Parcelable.Creator<AccessControlConfig> {
            override fun newArray(size: Int) = arrayOfNulls<AccessControlConfig>(size)

            override fun createFromParcel(parcel: Parcel): AccessControlConfig {
                val size = parcel.readInt()
                val list = ArrayList<AccessControl>(size)
                repeat(size) {
                    list.add(AccessControl.CREATOR.createFromParcel(parcel))
                }
                return AccessControlConfig(list)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccessControlConfig> = AccessControlConfigCreator()
        }
    }

    /**
     * Every field is nullable, so partial entries still decode. In the parcel, the nullable
     * non-string fields are each preceded by a presence flag.
     */
    @JsonClass(generateAdapter = true)
    data class AccessControl(
            @Json(name = "macAddress")
            val macAddr: String?,
            @Json(name = "accessMode")
            val accessMode: String?,
            @Json(name = "enableDST")
            val enableDST: Boolean?,
            @Json(name = "timeZone")
            val timeZone: String?,
            @Json(name = "givenName")
            val givenName: String?,
            @Json(name = "friendlyName")
            val friendlyName: String?,
            @Json(name = "schedule")
            @JvmField val schedules: List<Schedule>?
    ) : Parcelable {
        // Schedules are compared regardless of order, a missing list counts as empty
        override fun equals(other: Any?): Boolean =
            other is AccessControl &&
                macAddr == other.macAddr &&
                accessMode == other.accessMode &&
                enableDST == other.enableDST &&
                timeZone == other.timeZone &&
                givenName == other.givenName &&
                friendlyName == other.friendlyName &&
                (schedules ?: emptyList()).containsAll(other.schedules ?: emptyList()) &&
                (other.schedules ?: emptyList()).containsAll(schedules ?: emptyList())

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(macAddr)
            out.writeString(accessMode)
            // A nullable Boolean takes two ints: the flag 1 followed by 0 or 1 for the value, or a
            // single 0 for null. For example, false writes 1, 0 and null writes 0.
            if (enableDST == null) out.writeInt(0) else {
                out.writeInt(1); out.writeInt(if (enableDST) 1 else 0)
            }
            out.writeString(timeZone)
            out.writeString(givenName)
            out.writeString(friendlyName)
            // The list uses the same flag scheme: 0 for null, otherwise 1, then the count and each
            // Schedule. This keeps null and an empty list distinct after parceling.
            if (schedules == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(schedules.size)
                schedules.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        override fun describeContents() = 0

        class AccessControlCreator : Parcelable.Creator<AccessControl> {
            override fun newArray(size: Int) = arrayOfNulls<AccessControl>(size)

            override fun createFromParcel(parcel: Parcel): AccessControl {
                val macAddr = parcel.readString()
                val accessMode = parcel.readString()
                var enableDST: Boolean? = null
                // The presence flag decides whether a value int follows. Reading the value
                // unconditionally would shift every later field.
                val n = parcel.readInt()
                if (n != 0) {
                    val v = parcel.readInt()
                    enableDST = v != 0
                }
                val timeZone = parcel.readString()
                val givenName = parcel.readString()
                val friendlyName = parcel.readString()
                var schedules: ArrayList<Schedule>? = null
                // Mirrors the schedule part of writeToParcel by reading the flag before the count.
                val m = parcel.readInt()
                if (m != 0) {
                    val listSize = parcel.readInt()
                    val list = ArrayList<Schedule>(listSize)
                    repeat(listSize) {
                        list.add(Schedule.CREATOR.createFromParcel(parcel))
                    }
                    schedules = list
                }
                return AccessControl(
                        macAddr, accessMode, enableDST, timeZone, givenName, friendlyName, schedules
                )
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccessControl> = AccessControlCreator()
        }
    }

    /**
     * Most endpoints carry the static header authNeeded: true. login, renewLogin,
     * changePasswordFirstTimeLogin and both forgot-password calls do not. Every method returns a
     * raw Call, so request can await it and read the status and error body itself.
     */
    interface MeshService {
        @POST("login")
        fun login(
                @Body loginParams: Login
        ): Call<AuthenticationResponse>

        /**
         * This endpoint sends both the authNeeded marker and an explicit AccessToken header
         * supplied by the caller.
         */
        @Headers("authNeeded: true")
        @POST("changepassword/{username}")
        fun changeUserPassword(
                @Header("AccessToken") accessToken: String,
                @Path("username") username: String,
                @Body changePasswordParams: ChangePassword
        ): Call<Void>

        @POST("login/changepassword")
        fun changePasswordFirstTimeLogin(
                @Header("ResetToken") resetToken: String,
                @Body changePasswordParams: ChangePasswordFirstTimeLogin
        ): Call<Void>

        @GET("login/forgotpassword/sendconfirmationcode/{username}")
        fun forgotPasswordSendConfirmationCode(
                @Path("username") username: String
        ): Call<Void>

        @POST("login/forgotpassword")
        fun forgotPassword(
                @Body forgotPasswordParams: ForgotPasswordData
        ): Call<Void>

        @GET("controllers")
        @Headers("authNeeded: true")
        fun getControllersInfo(): Call<ControllersInfoEnvelope>

        @GET("controllers/latest/{cID}")
        @Headers("authNeeded: true")
        fun getControllerInfo(
            @Path("cID") controllerId: String
        ): Call<ControllerInfoEnvelope>

        @GET("topology/live/{cID}")
        @Headers("authNeeded: true")
        fun getTopologyLive(@Path("cID") controllerId: String): Call<TopologyEnvelope>

        @Headers("authNeeded: true")
        @POST("updateuserinfo")
        fun updateUserInfo(
                @Header("AccessToken") accessToken: String,
                @Body userInfo: UserInfoList
        ): Call<Void>

        @Headers("authNeeded: true")
        @POST("verifyuserinfo")
        fun verifyUserInfo(
                @Header("AccessToken") accessToken: String,
                @Body verifyUserInfo: VerifyUserInfo
        ): Call<Void>

        @GET("configuration/{cID}")
        @Headers("authNeeded: true")
        fun getNetworkConfiguration(@Path("cID") controllerId: String): Call<NetworkConfigurationEnvelopeGet>

        @Headers("authNeeded: true")
        @POST("configuration/{cID}")
        fun setNetworkConfiguration(@Path("cID") controllerId: String, @Body config: NetworkConfigurationEnvelopePost): Call<Void>

        @GET("accesscontrol/{cID}")
        @Headers("authNeeded: true")
        fun getAccessControlConfig(@Path("cID") controllerId: String): Call<AccessControlConfig>

        @Headers("authNeeded: true")
        @POST("accesscontrol/{cID}")
        fun setAccessControlConfig(@Path("cID") controllerId: String, @Body config: AccessControlConfig): Call<Void>

        @Headers("authNeeded: true")
        @POST("stainfo")
        fun renameDevice(@Body renameDeviceData: RenameDeviceData): Call<Void>

        @Headers("authNeeded: true")
        @POST("apinfo")
        fun renameAccessPoint(@Body renameDeviceData: RenameDeviceData): Call<Void>

        /**
         * The refresh token goes in a header and the username in the path. MeshApi.refreshToken
         * passes them in this parameter order.
         */
        @GET("login/renew/{username}")
        fun renewLogin(
                @Header("RefreshToken") refreshToken: String,
                @Path("username") username: String
        ): Call<AuthenticationResponse>
    }
}
