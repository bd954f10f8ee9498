/*
 * Converts UserInfo to and from a JSON object with four keys. Strings, the PaymentInfo object and
 * the SubscriptionInfo list go to adapters obtained from the Moshi instance. Decoding walks the
 * object once, stores each recognised value in a local and clears its bit in a mask. After the
 * object closes, the mask picks between the direct constructor and a cached one that takes the
 * mask. Encoding emits the four keys in the same order they are listed for decoding.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNCHECKED_CAST", "USELESS_CAST")
public class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "paymentInfo",
      "subscriptions")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo?> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  /**
   * Types.newParameterizedType builds the List<SubscriptionInfo> type so Moshi resolves an element
   * adapter for SubscriptionInfo rather than treating it as a raw list.
   */
  private val subscriptionsAdapter: JsonAdapter<List<SubscriptionInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionInfo::class.java),
      emptySet(), "subscriptions")

  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun fromJson(reader: JsonReader): UserInfo {
    // Each bit still set marks a property that was absent and keeps its default value.
    var mask0 = -1
    var id: String? = null
    var email: String? = null
    var paymentInfo: PaymentInfo? = null
    var subscriptions: List<SubscriptionInfo>? = null
    reader.beginObject()
    // A repeated key is read again and its later value replaces the earlier one; its bit is
    // already clear, so the mask is unchanged.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          paymentInfo = paymentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          subscriptions = subscriptionsAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means all four bits are clear. Example: a body of {"id":"a","subscriptions":[]} clears
    // bits 0 and 3, leaving -10, so the reflective constructor gets null email and paymentInfo
    // plus mask -10 and leaves those two at their defaults.
    if (mask0 == -16) {
      return UserInfo(
          id = id,
          email = email,
          paymentInfo = paymentInfo,
          subscriptions = subscriptions
      )
    } else {
      val localConstructor: Constructor<UserInfo> = this.constructorRef
          ?: UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          PaymentInfo::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          email,
          paymentInfo,
          subscriptions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("paymentInfo")
    paymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.name("subscriptions")
    subscriptionsAdapter.toJson(writer, value_.subscriptions)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }
}
