/*
 * Models the mesh help document with every section nullable. The Builder obtains one through
 * MeshHelpNetwork and falls back to a JSON file bundled in the app's assets. withUrl fills cached
 * and returns the builder so build can be chained after it. build returns the cached document, or
 * an instance whose eight sections are all empty.
 */
package com.alrelio.wifimeshlib.help

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import dalrivo.network.MeshHelpNetwork
import okio.buffer
import okio.source
import app.result2.Result

@JsonClass(generateAdapter = true)
data class MeshHelp(
    @Json(name = "leds") val leds: LEDs?,
    @Json(name = "onboarding") val onBoarding: OnBoarding?,
    @Json(name = "staticSetup") val staticSetup: StaticSetup?,
    @Json(name = "faq") val faq: Faq?,
    @Json(name = "positioning") val positioning: Positioning?,
    @Json(name = "zenvaVel") val zenvaVel: ZenvaVel?,
    @Json(name = "addExtender") val addExtender: AddExtender?,
    @Json(name = "stopWifi") val stopWifi: StopWifi?,
) {

    class Builder {

        /**
         * Set by withUrl. It stays null until then, or when the asset holds a JSON null.
         */
        var cached: MeshHelp? = null

        suspend fun withUrl(
            meshHelpPath: String?,
            config: OkHttpClient?,
            context: Context,
            assetPath: String
        ): Builder {
            when (val result = MeshHelpNetwork(config).getHelp(meshHelpPath)) {
                is Result.Success -> cached = result.data
                // Any other outcome falls back to the help bundled in the app's assets.
                else -> {
                    val moshi = Moshi.Builder().build()
                    // use closes the asset stream even if parsing throws. A missing asset or
                    // invalid JSON throws out of withUrl.
                    cached = context.assets.open(assetPath).use {
                        moshi.adapter(MeshHelp::class.java).fromJson(it.source().buffer())
                    }
                }
            }
            return this
        }

        fun build(): MeshHelp {
            // Without a successful withUrl, callers get empty sections rather than nulls.
            return cached ?: MeshHelp(
                leds = LEDs(listOf()),
                onBoarding = OnBoarding(listOf()),
                staticSetup = StaticSetup(listOf()),
                faq = Faq(listOf()),
                positioning = Positioning(listOf()),
                zenvaVel = ZenvaVel(listOf()),
                addExtender = AddExtender(listOf()),
                stopWifi = StopWifi(listOf()),
            )
        }
    }
}
