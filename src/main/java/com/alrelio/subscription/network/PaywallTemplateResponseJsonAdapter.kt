/*
 * Converts a PaywallTemplateResponse to and from a JSON object holding one key, handing the nested
 * value to the PaywallTemplate adapter that the Moshi instance supplies. Decoding records in a
 * one-bit mask whether the key was seen and picks either the direct constructor or the one that
 * takes the mask. Encoding always writes the key.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNCHECKED_CAST", "USELESS_CAST")
public class PaywallTemplateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaywallTemplateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paywall")

  /**
   * Obtained from the Moshi instance, so the nested object goes through whatever adapter is
   * registered there for PaywallTemplate.
   */
  private val paywallAdapter: JsonAdapter<PaywallTemplate?> = moshi.adapter(PaywallTemplate::class.java,
      emptySet(), "paywall")

  @Volatile
  private var constructorRef: Constructor<PaywallTemplateResponse>? = null

  override fun fromJson(reader: JsonReader): PaywallTemplateResponse {
    var paywall: PaywallTemplate? = null
    // Each bit still set marks a property that was absent and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paywall = paywallAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so the direct constructor runs only when "paywall" was read; an
    // empty object {} leaves -1 and takes the reflective path with that mask passed on.
    if (mask0 == -2) {
      return PaywallTemplateResponse(
          paywall = paywall
      )
    } else {
      val localConstructor: Constructor<PaywallTemplateResponse> = this.constructorRef
          ?: PaywallTemplateResponse::class.java.getDeclaredConstructor(PaywallTemplate::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          paywall,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaywallTemplateResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("paywall")
    paywallAdapter.toJson(writer, value_.paywall)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PaywallTemplateResponse").append(')')
  }
}
