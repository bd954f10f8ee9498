/*
 * Maps AlrelioTokenChallengeRequest to and from a JSON object with two required strings. fromJson
 * collects both values into local variables while scanning keys and skips unknown ones. It builds
 * the request only after the object closes. toJson writes subscriberId first, then applicationId.
 */
package com.alrelio.diamondcore.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlrelioTokenChallengeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlrelioTokenChallengeRequest>() {
  /**
   * Indices 0 and 1 here match the when cases below, so reordering the names would swap which
   * field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriberId", "applicationId")

  /**
   * A single non-null String adapter handles both fields.
   */
  private val subscriberIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriberId")

  override fun toString(): String = "GeneratedJsonAdapter(AlrelioTokenChallengeRequest)"

  override fun fromJson(reader: JsonReader): AlrelioTokenChallengeRequest {
    var subscriberId: String? = null
    var applicationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails immediately with unexpectedNull, while an absent key is caught
          // later by missingProperty.
          subscriberId = subscriberIdAdapter.fromJson(reader) ?: throw unexpectedNull("subscriberId", "subscriberId",
              reader)
        }
        1 -> {
          applicationId = subscriberIdAdapter.fromJson(reader) ?: throw unexpectedNull("applicationId",
              "applicationId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, subscriberId is the one reported, because it is checked first.
    return AlrelioTokenChallengeRequest(
        subscriberId = subscriberId ?: throw missingProperty("subscriberId", "subscriberId", reader),
        applicationId = applicationId ?: throw missingProperty("applicationId", "applicationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlrelioTokenChallengeRequest?) {
    // A null input throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriberId")
    subscriberIdAdapter.toJson(writer, value.subscriberId)
    writer.name("applicationId")
    subscriberIdAdapter.toJson(writer, value.applicationId)
    writer.endObject()
  }
}
