/*
 * Converts AlrelioTokenResponse to and from JSON, where every field has a Kotlin default. fromJson
 * records which keys were present in the bit mask mask0. If all three keys appear, it calls the
 * primary constructor directly. Otherwise it calls the defaults constructor through reflection, so
 * absent fields take their declared defaults.
 */
package com.alrelio.diamondcore.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AlrelioTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlrelioTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "token", "expirationDate")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

  private val expirationDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expirationDate")

  /**
   * Marked volatile so that a constructor cached by one thread is visible to others. A race
   * between threads only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AlrelioTokenResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AlrelioTokenResponse)"

  override fun fromJson(reader: JsonReader): AlrelioTokenResponse {
    var status: Int? = 0
    var token: String? = null
    var expirationDate: Long? = 0L
    // All bits start set. Bit n is cleared when the key at index n is read, and a bit left set
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null token is accepted here but still counts as present.
          token = tokenAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expirationDate = expirationDateAdapter.fromJson(reader) ?: throw unexpectedNull("expirationDate",
              "expirationDate", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0, 1 and 2 from -1 leaves 0xfffffff8, so this check passes only when all three
    // keys were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every field was read, so the primary constructor can be called directly.
      return AlrelioTokenResponse(
          status = status as Int,
          token = token,
          expirationDate = expirationDate as Long
      )
    }
    val localConstructor: Constructor<AlrelioTokenResponse> = this.constructorRef ?:
        AlrelioTokenResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON containing only token gives mask0 = 0xfffffffd, so status and
    // expirationDate fall back to 0. The trailing null fills the marker parameter.
    return localConstructor.newInstance(status, token, expirationDate, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AlrelioTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("token")
    tokenAdapter.toJson(writer, value.token)
    writer.name("expirationDate")
    expirationDateAdapter.toJson(writer, value.expirationDate)
    writer.endObject()
  }
}
