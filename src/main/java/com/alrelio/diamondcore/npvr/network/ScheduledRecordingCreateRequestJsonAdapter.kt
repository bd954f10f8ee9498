/*
 * Converts ScheduledRecordingCreateRequest to and from a JSON object. fromJson reads every member
 * into a local, records in a bit mask which optional members appeared, then either calls the
 * constructor directly or calls the default-argument constructor found by reflection and cached.
 * toJson always writes the eight members in one fixed order, using the same per-type adapters.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledRecordingCreateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledRecordingCreateRequest>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 7 in fromJson must stay
   * in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scheduledRecordKind", "target",
      "fromBeginning", "startMargin", "endMargin", "channelId", "fromUtc", "endUtc")

  /**
   * Shared by kind and id; the last argument is only the property name that Moshi reports in
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "fromBeginning")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startMarginDurationSecs")

  /**
   * Shared by the three optional strings; a JSON null yields null here instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channelEpgId")

  /**
   * Volatile so a constructor looked up on one thread is seen by the others; concurrent first
   * calls may each look it up and store an equivalent Constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<ScheduledRecordingCreateRequest>? = null

  /**
   * A duplicate member overwrites the earlier value, because each branch simply reassigns its
   * local.
   */
  override fun fromJson(reader: JsonReader): ScheduledRecordingCreateRequest {
    var kind: String? = null
    var id: String? = null
    var fromBeginning: Boolean? = null
    var startMarginDurationSecs: Long? = null
    var endMarginDurationSecs: Long? = null
    var channelEpgId: String? = null
    var fromUtc: String? = null
    var endUtc: String? = null

    // Each optional property found clears its bit; set bits mean "use the default value"
    var mask = 0xffffffff.toInt()
    // Throws if the next token is not an object start, so a JSON null or an array fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown members are consumed and ignored, so new server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails immediately, whereas an absent member is only reported after
          // the object has been read.
          kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
              "scheduledRecordKind", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "target", reader)
        }
        2 -> {
          fromBeginning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromBeginning",
              "fromBeginning", reader)
        }
        3 -> {
          startMarginDurationSecs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startMarginDurationSecs",
              "startMargin", reader)
        }
        4 -> {
          endMarginDurationSecs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endMarginDurationSecs",
              "endMargin", reader)
        }
        5 -> {
          channelEpgId = nullableStringAdapter.fromJson(reader)
          // Bit 5 matches the sixth constructor parameter; clearing it passes the value read, even
          // null, instead of the default.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          fromUtc = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          endUtc = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 5, 6 and 7 are all cleared, because the five required bits are never
    // touched; for example, only channelId present leaves mask 0xffffffdf and takes the else
    // branch.
    return if (mask == 0xffffff1f.toInt()) {
      ScheduledRecordingCreateRequest(
          kind = kind ?: throw Util.missingProperty("kind", "scheduledRecordKind", reader),
          id = id ?: throw Util.missingProperty("id", "target", reader),
          fromBeginning = fromBeginning ?: throw Util.missingProperty("fromBeginning", "fromBeginning",
              reader),
          startMarginDurationSecs = startMarginDurationSecs ?: throw Util.missingProperty("startMarginDurationSecs",
              "startMargin", reader),
          endMarginDurationSecs = endMarginDurationSecs ?: throw Util.missingProperty("endMarginDurationSecs",
              "endMargin", reader),
          channelEpgId = channelEpgId,
          fromUtc = fromUtc,
          endUtc = endUtc
      )
    } else {
      // The extra Int parameter receives the mask, and any set bit makes Kotlin use that
      // parameter's default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ScheduledRecordingCreateRequest> =
          cachedConstructor
              ?: ScheduledRecordingCreateRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  cachedConstructor = it
              }
      // Required values are still checked here, so a missing one throws before the reflective
      // call; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "scheduledRecordKind", reader),
          id ?: throw Util.missingProperty("id", "target", reader),
          fromBeginning ?: throw Util.missingProperty("fromBeginning", "fromBeginning", reader),
          startMarginDurationSecs ?: throw Util.missingProperty("startMarginDurationSecs",
              "startMargin", reader),
          endMarginDurationSecs ?: throw Util.missingProperty("endMarginDurationSecs", "endMargin",
              reader),
          channelEpgId,
          fromUtc,
          endUtc,
          mask,
          null
      )
    }
  }

  /**
   * Optional members are always named; whether a null one appears in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ScheduledRecordingCreateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduledRecordKind")
    stringAdapter.toJson(writer, value.kind)
    writer.name("target")
    stringAdapter.toJson(writer, value.id)
    writer.name("fromBeginning")
    booleanAdapter.toJson(writer, value.fromBeginning)
    writer.name("startMargin")
    longAdapter.toJson(writer, value.startMarginDurationSecs)
    writer.name("endMargin")
    longAdapter.toJson(writer, value.endMarginDurationSecs)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value.channelEpgId)
    writer.name("fromUtc")
    nullableStringAdapter.toJson(writer, value.fromUtc)
    writer.name("endUtc")
    nullableStringAdapter.toJson(writer, value.endUtc)
    writer.endObject()
  }

  /**
   * Yields "GeneratedJsonAdapter(ScheduledRecordingCreateRequest)" as a readable label for the
   * adapter.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ScheduledRecordingCreateRequest").append(')') }
}
