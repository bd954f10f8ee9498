/*
 * Decodes and encodes PlanDetail for Moshi. fromJson walks the object's keys and matches each
 * against the nine names in options by index. It stores each value in a local and clears that
 * field's bit in mask0. Once the object closes, the mask decides whether the primary constructor
 * or Kotlin's default-argument constructor builds the result. toJson writes all nine keys in
 * declaration order. The string, int and map adapters come from the Moshi instance at construction
 * and are shared by every call.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlanDetail>() {
  /**
   * Each name's position here is both the index selectName returns and the bit its branch clears,
   * so reordering the names needs matching changes to the when branches and masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "price", "currency_code", "period_unit", "status", "channel", "meta_data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val metaDataAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "metaData")

  /**
   * Holds the default-argument constructor once it has been found; if two threads race, each only
   * repeats the lookup and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PlanDetail>? = null

  public override fun fromJson(reader: JsonReader): PlanDetail {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var price: Int = 0
    var currencyCode: String? = null
    var periodUnit: String? = null
    var status: String? = null
    var channel: String? = null
    var metaData: Map<String, Any>? = null

    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given twice keeps its last value. An explicit JSON null for a string or map key
      // still clears its bit and yields null, the same as the default.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // price is a non-null Int, so an explicit JSON null fails with unexpectedNull, while an
          // absent key leaves it at the default 0.
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          currencyCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          periodUnit = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          channel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          metaData = metaDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is the start mask with bits 0–8 cleared, which means all nine keys appeared and
    // every argument can be passed directly. For example, if only "id" and "price" are present,
    // bits 0 and 3 are cleared, giving 0xfffffff6, which takes the reflective branch.
    return if (mask0 == 0xfffffe00.toInt()) {
      PlanDetail(
        id = id,
        name = name,
        description = description,
        price = price,
        currencyCode = currencyCode,
        periodUnit = periodUnit,
        status = status,
        channel = channel,
        metaData = metaData
      )
    } else {
      // The parameters mirror the nine properties in order, followed by the Int mask and the
      // marker; each set bit tells Kotlin to replace that parameter with its declared default.
      val localConstructor = constructorRef ?: PlanDetail::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor.newInstance(
        id,
        name,
        description,
        price,
        currencyCode,
        periodUnit,
        status,
        channel,
        metaData,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PlanDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are passed on as nulls, and the writer's serializeNulls setting decides
    // whether they appear in the output.
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("period_unit")
    stringAdapter.toJson(writer, value.periodUnit)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("channel")
    stringAdapter.toJson(writer, value.channel)
    writer.name("meta_data")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlanDetail").append(')')
    }
}
