/*
 * Moshi JSON adapter for CustomerDetail over the keys id, first_name, last_name and email.
 * fromJson reads each known key through one String adapter and clears its bit in a mask; after the
 * object closes it calls the plain constructor when all four appeared, or a reflective defaults
 * constructor cached in constructorRef otherwise. toJson writes the four keys in fixed order.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class CustomerDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerDetail>() {

    /**
     * Order gives the indexes 0 to 3 that the when branches and mask bits in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "first_name",
        "last_name",
        "email"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerDetail>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CustomerDetail)"

    override fun fromJson(reader: JsonReader): CustomerDetail {
        @Suppress("UnnecessaryVariable") val localReader = reader
        localReader.beginObject()
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        // All ones at start; reading id clears bit 0, first_name bit 1, last_name bit 2 and email
        // bit 3.
        var mask0 = -1
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    firstName = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    lastName = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(localReader)
                    mask0 = mask0 and 0b1000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // All properties were read, so no defaults are needed
        return if (mask0 == 0xfffffff0.toInt()) {
            CustomerDetail(
                id = id,
                first_name = firstName,
                last_name = lastName,
                email = email,
            )
        } else {
            // A missing key keeps its bit set and the synthetic constructor applies the default
            // null; for example only email present leaves mask 0xfffffff7, defaulting id and both
            // names.
            val localConstructor = this.constructorRef ?: CustomerDetail::class.java.getDeclaredConstructor(
                *arrayOf(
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
            localConstructor.newInstance(
                id,
                firstName,
                lastName,
                email,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerDetail?) {
        // Null values are rejected; wrap with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.last_name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
