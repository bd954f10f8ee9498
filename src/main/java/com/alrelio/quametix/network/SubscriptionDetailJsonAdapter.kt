/*
 * Converts between a JSON object of twelve keys and SubscriptionDetail. fromJson walks the object
 * once and sends each known key, through its options index, to a shared String, Long or
 * List<SubscriptionItem> adapter, clearing that key's bit in a mask; unknown keys are skipped.
 * After the object closes, the mask decides between the plain constructor and Kotlin's defaults
 * constructor, which is looked up reflectively once and kept in constructorRef. toJson emits all
 * twelve keys in declaration order.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionDetail>() {
    /**
     * The index order here, 0 to 11, must match both the when branches and the bit positions 0x1
     * to 0x800 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_id", "billing_period_unit", "status",
            "start_date", "trial_end", "next_billing_at", "pause_date", "resume_date", "cancelled_at", "channel",
            "subscription_items")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One Long adapter serves all six timestamp keys.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "start_date")

    /**
     * Built as a parameterized List<SubscriptionItem> type so that Moshi can resolve an adapter
     * for the element type.
     */
    private val listOfSubscriptionItemAdapter: JsonAdapter<List<SubscriptionItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionItem::class.java), emptySet(),
                    "subscription_items")

    @Volatile
    private var constructorRef: Constructor<SubscriptionDetail>? = null

    override fun fromJson(reader: JsonReader): SubscriptionDetail {
        var id: String? = null
        var planId: String? = null
        var billingPeriodUnit: String? = null
        var status: String? = null
        // The Long locals start at 0, matching the declared defaults. This matters only on the
        // direct constructor path: on the defaults path, a set mask bit makes the constructor use
        // the declared default instead of the passed 0.
        var startDate: Long = 0
        var trialEnd: Long = 0
        var nextBillingAt: Long = 0
        var pauseDate: Long = 0
        var resumeDate: Long = 0
        var cancelledAt: Long = 0
        var channel: String? = null
        var subscriptionItems: List<SubscriptionItem>? = null
        // The twelve fields use bits 0x1 through 0x800; an object holding only id and status
        // clears 0x1 and 0x8, which leaves 0xfffffff6.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    // plan_id
                    planId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    // billing_period_unit
                    billingPeriodUnit = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    // status
                    status = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    // start_date
                    startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start_date",
                            "start_date", reader)
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    // trial_end
                    trialEnd = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trial_end", "trial_end",
                            reader)
                    _mask0 = _mask0 and 0x20.inv()
                }
                6 -> {
                    // next_billing_at
                    nextBillingAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next_billing_at",
                            "next_billing_at", reader)
                    _mask0 = _mask0 and 0x40.inv()
                }
                7 -> {
                    // pause_date
                    pauseDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pause_date", "pause_date",
                            reader)
                    _mask0 = _mask0 and 0x80.inv()
                }
                8 -> {
                    // resume_date
                    resumeDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resume_date",
                            "resume_date", reader)
                    _mask0 = _mask0 and 0x100.inv()
                }
                9 -> {
                    // cancelled_at
                    cancelledAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelled_at",
                            "cancelled_at", reader)
                    _mask0 = _mask0 and 0x200.inv()
                }
                10 -> {
                    // channel
                    channel = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x400.inv()
                }
                11 -> {
                    // subscription_items
                    subscriptionItems = listOfSubscriptionItemAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array, so
                    // reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 has the low twelve bits clear, so it matches only when all twelve keys were
        // read.
        return if (_mask0 == 0xfffff000.toInt()) {
            // All parameters, call the primary constructor
            SubscriptionDetail(
                id = id,
                plan_id = planId,
                billing_period_unit = billingPeriodUnit,
                status = status,
                start_date = startDate,
                trial_end = trialEnd,
                next_billing_at = nextBillingAt,
                pause_date = pauseDate,
                resume_date = resumeDate,
                cancelled_at = cancelledAt,
                channel = channel,
                subscription_items = subscriptionItems
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SubscriptionDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The twelve field values come first, then the mask, then null for the marker
            // parameter, matching the parameter types in the lookup above; the longs are boxed for
            // newInstance and unboxed by reflection.
            localConstructor.newInstance(
                id,
                planId,
                billingPeriodUnit,
                status,
                startDate,
                trialEnd,
                nextBillingAt,
                pauseDate,
                resumeDate,
                cancelledAt,
                channel,
                subscriptionItems,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionDetail?) {
        if (value == null) {
            // Null is rejected outright; callers that need nullable output wrap this adapter with
            // nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("plan_id")
        stringAdapter.toJson(writer, value.plan_id)
        writer.name("billing_period_unit")
        stringAdapter.toJson(writer, value.billing_period_unit)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("start_date")
        // The six timestamp fields are non-null, so they always write a number, which is 0 when
        // unset.
        longAdapter.toJson(writer, value.start_date)
        writer.name("trial_end")
        longAdapter.toJson(writer, value.trial_end)
        writer.name("next_billing_at")
        longAdapter.toJson(writer, value.next_billing_at)
        writer.name("pause_date")
        longAdapter.toJson(writer, value.pause_date)
        writer.name("resume_date")
        longAdapter.toJson(writer, value.resume_date)
        writer.name("cancelled_at")
        longAdapter.toJson(writer, value.cancelled_at)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("subscription_items")
        // A null list is passed to the list adapter as is.
        listOfSubscriptionItemAdapter.toJson(writer, value.subscription_items)
        writer.endObject()
    }

    /**
     * A capacity of 41 covers the 40-character result.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SubscriptionDetail").append(')')
    }
}
