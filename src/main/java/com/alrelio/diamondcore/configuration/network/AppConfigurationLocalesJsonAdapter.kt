/*
 * Moshi adapter for AppConfigurationLocales that parses the single "serviceBaseline" key and uses
 * a bitmask to track whether the key was seen. When the key is present, the adapter calls the
 * primary constructor directly. When it is absent, the adapter falls back to Kotlin's defaults
 * constructor, found by reflection and cached, so the declared default applies. Writing always
 * emits the key through the shared list adapter.
 */
package com.alrelio.diamondcore.configuration.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfigurationLocalesJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigurationLocales>() {

    @Volatile
    private var constructorRef: Constructor<AppConfigurationLocales>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("serviceBaseline")

    private val listAdapter: JsonAdapter<List<Translation>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Translation::class.java),
            emptySet(),
            "serviceBaseline",
        )

    override fun fromJson(reader: JsonReader): AppConfigurationLocales {
        var serviceBaseline: List<Translation>? = null
        // Bit 0 is cleared once "serviceBaseline" has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "serviceBaseline". -1 means an unlisted key, whose name and value are
            // both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    serviceBaseline = listAdapter.fromJson(reader)
                    // Example: mask -1 (all bits set) and 1.inv() clears bit 0, giving -2.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means every property was read, so no default is needed and reflection is avoided.
        if (mask == -2) {
            return AppConfigurationLocales(
                serviceBaseline = serviceBaseline,
            )
        }
        // Missing properties go through the synthetic defaults constructor
        val localConstructor = constructorRef
            ?: AppConfigurationLocales::class.java
                .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The mask's set bit 0 tells the constructor to use serviceBaseline's default and ignore
        // the null passed for it. The trailing null fills the marker parameter. Example: input {}
        // leaves mask at -1, so the default value null is used.
        return localConstructor.newInstance(serviceBaseline, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigurationLocales?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("serviceBaseline")
        // The list is encoded with the same adapter that is used for reading.
        listAdapter.toJson(writer, value_.serviceBaseline)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigurationLocales)"
}
