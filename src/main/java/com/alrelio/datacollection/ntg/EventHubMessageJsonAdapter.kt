/*
 * Converts EventHubMessage to and from a JSON object keyed Body and UserProperties, handing each
 * value to an adapter taken from the given Moshi. While reading, a bit mask records whether the
 * defaulted UserProperties key appeared. The message is then built either directly or through
 * Kotlin's default-argument constructor, which is looked up by reflection once and then cached.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class EventHubMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventHubMessage>() {
    /**
     * The index order here is what selectName returns and what the when branches below match: 0
     * for Body, 1 for UserProperties.
     */
    private val options = JsonReader.Options.of("Body",
        "UserProperties")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "body")

    private val userPropertiesAdapter: JsonAdapter<UserProperties?> = moshi.adapter(UserProperties::class.java,
        emptySet(), "userProperties")

    @Volatile
    private var constructorRef: Constructor<EventHubMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EventHubMessage)"

    override fun fromJson(reader: JsonReader): EventHubMessage {
        reader.beginObject()
        var body: String? = null
        var userProperties: UserProperties? = null
        // All bits start set, and seeing a defaulted parameter clears its bit, so a bit still set
        // means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> body = stringAdapter.fromJson(reader)

                1 -> {
                    userProperties = userPropertiesAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present: -1 and not 2 gives -3.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -3 means UserProperties was seen, so both read values go to the plain
        // constructor. A mask still at -1 lets the default-argument constructor fill in null.
        return if (mask0 == -3) {
            EventHubMessage(
                body = body,
                userProperties = userProperties
            )
        } else {
            val localConstructorRef = this@EventHubMessageJsonAdapter.constructorRef
                    ?: EventHubMessage::class.java.getDeclaredConstructor(String::class.java,
                    UserProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@EventHubMessageJsonAdapter.constructorRef = it }
                localConstructorRef.newInstance(body, userProperties, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EventHubMessage?) {
        val nnvalue = Objects.requireNonNull<EventHubMessage>(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("Body")
        stringAdapter.toJson(writer, nnvalue.body)

        writer.name("UserProperties")
        userPropertiesAdapter.toJson(writer, nnvalue.userProperties)

        writer.endObject()
    }
}
