/*
 * Converts between a JSON object and QuametixAppConfiguration through one shared string adapter.
 * fromJson accepts keys in any order, skips unknown ones and tracks the keys it saw in a bitmask.
 * That mask picks between the direct constructor and a default-argument constructor found by
 * reflection and cached. toJson writes all four keys in a fixed order.
 */
package com.alrelio.diamondcore.configuration.network

import java.io.IOException
import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class QuametixAppConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuametixAppConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("site", "apiKey", "restApiKey", "sdkKey")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "site"
    )

    @Volatile
    private var constructorRef: Constructor<QuametixAppConfiguration>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): QuametixAppConfiguration {
        var site: String? = null
        var apiKey: String? = null
        var restApiKey: String? = null
        var sdkKey: String? = null
        // Starts with every bit set; reading site, apiKey, restApiKey or sdkKey clears bit 1, 2, 4
        // or 8, so a low bit still set means that key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are consumed along with their value so the loop can
                    // move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    site = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    restApiKey = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    sdkKey = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared, meaning every key was present; for
        // example, JSON with just site and apiKey leaves mask at 0xfffffffc and takes the else
        // branch.
        if (mask == 0xfffffff0.toInt()) {
            return QuametixAppConfiguration(
                site,
                apiKey,
                restApiKey,
                sdkKey
            )
        } else {
            // Kotlin's default-argument constructor takes the values, the mask and a marker; the
            // lookup is cached in constructorRef, and concurrent first calls may each do the
            // lookup before one write wins.
            val constructor = constructorRef ?:
            QuametixAppConfiguration::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java)
                .also { constructorRef = it }
            // Bits still set in mask make the constructor use the declared default, null, for
            // those parameters instead of the passed value.
            return constructor.newInstance(site, apiKey, restApiKey, sdkKey,
                mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: QuametixAppConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("site")
        stringAdapter.toJson(writer, value.site)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value.apiKey)
        writer.name("restApiKey")
        stringAdapter.toJson(writer, value.restApiKey)
        writer.name("sdkKey")
        stringAdapter.toJson(writer, value.sdkKey)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuametixAppConfiguration)"
    }
}
