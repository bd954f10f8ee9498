/*
 * Converts SubscriptionInfo to and from a JSON object with planId and status, both read and
 * written through one String adapter. fromJson records the keys it finds in a bit mask and uses
 * the direct constructor only when both appear. Otherwise it uses a constructor that takes the
 * mask and applies the defaults. That constructor is looked up once and then cached.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNCHECKED_CAST", "USELESS_CAST")
public class SubscriptionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("planId", "status")

  /**
   * Shared by planId and status, since both are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "planId")

  @Volatile
  private var constructorRef: Constructor<SubscriptionInfo>? = null

  override fun fromJson(reader: JsonReader): SubscriptionInfo {
    var planId: String? = null
    var status: String? = null
    // Each bit still set marks a property that was absent and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          planId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value consumes it whole, even a nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 and 1 cleared from -1 give -4. With only "status" present the mask is -1 & ~2 = -3,
    // so bit 0 stays set and planId gets its default of null.
    if (mask0 == -4) {
      return SubscriptionInfo(
          planId = planId,
          status = status
      )
    } else {
      val localConstructor: Constructor<SubscriptionInfo> = this.constructorRef
          ?: SubscriptionInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          planId,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionInfo?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("planId")
    stringAdapter.toJson(writer, value_.planId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("SubscriptionInfo").append(')')
  }
}
