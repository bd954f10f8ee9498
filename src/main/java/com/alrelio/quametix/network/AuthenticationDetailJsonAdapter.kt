/*
 * Moshi JSON adapter for AuthenticationDetail over six snake_case keys. fromJson matches each key
 * to an index in options, stores the value and clears that field's bit in a mask; afterwards it
 * calls the plain constructor when every key was seen, or else a reflective defaults constructor
 * cached in constructorRef. toJson writes the six keys in fixed order through the shared String
 * adapter.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class AuthenticationDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticationDetail>() {

    /**
     * The order here fixes the indexes selectName returns, which the when branches and mask bits
     * in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "resource_id",
        "app_id",
        "app_name",
        "webhook_url",
        "status",
        "product_catalog_version"
    )

    /**
     * One nullable String adapter is reused for all six fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resource_id"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race at worst looks it
     * up twice.
     */
    @Volatile
    private var constructorRef: Constructor<AuthenticationDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticationDetail)"

    override fun fromJson(reader: JsonReader): AuthenticationDetail {
        @Suppress("UnnecessaryVariable") val localReader = reader
        localReader.beginObject()
        var resourceId: String? = null
        var appId: String? = null
        var appName: String? = null
        var webhookUrl: String? = null
        var status: String? = null
        var productCatalogVersion: String? = null
        // Starts as all ones; each key read clears its bit, so resource_id clears bit 0 and
        // product_catalog_version bit 5.
        var mask0 = -1
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                    resourceId = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    appId = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    appName = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    webhookUrl = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b1000.inv()
                }
                4 -> {
                    status = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b10000.inv()
                }
                5 -> {
                    productCatalogVersion = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b100000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // All properties were read, so no defaults are needed
        return if (mask0 == 0xffffffc0.toInt()) {
            AuthenticationDetail(
                resource_id = resourceId,
                app_id = appId,
                app_name = appName,
                webhook_url = webhookUrl,
                status = status,
                product_catalog_version = productCatalogVersion,
            )
        } else {
            // A missing key keeps its bit set and the synthetic constructor, taking the mask and a
            // DefaultConstructorMarker, gives that field its default null; for example only app_id
            // present leaves mask 0xfffffffd, so the other five default.
            val localConstructor = this.constructorRef ?: AuthenticationDetail::class.java.getDeclaredConstructor(
                *arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
            ).let {
                constructorRef = it
                it
            }
            // The marker argument is passed as null; it only selects the synthetic signature.
            localConstructor.newInstance(
                resourceId,
                appId,
                appName,
                webhookUrl,
                status,
                productCatalogVersion,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationDetail?) {
        // Null values are rejected here; wrapping with nullSafe handles them instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resource_id)
        writer.name("app_id")
        stringAdapter.toJson(writer, value.app_id)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.app_name)
        writer.name("webhook_url")
        stringAdapter.toJson(writer, value.webhook_url)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("product_catalog_version")
        stringAdapter.toJson(writer, value.product_catalog_version)
        writer.endObject()
    }
}
