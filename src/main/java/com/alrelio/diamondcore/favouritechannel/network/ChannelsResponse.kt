/*
 * Carries two nullable string lists, favourite channels and excluded languages, which
 * ChannelsResponseJsonAdapter maps to and from JSON keys of the same names.
 */
package com.alrelio.diamondcore.favouritechannel.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.personaldata2.PersonalDataWrapper

@JsonClass(generateAdapter = true)
class ChannelsResponse : PersonalDataWrapper<List<String>>() {
    @Json(name = "favouriteChannels")
    var favouriteChannels: List<String>? = null

    @Json(name = "excludedLanguages")
    var excludedLanguages: List<String>? = null
}
