/*
 * Reads and writes RegisterBody as a JSON object of five optional strings through one shared
 * nullable String adapter. Missing keys stay null and unknown keys are skipped, so an empty object
 * {} yields a RegisterBody with all fields null.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Specialized adapter to use Moshi. This is specifically for [RegisterBody]
 * @param moshi the Moshi instance to use for the serialisation [Moshi]
 */
class RegisterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterBody>() {
    /**
     * The index of each name here is its branch number in fromJson, 0 for deviceName through 4 for
     * appVersion.
     */
    val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("deviceName", "deviceModel", "deviceOS", "deviceOSVersion", "appVersion")
    /**
     * One adapter serves all five fields because they share the same nullable String type.
     */
    val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(String::class.java, emptySet(), "deviceName")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): RegisterBody {
        reader.beginObject()
        var deviceName: kotlin.String? = null
        var deviceModel: kotlin.String? = null
        var deviceOS: kotlin.String? = null
        var deviceOSVersion: kotlin.String? = null
        var appVersion: kotlin.String? = null
        // The loop ends when the object has no more members; a repeated key keeps only its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceName = nullableStringAdapter.fromJson(reader)
                1 -> deviceModel = nullableStringAdapter.fromJson(reader)
                2 -> deviceOS = nullableStringAdapter.fromJson(reader)
                3 -> deviceOSVersion = nullableStringAdapter.fromJson(reader)
                4 -> appVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names need both skips, or the next selectName would read a value
                    // where it expects a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterBody(
            deviceName = deviceName,
            deviceModel = deviceModel,
            deviceOS = deviceOS,
            deviceOSVersion = deviceOSVersion,
            appVersion = appVersion
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RegisterBody?): kotlin.Unit {
        // A null body is rejected outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the five names is passed to the writer in this fixed order, whether or not its
        // value is null.
        writer.beginObject()
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value_?.deviceName)
        writer.name("deviceModel")
        nullableStringAdapter.toJson(writer, value_?.deviceModel)
        writer.name("deviceOS")
        nullableStringAdapter.toJson(writer, value_?.deviceOS)
        writer.name("deviceOSVersion")
        nullableStringAdapter.toJson(writer, value_?.deviceOSVersion)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_?.appVersion)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(RegisterBody)"
}
