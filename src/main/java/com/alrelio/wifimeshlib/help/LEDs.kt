/*
 * Models the LED help section as a list of entries. Each entry pairs optional title and message
 * maps with a required array of LED values, and generated Moshi adapters read these from JSON.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LEDs(
    @Json(name = "list") val list: List<Entry>,
) {
    @JsonClass(generateAdapter = true)
    data class Entry(
        @Json(name = "title") val title: Map<String, String>?,
        @Json(name = "message") val message: Map<String, String>?,
        @Json(name = "leds") val leds: IntArray,
    ) {
        // Compares the LED array by content rather than by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Entry

            if (title != other.title) return false
            if (message != other.message) return false
            if (!leds.contentEquals(other.leds)) return false

            return true
        }

        /**
         * Combines title, message and LED contents with factor 31, so entries that are equal under
         * equals also hash alike. A null map contributes 0, so {title=null} and an empty-hash map
         * can collide without harm.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + leds.contentHashCode()
            return result
        }
    }
}
