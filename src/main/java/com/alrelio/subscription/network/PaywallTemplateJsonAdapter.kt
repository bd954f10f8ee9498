/*
 * Reads and writes a PaywallTemplate as a JSON object with four keys, passing each value to a list
 * adapter obtained from the Moshi instance. Decoding keeps the values in locals and records in a
 * bit mask which keys appeared. If all four appeared it calls the direct constructor; otherwise it
 * calls a cached constructor that takes the mask. Encoding writes all four keys in a fixed order.
 */
package com.alrelio.subscription.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNCHECKED_CAST", "USELESS_CAST")
public class PaywallTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallTemplate>() {
  /**
   * The order of these names fixes the indices that selectName returns and that the branches in
   * fromJson match on, so moving a name means renumbering its branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "header", "footer",
      "subscriptionOffers")

  private val translationsAdapter: JsonAdapter<List<Translation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Translation::class.java),
      emptySet(), "_title")

  private val offersAdapter: JsonAdapter<List<OfferTemplate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferTemplate::class.java),
      emptySet(), "offers")

  /**
   * Filled on the first decode that misses a key; concurrent first calls may each look it up, and
   * either result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PaywallTemplate>? = null

  override fun fromJson(reader: JsonReader): PaywallTemplate {
    var title: List<Translation>? = null
    var header: List<Translation>? = null
    var footer: List<Translation>? = null
    var subscriptionOffers: List<OfferTemplate>? = null
    // Each bit still set marks a property that was absent and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = translationsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          header = translationsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          footer = translationsAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          subscriptionOffers = offersAdapter.fromJson(reader)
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
    // Clearing bits 0 to 3 of -1 leaves -16, so this holds only when all four keys were read; a
    // key given as JSON null still counts as read and keeps null instead of the default.
    if (mask0 == -16) {
      return PaywallTemplate(
          title,
          header,
          footer,
          subscriptionOffers
      )
    } else {
      // Example: only title and footer present gives -1 & ~1 & ~4 = -6, so bits 1 and 3 stay set
      // and header and subscriptionOffers take PaywallTemplate's defaults.
      val localConstructor: Constructor<PaywallTemplate> = this.constructorRef
          ?: PaywallTemplate::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          header,
          footer,
          subscriptionOffers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaywallTemplate?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    translationsAdapter.toJson(writer, value_._title)
    writer.name("header")
    translationsAdapter.toJson(writer, value_._header)
    writer.name("footer")
    translationsAdapter.toJson(writer, value_._footer)
    writer.name("subscriptionOffers")
    offersAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PaywallTemplate").append(')')
  }
}
