/*
 * Reads and writes TokenChallengeResponse, whose two fields both have defaults. fromJson tracks
 * which keys are present in mask0 and uses the primary constructor only when both appear.
 * Otherwise it calls the defaults constructor through reflection, which is cached in
 * constructorRef after the first lookup.
 */
package com.alrelio.diamondcore.auth.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TokenChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenChallengeResponse>() {
  /**
   * The order fixes the indices 0 and 1 used in fromJson, and also which bit each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "challenge")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val challengeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "challenge")

  @Volatile
  private var constructorRef: Constructor<TokenChallengeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TokenChallengeResponse)"

  override fun fromJson(reader: JsonReader): TokenChallengeResponse {
    var status: Int? = 0
    var challenge: String? = null
    // All bits start set. Reading status clears bit 0, and reading challenge clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // status may be missing as a key, but it must not be an explicit JSON null.
          status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          challenge = challengeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc. If only status was read, the mask is
    // 0xfffffffe and this branch is skipped.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every field was read, so the primary constructor can be called directly.
      return TokenChallengeResponse(
          status = status as Int,
          challenge = challenge
      )
    }
    val localConstructor: Constructor<TokenChallengeResponse> = this.constructorRef ?:
        TokenChallengeResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // For each set bit, the constructor ignores the passed value and uses the default instead. So
    // a missing challenge becomes null and a missing status becomes 0.
    return localConstructor.newInstance(status, challenge, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TokenChallengeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("challenge")
    challengeAdapter.toJson(writer, value.challenge)
    writer.endObject()
  }
}
