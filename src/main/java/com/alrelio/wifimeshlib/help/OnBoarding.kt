/*
 * Holds a required list of Page objects read from the JSON key pages.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoarding(@Json(name = "pages") val pages: List<Page>)
