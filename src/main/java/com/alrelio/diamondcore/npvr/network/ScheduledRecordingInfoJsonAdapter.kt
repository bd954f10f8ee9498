/*
 * Converts ScheduledRecordingInfo to and from JSON. It hands the nested description and the
 * recordings list to adapters that Moshi supplies. All three properties are optional, so fromJson
 * tracks which of them appeared in a bit mask. That mask decides between the plain constructor and
 * a cached reflective default-argument constructor.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo.Description
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledRecordingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledRecordingInfo>() {
  /**
   * Indices 0, 1 and 2 returned by selectName must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "records")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val descriptionAdapter: JsonAdapter<Description?> =
      moshi.adapter(Description::class.java, emptySet(), "description")

  /**
   * Built from a parameterized List type so that each element is read by the Recording adapter.
   */
  private val recordingsAdapter: JsonAdapter<List<Recording>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Recording::class.java), emptySet(),
      "recordings")

  @Volatile
  private var cachedConstructor: Constructor<ScheduledRecordingInfo>? = null

  /**
   * Skips unknown members; for a duplicate member, the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): ScheduledRecordingInfo {
    var id: String? = null
    var description: Description? = null
    var recordings: List<Recording>? = null

    // Each property found clears its bit; set bits mean "use the default value"
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 follow the constructor parameter order of id, description and
          // recordings.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          description = descriptionAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          recordings = recordingsAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Only when all three members appeared, explicit nulls included. For example, {"id":"a"}
    // leaves mask 0xfffffffe, so the else branch lets description and recordings take their
    // defaults.
    return if (mask == 0xfffffff8.toInt()) {
      ScheduledRecordingInfo(
          id = id,
          description = description,
          recordings = recordings
      )
    } else {
      // The lookup must list the parameter types exactly, including the mask Int and the marker
      // type, or getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ScheduledRecordingInfo> =
          cachedConstructor
              ?: ScheduledRecordingInfo::class.java.getDeclaredConstructor(String::class.java,
              Description::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  cachedConstructor = it
              }
      localConstructor.newInstance(
          id,
          description,
          recordings,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws; callers wanting null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ScheduledRecordingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("records")
    recordingsAdapter.toJson(writer, value.recordings)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(ScheduledRecordingInfo)".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ScheduledRecordingInfo").append(')') }
}
