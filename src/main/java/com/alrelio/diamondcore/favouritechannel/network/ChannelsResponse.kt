package com.alrelio.diamondcore.favouritechannel.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.personaldata2.PersonalDataWrapper

@JsonClass(generateAdapter = true)
class ChannelsResponse : PersonalDataWrapper<List<String>>() {
    /**
     * Left out of the generated adapter, so parsing never sets personalData and it stays null.
     */
    @Transient
    override var personalData: List<String>? = null

    @Json(name = "favouriteChannels")
    var favouriteChannels: List<String>? = null

    @Json(name = "excludedLanguages")
    var excludedLanguages: List<String>? = null
}
