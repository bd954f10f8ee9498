/*
 * Converts ScheduledRecordingInfo.Description to and from a JSON object with eight string members,
 * all read and written through one shared String adapter. fromJson accepts members in any order
 * and skips unknown names. Each matched name clears one bit of mask0, and the final mask decides
 * whether the plain constructor or the default-argument constructor builds the result. JSON names
 * equal the property names except startMargin and endMargin, which map to startMarginDuration and
 * endMarginDuration.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledRecordingInfo_DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledRecordingInfo.Description>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns 0 for
   * kind through 7 for toUtc, and branch i clears bit i of mask0. Reordering or inserting a name
   * means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind",
      "channelId",
      "targetScheduledEventId",
      "requestedScheduledEventId",
      "seriesId",
      "startMargin",
      "endMargin",
      "toUtc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  @Volatile
  private var constructorRef:
      Constructor<ScheduledRecordingInfo.Description>? = null

  override fun fromJson(reader: JsonReader): ScheduledRecordingInfo.Description {
    var kind: String? = null
    var channelId: String? = null
    var targetScheduledEventId: String? = null
    var requestedScheduledEventId: String? = null
    var seriesId: String? = null
    var startMarginDuration: String? = null
    var endMarginDuration: String? = null
    var toUtc: String? = null
    // All bits start set; a bit i still set at the end means the name with option index i never
    // appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          kind = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          channelId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          targetScheduledEventId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          requestedScheduledEventId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          seriesId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startMarginDuration = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          endMarginDuration = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          toUtc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has bits 0 to 7 cleared, meaning all eight names appeared, so the plain
    // constructor receives every value read.
    return if (mask0 == 0xffffff00.toInt()) {
      ScheduledRecordingInfo.Description(
          kind = kind,
          channelId = channelId,
          targetScheduledEventId = targetScheduledEventId,
          requestedScheduledEventId = requestedScheduledEventId,
          seriesId = seriesId,
          startMarginDuration = startMarginDuration,
          endMarginDuration = endMarginDuration,
          toUtc = toUtc
      )
    } else {
      // Some names were missing. Example: only kind and channelId present gives mask0 0xfffffffc,
      // with bits 2 to 7 set, so Kotlin's default-argument constructor uses the declared defaults
      // for those six parameters. The trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ScheduledRecordingInfo.Description::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          kind,
          channelId,
          targetScheduledEventId,
          requestedScheduledEventId,
          seriesId,
          startMarginDuration,
          endMarginDuration,
          toUtc,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all eight names on every call, in options order, passing null property values to the
   * String adapter as they are.
   */
  override fun toJson(writer: JsonWriter, value: ScheduledRecordingInfo.Description?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("kind")
    stringAdapter.toJson(writer, value.kind)

    writer.name("channelId")
    stringAdapter.toJson(writer, value.channelId)

    writer.name("targetScheduledEventId")
    stringAdapter.toJson(writer, value.targetScheduledEventId)

    writer.name("requestedScheduledEventId")
    stringAdapter.toJson(writer, value.requestedScheduledEventId)

    writer.name("seriesId")
    stringAdapter.toJson(writer, value.seriesId)

    writer.name("startMargin")
    stringAdapter.toJson(writer, value.startMarginDuration)

    writer.name("endMargin")
    stringAdapter.toJson(writer, value.endMarginDuration)

    writer.name("toUtc")
    stringAdapter.toJson(writer, value.toUtc)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledRecordingInfo.Description)"
}
