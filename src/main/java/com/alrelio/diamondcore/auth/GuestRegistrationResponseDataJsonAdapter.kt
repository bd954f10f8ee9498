/*
 * Reads and writes GuestRegistrationResponseData as a JSON object, requiring five of its six
 * fields to be present and non-null while logoutUrl may be absent or null. fromJson gathers values
 * by options index into nullable locals, rejects a null value as soon as it is read, and after the
 * object closes rejects any required key that never appeared. toJson writes the six keys in a
 * fixed order, whatever order they were read in.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Specialized adapter to use Moshi. This is specifically for [GuestRegistrationResponseData]
 * @param moshi Moshi instance for serialise and deserialise the object [Moshi]
 */
class GuestRegistrationResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<GuestRegistrationResponseData>() {
    /**
     * Positions 0 to 5 here are the branch numbers used in fromJson, so reordering this list
     * without the branches would assign values to the wrong fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "applicationId",
            "authDeviceUrl",
            "deviceKey",
            "subscriberId",
            "upgradeDeviceUrl",
            "logoutUrl"
        )

    /**
     * Used for the five required fields; its result is still checked against null by the elvis
     * throws in fromJson.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf<Annotation>(), "applicationId")
    /**
     * Same String type as stringAdapter but typed nullable in Kotlin, so a null logoutUrl is kept
     * rather than thrown.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "logoutUrl")

    override fun fromJson(reader: JsonReader): GuestRegistrationResponseData {
        reader.beginObject()

        // The locals start null, so after the loop a null means the key was never seen, or for
        // logoutUrl that it was either absent or null.
        var applicationId: String? = null
        var authDeviceUrl: String? = null
        var deviceKey: String? = null
        var subscriberId: String? = null
        var upgradeDeviceUrl: String? = null
        var logoutUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key whose read value is null fails at once through unexpectedNull,
                // which names applicationId as both the property and the JSON name.
                0 -> applicationId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applicationId",
                        "applicationId",
                        reader
                    )
                1 -> authDeviceUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authDeviceUrl",
                        "authDeviceUrl",
                        reader
                    )
                2 -> deviceKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceKey",
                        "deviceKey",
                        reader
                    )
                3 -> subscriberId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriberId",
                        "subscriberId",
                        reader
                    )
                4 -> upgradeDeviceUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upgradeDeviceUrl",
                        "upgradeDeviceUrl",
                        reader
                    )
                5 -> logoutUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported here: input with the first four keys but no
        // upgradeDeviceUrl passes the loop and then throws missingProperty for upgradeDeviceUrl.
        return GuestRegistrationResponseData(
            applicationId = applicationId
                ?: throw Util.missingProperty("applicationId", "applicationId", reader),
            authDeviceUrl = authDeviceUrl
                ?: throw Util.missingProperty("authDeviceUrl", "authDeviceUrl", reader),
            deviceKey = deviceKey ?: throw Util.missingProperty("deviceKey", "deviceKey", reader),
            subscriberId = subscriberId
                ?: throw Util.missingProperty("subscriberId", "subscriberId", reader),
            upgradeDeviceUrl = upgradeDeviceUrl
                ?: throw Util.missingProperty("upgradeDeviceUrl", "upgradeDeviceUrl", reader),
            logoutUrl = logoutUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuestRegistrationResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationId")
        stringAdapter.toJson(writer, value_?.applicationId)
        writer.name("authDeviceUrl")
        stringAdapter.toJson(writer, value_?.authDeviceUrl)
        writer.name("deviceKey")
        stringAdapter.toJson(writer, value_?.deviceKey)
        writer.name("subscriberId")
        stringAdapter.toJson(writer, value_?.subscriberId)
        writer.name("upgradeDeviceUrl")
        stringAdapter.toJson(writer, value_?.upgradeDeviceUrl)
        writer.name("logoutUrl")
        nullableStringAdapter.toJson(writer, value_?.logoutUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GuestRegistrationResponseData)"
}
