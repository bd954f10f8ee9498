/*
 * Maps JSON objects to PlansResponse and back for Moshi, handling only the "list" key and skipping
 * any other. Elements are decoded and encoded by a List<PlanDetailWrapper> adapter built once from
 * the Moshi instance. fromJson notes in a mask whether "list" was seen and chooses the constructor
 * from it. toJson always names "list" and passes the value, even a null one, to that adapter.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlansResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlansResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<PlanDetailWrapper>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanDetailWrapper::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<PlansResponse>? = null

  public override fun fromJson(reader: JsonReader): PlansResponse {
    var plans: List<PlanDetailWrapper>? = null

    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "list" key replaces the earlier value. A JSON null here leaves plans null
          // but still clears bit 0.
          plans = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      PlansResponse(
        list = plans
      )
    } else {
      // Reached only when "list" was absent; Kotlin's default-argument constructor then sets list
      // to its default null. The constructor is looked up by reflection the first time it is
      // needed and reused afterward.
      val localConstructor = constructorRef ?: PlansResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
        plans,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlansResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlansResponse").append(')')
    }
}
