/*
 * Holds four optional string settings, each defaulting to null, readable from JSON through Moshi
 * and passable between Android components as a Parcelable.
 */
package com.alrelio.diamondcore.configuration.network

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class QuametixAppConfiguration(
    @Json(name = "site")
    val site: String?=null,
    @Json(name = "apiKey")
    val apiKey: String?=null,
    @Json(name = "restApiKey")
    val restApiKey: String?=null,
    @Json(name = "sdkKey")
    val sdkKey: String?=null
) : Parcelable
