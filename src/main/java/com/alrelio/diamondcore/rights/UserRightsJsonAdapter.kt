/*
 * Converts UserRights to and from a JSON object holding a "rights" string array. fromJson notes
 * which constructor parameters were supplied in a bitmask, then calls either the plain constructor
 * or Kotlin's default-arguments constructor, which is looked up by reflection once and cached.
 * toJson writes the list back under the same key.
 */
package com.alrelio.diamondcore.rights

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [UserRights].
 */
class UserRightsJsonAdapter(moshi: Moshi) : JsonAdapter<UserRights>() {

    private val options = JsonReader.Options.of("rights")
    private val rightsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "rights"
    )

    @Volatile
    private var constructorRef: Constructor<UserRights>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): UserRights {
        var result: List<String>? = null
        // All bits start set, marking every parameter as missing; reading "rights" clears bit 0,
        // turning -1 into -2.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for rights is rejected with a JsonDataException that names
                    // the property and reader path.
                    result = rightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rights",
                        "rights", reader
                    )
                    // Mask out bit 0
                    mask = 1.inv() and mask
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A mask of -2 means rights was read, so the ordinary constructor gets a non-null list;
        // otherwise bit 0 stays set, telling the default-arguments constructor to use the declared
        // empty list, and the trailing null fills its marker parameter.
        if (mask == -2) {
            return UserRights(result as List<String>)
        } else {
            val constructorRef = this.constructorRef
            val constructor =
                constructorRef
                    ?: (UserRights::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    })
            return constructor.newInstance(result, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserRights?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rights")
        rightsAdapter.toJson(writer, value.rights)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserRights)"
    }
}
