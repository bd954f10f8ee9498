/*
 * Reads and writes PurchaseInfo as a JSON object with the keys vtiId, definition, licenseDuration
 * and priceOptions, handing each value to a String or List<PriceOption> adapter obtained from
 * Moshi. fromJson records in a bit mask which keys it saw. When all were present it calls the
 * plain constructor; otherwise it uses a reflective constructor that applies PurchaseInfo's
 * defaults to the missing ones. toJson writes every key in the same order.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PurchaseInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseInfo>() {
    /**
     * The index order here is the order matched by the when branches in fromJson: 0 is vtiId,
     * through 3 for priceOptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vtiId", "definition",
            "licenseDuration", "priceOptions")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "vtiId")

    private val _priceOptionsAdapter: JsonAdapter<List<PriceOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PriceOption::class.java),
            emptySet(), "_priceOptions")

    @Volatile
    private var constructorRef: Constructor<PurchaseInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseInfo)"

    override fun fromJson(reader: JsonReader): PurchaseInfo {
        var vtiId: String? = null
        var definition: String? = null
        var licenseDuration: String? = null
        var _priceOptions: List<PriceOption>? = null
        // All bits start set, and each key read clears its bit (1, 2, 4, 8), so a set bit means
        // that constructor argument was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vtiId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    definition = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    licenseDuration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An explicit JSON null still clears bit 8, so the result has a null list
                    // rather than the emptyList() default.
                    _priceOptions = _priceOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has the low four bits clear, meaning all four keys were present. Example:
        // {"vtiId":"a"} gives mask0 = -1 and ~1 = -2, so the else branch runs with bits 2, 4 and 8
        // still set, and the constructor fills definition and licenseDuration with null and
        // _priceOptions with emptyList().
        return if (mask0 == -16) {
            PurchaseInfo(
                vtiId = vtiId,
                definition = definition,
                licenseDuration = licenseDuration,
                _priceOptions = _priceOptions
            )
        } else {
            // Kotlin's default-argument constructor takes the four values, the mask as an int and
            // a trailing marker, and substitutes the declared default for each parameter whose bit
            // is set.
            val localConstructor: Constructor<PurchaseInfo> = this.constructorRef ?:
                PurchaseInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                vtiId,
                definition,
                licenseDuration,
                _priceOptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vtiId")
        stringAdapter.toJson(writer, value_.vtiId)
        writer.name("definition")
        stringAdapter.toJson(writer, value_.definition)
        writer.name("licenseDuration")
        stringAdapter.toJson(writer, value_.licenseDuration)
        writer.name("priceOptions")
        _priceOptionsAdapter.toJson(writer, value_._priceOptions)
        writer.endObject()
    }
}
