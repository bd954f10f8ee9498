/*
 * Converts Reminder to and from a JSON object. Eight keys map to constructor parameters, and three
 * more (requestCode, triggerAtMillis and type) map to properties assigned after construction.
 * fromJson accepts keys in any order and tracks absent constructor arguments in a bit mask. It
 * builds the object through the plain or the reflective default-argument constructor, then copies
 * in any of the three extra values that appeared. Int and Long keys reject JSON null with an
 * exception, and unknown keys are skipped.
 */
package com.alrelio.diamondcore.base.data.model

import app.feed2.Channel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reminder>() {
    /**
     * The branch indices in fromJson follow this order, from 0 for title through 10 for type.
     * Entries 8 to 10 are outside the constructor and have no mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "synopsis",
            "actionType", "assetId", "channel", "feedItem", "notifChannelId", "requestCode",
            "triggerAtMillis", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Shared by actionType, requestCode and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "mActionType")

    private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(Channel::class.java,
            emptySet(), "channel")

    private val feedItemAdapter: JsonAdapter<FeedItem?> = moshi.adapter(FeedItem::class.java,
            emptySet(), "feedItem")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "triggerAtMillis")

    @Volatile
    private var constructorRef: Constructor<Reminder>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Reminder)"

    override fun fromJson(reader: JsonReader): Reminder {
        var title: String? = null
        var subtitle: String? = null
        var synopsis: String? = null
        // Starts at 0 rather than null so that a non-null value reaches the primitive int
        // parameter even when the key is absent. Its mask bit then stays set, and the constructor
        // uses ACTION_TYPE.
        var actionType: Int? = 0
        var assetId: String? = null
        var channel: Channel? = null
        var feedItem: FeedItem? = null
        var notifChannelId: String? = null
        // Null means the key was absent, so the value the Alarm base already holds is kept.
        var requestCode: Int? = null
        var triggerAtMillis: Long? = null
        var type: Int? = null
        // Bits 1 through 0x80 stand for the eight constructor parameters, and each is cleared when
        // its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    synopsis = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    actionType = intAdapter.fromJson(reader)
                    // A JSON null for an Int property is an error rather than a default, because
                    // the property is not nullable.
                    if (actionType == null) {
                        throw Util.unexpectedNull("mActionType", "actionType", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    assetId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    channel = channelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    feedItem = feedItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    notifChannelId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    requestCode = intAdapter.fromJson(reader)
                    if (requestCode == null) {
                        throw Util.unexpectedNull("requestCode", "requestCode", reader)
                    }
                }
                9 -> {
                    triggerAtMillis = longAdapter.fromJson(reader)
                    if (triggerAtMillis == null) {
                        throw Util.unexpectedNull("triggerAtMillis", "triggerAtMillis", reader)
                    }
                }
                10 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 has the low eight bits clear, so every constructor key was present. Example: JSON
        // with only title and type clears bit 1, leaving mask0 = -2. The reflective path then
        // takes defaults for the other seven parameters, and type is assigned afterwards.
        val result = if (mask0 == -256) {
            Reminder(
                title = title,
                subtitle = subtitle,
                synopsis = synopsis,
                mActionType = actionType!!,
                assetId = assetId,
                channel = channel,
                feedItem = feedItem,
                notifChannelId = notifChannelId
            )
        } else {
            // The parameter list is the eight declared types, an int mask and the marker. It must
            // match Reminder's constructor signature, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<Reminder> = this.constructorRef ?:
                Reminder::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Integer.TYPE, String::class.java, Channel::class.java,
                FeedItem::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                title,
                subtitle,
                synopsis,
                actionType,
                assetId,
                channel,
                feedItem,
                notifChannelId,
                mask0,
                null
            )
        }
        // Applied after construction because these properties are not constructor parameters. An
        // absent key leaves whatever Alarm initialized.
        result.requestCode = requestCode ?: result.requestCode
        result.triggerAtMillis = triggerAtMillis ?: result.triggerAtMillis
        result.type = type ?: result.type
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Reminder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("actionType")
        intAdapter.toJson(writer, value_.mActionType)
        writer.name("assetId")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("feedItem")
        feedItemAdapter.toJson(writer, value_.feedItem)
        writer.name("notifChannelId")
        stringAdapter.toJson(writer, value_.notifChannelId)
        writer.name("requestCode")
        // These are written even though fromJson reads them separately, so a round trip keeps the
        // Alarm fields.
        intAdapter.toJson(writer, value_.requestCode)
        writer.name("triggerAtMillis")
        longAdapter.toJson(writer, value_.triggerAtMillis)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
