/*
 * Converts between a JSON object and ShortCodeResponseDataContent, which has five required String
 * fields and an optional logoutUrl. fromJson matches each key against a fixed name table and keeps
 * each value in a local variable. Only after the object closes does it build the instance, so an
 * explicit null fails at once while a missing key fails at the end. toJson writes all six keys in
 * a fixed order.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShortCodeResponseDataContentJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCodeResponseDataContent>() {
  /**
   * Positions in this list are the indices selectName returns, so cases 0 to 5 in fromJson must
   * keep the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "authDeviceUrl", "deviceKey", "subscriberId", "upgradeDeviceUrl", "logoutUrl")

  /**
   * One non-null String adapter is shared by all five required fields, for both reading and
   * writing.
   */
  private val applicationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "applicationId")

  /**
   * A separate nullable adapter lets logoutUrl be absent or null without raising an error.
   */
  private val logoutUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoutUrl")

  override fun toString(): String = "GeneratedJsonAdapter(ShortCodeResponseDataContent)"

  override fun fromJson(reader: JsonReader): ShortCodeResponseDataContent {
    var applicationId: String? = null
    var authDeviceUrl: String? = null
    var deviceKey: String? = null
    var subscriberId: String? = null
    var upgradeDeviceUrl: String? = null
    var logoutUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The value -1 means the key is not in options. Repeated keys are not rejected, so a later
      // value replaces an earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws here, before the rest of the object
          // is read.
          applicationId = applicationIdAdapter.fromJson(reader) ?: throw unexpectedNull("applicationId", "applicationId", reader)
        }
        1 -> {
          authDeviceUrl = applicationIdAdapter.fromJson(reader) ?: throw unexpectedNull("authDeviceUrl", "authDeviceUrl", reader)
        }
        2 -> {
          deviceKey = applicationIdAdapter.fromJson(reader) ?: throw unexpectedNull("deviceKey", "deviceKey", reader)
        }
        3 -> {
          subscriberId = applicationIdAdapter.fromJson(reader) ?: throw unexpectedNull("subscriberId", "subscriberId",
              reader)
        }
        4 -> {
          upgradeDeviceUrl = applicationIdAdapter.fromJson(reader) ?: throw unexpectedNull("upgradeDeviceUrl",
              "upgradeDeviceUrl", reader)
        }
        5 -> {
          // With no null check, an explicit null and an absent key both leave logoutUrl null.
          logoutUrl = logoutUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only at this point. For example, an object holding only applicationId
    // fails with missingProperty on authDeviceUrl, the first absent field in argument order.
    return ShortCodeResponseDataContent(
        applicationId = applicationId ?: throw missingProperty("applicationId", "applicationId", reader),
        authDeviceUrl = authDeviceUrl ?: throw missingProperty("authDeviceUrl", "authDeviceUrl", reader),
        deviceKey = deviceKey ?: throw missingProperty("deviceKey", "deviceKey", reader),
        subscriberId = subscriberId ?: throw missingProperty("subscriberId", "subscriberId", reader),
        upgradeDeviceUrl = upgradeDeviceUrl ?: throw missingProperty("upgradeDeviceUrl", "upgradeDeviceUrl", reader),
        logoutUrl = logoutUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ShortCodeResponseDataContent?) {
    // A null instance is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applicationId")
    applicationIdAdapter.toJson(writer, value.applicationId)
    writer.name("authDeviceUrl")
    applicationIdAdapter.toJson(writer, value.authDeviceUrl)
    writer.name("deviceKey")
    applicationIdAdapter.toJson(writer, value.deviceKey)
    writer.name("subscriberId")
    applicationIdAdapter.toJson(writer, value.subscriberId)
    writer.name("upgradeDeviceUrl")
    applicationIdAdapter.toJson(writer, value.upgradeDeviceUrl)
    writer.name("logoutUrl")
    logoutUrlAdapter.toJson(writer, value.logoutUrl)
    writer.endObject()
  }
}
