/*
 * Reads and writes PlanDetailWrapper as a JSON object with a single "plan" key. The nested object
 * is delegated to the PlanDetail adapter that Moshi supplies at construction. fromJson skips
 * unknown keys and tracks in a one-bit mask whether "plan" appeared. It then builds the wrapper
 * directly or through the cached default-argument constructor.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanDetailWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlanDetailWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plan")

  private val planAdapter: JsonAdapter<PlanDetail?> = moshi.adapter(PlanDetail::class.java,
      emptySet(), "plan")

  @Volatile
  private var constructorRef: Constructor<PlanDetailWrapper>? = null

  public override fun fromJson(reader: JsonReader): PlanDetailWrapper {
    var plan: PlanDetail? = null

    // Bit 0 is cleared when "plan" is read, and an explicit null still counts as present.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plan = planAdapter.fromJson(reader)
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
    // For an empty object {} the mask stays 0xffffffff, so the reflective constructor supplies the
    // default null for plan.
    return if (mask0 == 0xfffffffe.toInt()) {
      PlanDetailWrapper(
        plan = plan
      )
    } else {
      val localConstructor = constructorRef ?: PlanDetailWrapper::class.java.getDeclaredConstructor(PlanDetail::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
        plan,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlanDetailWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan")
    // A null plan is handed to the nested adapter as null rather than omitted here.
    planAdapter.toJson(writer, value.plan)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlanDetailWrapper").append(')')
    }
}
