/*
 * Converts RegisterResponse to and from a JSON object using two string adapters taken from the
 * Moshi instance passed to the constructor. The non-null adapter handles the four required fields
 * and the nullable one handles applicationId and logoutUrl. fromJson matches each key against a
 * fixed option list by index and keeps each value in a local. It builds the response only after
 * the whole object has been read. toJson writes all six keys back in a fixed order.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResponse>() {
    /**
     * The order of this list sets the indexes used in fromJson, from 0 for applicationId to 5 for
     * logoutUrl, so reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applicationId", "subscriberId", "deviceKey", "authDeviceUrl", "upgradeDeviceUrl",
        "logoutUrl"
    )

    /**
     * Returns null for a JSON null, which is how applicationId and logoutUrl can stay null in the
     * result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "applicationId"
    )

    /**
     * Also yields null for a JSON null; the callers below turn that null into an unexpectedNull
     * error for each required field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "subscriberId"
    )

    /**
     * Throws if subscriberId, deviceKey, authDeviceUrl or upgradeDeviceUrl is missing or null.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RegisterResponse {
        // Each local starts null so that a key that never appears can be detected at the end; a
        // repeated key simply overwrites the earlier value.
        var applicationId: String? = null
        var subscriberId: String? = null
        var deviceKey: String? = null
        var authDeviceUrl: String? = null
        var upgradeDeviceUrl: String? = null
        var logoutUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, and in that
            // case it leaves the name unconsumed.
            when (reader.selectName(options)) {
                0 -> applicationId = nullableStringAdapter.fromJson(reader)
                // A subscriberId that is present but null fails here with unexpectedNull, while an
                // absent one fails later with missingProperty.
                1 -> subscriberId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
                2 -> deviceKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deviceKey",
                            "deviceKey", reader
                        )
                3 -> authDeviceUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authDeviceUrl", "authDeviceUrl", reader)
                4 -> upgradeDeviceUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "upgradeDeviceUrl",
                                "upgradeDeviceUrl",
                                reader
                            )
                5 -> logoutUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come before skipValue because selectName did not read the
                    // unknown name; for example, "extra": {"a": 1} is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // With input
        // {"subscriberId":"s","deviceKey":"d","authDeviceUrl":"a","upgradeDeviceUrl":"u"}, the
        // object closes cleanly and the result has a null applicationId and a null logoutURL.
        reader.endObject()
        // Required fields are checked in this order, so an empty object {} reports subscriberId as
        // missing first.
        return RegisterResponse(
            applicationId = applicationId,
            subscriberId = subscriberId ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
            deviceKey = deviceKey ?: throw Util.missingProperty("deviceKey", "deviceKey", reader),
            authDeviceUrl = authDeviceUrl ?: throw Util.missingProperty(
                "authDeviceUrl",
                "authDeviceUrl",
                reader
            ),
            upgradeDeviceUrl = upgradeDeviceUrl ?: throw Util.missingProperty(
                "upgradeDeviceUrl",
                "upgradeDeviceUrl",
                reader
            ),
            logoutURL = logoutUrl
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RegisterResponse?) {
        // Only a non-null response can be written; a caller that needs null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six names are always written; a null applicationId or logoutURL is passed to the
        // nullable adapter here rather than being left out.
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value.applicationId)
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value.subscriberId)
        writer.name("deviceKey")
        stringAdapter.toJson(writer, value.deviceKey)
        writer.name("authDeviceUrl")
        stringAdapter.toJson(writer, value.authDeviceUrl)
        writer.name("upgradeDeviceUrl")
        stringAdapter.toJson(writer, value.upgradeDeviceUrl)
        writer.name("logoutUrl")
        nullableStringAdapter.toJson(writer, value.logoutURL)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RegisterResponse" + ")"
    }
}
