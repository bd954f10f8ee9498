/*
 * Reads and writes GrantedTicket. Its seven constructor properties are tracked in a bit mask, and
 * its two body properties, streamFormat and version, are assigned only after the object exists.
 * fromJson matches each key by its index in options and builds the instance through the plain
 * constructor when all seven constructor keys were present, or otherwise through a cached
 * reflective constructor that applies defaults. It then applies the body properties. toJson writes
 * all nine keys and uses the JSON names signedURL and licenceIssuer for signedUrl and
 * licenseIssuer.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class GrantedTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GrantedTicket>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "contentUrl", "signedURL", "laUrl", "keyId",
            "licenceIssuer", "status", "streamFormat", "version")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * Uses the primitive int type because version is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<GrantedTicket>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GrantedTicket)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GrantedTicket {
        var url: String? = null
        var contentUrl: String? = null
        var signedUrl: String? = null
        var laUrl: String? = null
        var keyId: String? = null
        var licenseIssuer: String? = null
        var status: String? = null
        var streamFormat: String? = null
        // Tracks whether streamFormat was present, because a null value alone cannot tell an
        // explicit JSON null from an absent key.
        var streamFormat_set: Boolean = false
        var version: Int? = null
        // Bits 0 to 6 stand for url through status, and each one read is cleared, so any bit still
        // set marks a parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    contentUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    signedUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    laUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    keyId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    licenseIssuer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    streamFormat = stringAdapter.fromJson(reader)
                    streamFormat_set = true
                }
                // A null result raises a missing-property error instead of storing null into a
                // non-null Int.
                8 -> version = intAdapter.fromJson(reader) ?: throw Util.missingProperty("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are all clear, so every constructor key appeared. For
        // example, if only url and status are present, bits 0 and 6 are cleared, leaving
        // 0xffffffbe, and the defaults constructor sets the other five to null.
        val localInstance = if (mask0 == 0xffffff80.toInt()) {
            GrantedTicket(
                url = url,
                contentUrl = contentUrl,
                signedUrl = signedUrl,
                laUrl = laUrl,
                keyId = keyId,
                licenseIssuer = licenseIssuer,
                status = status
            )
        } else {
            val localConstructor: Constructor<GrantedTicket> = this.constructorRef ?:
                    GrantedTicket::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                contentUrl,
                signedUrl,
                laUrl,
                keyId,
                licenseIssuer,
                status,
                mask0,
                null
            )
        }
        // Assigned only if the key appeared, so an absent key keeps the property's initial null.
        if (streamFormat_set)
            localInstance.streamFormat = streamFormat
        // An absent version keeps the initial value 1.
        localInstance.version = version ?: localInstance.version
        return localInstance
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GrantedTicket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null ones included, and whether nulls reach the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("contentUrl")
        stringAdapter.toJson(writer, value.contentUrl)
        writer.name("signedURL")
        stringAdapter.toJson(writer, value.signedUrl)
        writer.name("laUrl")
        stringAdapter.toJson(writer, value.laUrl)
        writer.name("keyId")
        stringAdapter.toJson(writer, value.keyId)
        writer.name("licenceIssuer")
        stringAdapter.toJson(writer, value.licenseIssuer)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("streamFormat")
        stringAdapter.toJson(writer, value.streamFormat)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
