/*
 * Converts SubscriptionDetailWrapper to and from a JSON object with "customer" and "subscription"
 * keys, passing each value to the adapter Moshi supplies for its type. Reading records in a bit
 * mask which keys appeared. When both appeared, the plain constructor is used; otherwise a
 * defaults-aware constructor is looked up by reflection once and cached.
 */
package com.alrelio.quametix.network

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDetailWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDetailWrapper>() {
    /**
     * selectName returns 0 for "customer" and 1 for "subscription", so this order must match the
     * when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "subscription")

    private val customerAdapter: JsonAdapter<CustomerDetail> =
        moshi.adapter(CustomerDetail::class.java, emptySet(), "customer")

    private val subscriptionAdapter: JsonAdapter<SubscriptionDetail> =
        moshi.adapter(SubscriptionDetail::class.java, emptySet(), "subscription")

    /**
     * Volatile so other threads see the constructor once it is set; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionDetailWrapper>? = null

    override fun fromJson(reader: JsonReader): SubscriptionDetailWrapper {
        reader.beginObject()
        // Each read property clears its bit; any bit left set takes its default value.
        var mask = -1
        var customer: CustomerDetail? = null
        var subscription: SubscriptionDetail? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customer = customerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subscription = subscriptionAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both clear, so both keys were read. Example: with only
        // "customer" present, the mask is -1 and ~1 = -2, which takes the else branch.
        return if (mask == -4) {
            SubscriptionDetailWrapper(customer, subscription)
        } else {
            val localConstructor = constructorRef
                ?: (SubscriptionDetailWrapper::class.java.getDeclaredConstructor(
                    CustomerDetail::class.java, SubscriptionDetail::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            // The mask marks which arguments take their declared defaults, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(customer, subscription, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionDetailWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value.subscription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionDetailWrapper)"
}
