/*
 * Holds the app configuration read from JSON: service and web URLs, mesh and streaming settings,
 * nested configuration and locale objects, and some registration and text values. Each @Json name
 * maps a JSON key onto a Kotlin property that often has a different name. The generated adapter
 * passes the first 24 values through the constructor and assigns the seven var properties after
 * the object is built.
 */
package com.alrelio.diamondcore.configuration.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with AppConfigurationResponseJsonAdapter. Every
 * constructor parameter has a default, so any key may be missing from the JSON: meshEnabled then
 * becomes false and greenStreamingMaxMpbs becomes 3.5.
 */
@JsonClass(generateAdapter = true)
data class AppConfigurationResponse(
    @Json(name = "loginUrl")
    val login: String? = null,
    @Json(name = "shortCodeServiceUrl")
    val shortcodeservice: String? = null,
    @Json(name = "shortCodeWebUrl")
    val shortcodelogin: String? = null,
    @Json(name = "upgradeCheckUrl")
    val upgradeCheckUrl: String? = null,
    @Json(name = "registrationServiceUrl")
    @JvmField
    val registrationServiceUrl: String? = null,
    @Json(name = "guestRegistrationServiceUrl")
    @JvmField
    val anonymousregisterdevice: String? = null,
    @Json(name = "aboutUrl")
    val about: String? = null,
    @Json(name = "customerAccountUrl")
    val customeraccount: String? = null,
    @Json(name = "deleteAccountUrl")
    val deleteaccount: String? = null,
    @Json(name = "feedbackEmail")
    val feedbackemail: String? = null,
    @Json(name = "personalDataUrl")
    val personaldata: String? = null,
    @Json(name = "privacyUrl")
    val privacy: String? = null,
    @Json(name = "supportUrl")
    val support: String? = null,
    @Json(name = "tsAndCsUrl")
    val tsandcs: String? = null,
    @Json(name = "stbPairingWebUrl")
    val stbpairing: String? = null,
    @Json(name = "meshEnabled")
    val meshEnabled: Boolean = false,
    @Json(name = "meshBaseUrl")
    val meshBaseUrl: String? = null,
    @Json(name = "meshHelpUrl")
    val meshHelpUrl: String? = null,
    @Json(name = "getUserInfoUrl")
    val getUserInfoUrl: String? = null,
    @Json(name = "quametixForPlayStore")
    @JvmField
    val quametixConfiguration: QuametixAppConfiguration? = null,
    @Json(name = "paywallTemplateUrl")
    val paywallTemplateUrl: String? = null,
    @Json(name = "requiredCommercialOfferIds")
    val requiredCommercialOfferIds: List<String>? = null,
    @Json(name = "greenStreamingMaxMpbs")
    val greenStreamingMaxMpbs: Float = 3.5F,
    @Json(name = "locales")
    @JvmField
    val locales: AppConfigurationLocales? = null
) {
    /*
     * The registration fallbacks and the texts the configuration ids 15-17 name. They stay out of the
     * constructor, so the adapter sets them once the object is built; equals and toString leave
     * them out.
     */
    @Json(name = "fallbackUrl")
    @JvmField
    var fallbackUrl: String? = null

    @Json(name = "defaultUrl")
    @JvmField
    var defaultUrl: String? = null

    @Json(name = "defaultGuestUrl")
    @JvmField
    var defaultGuestUrl: String? = null

    // Decoded with the same List<String> adapter as requiredCommercialOfferIds. A missing key
    // leaves it null, not an empty list.
    @Json(name = "registrationUrls")
    @JvmField
    var registrationUrls: List<String>? = null

    @Json(name = "termsAndConditionsText")
    @JvmField
    var termsAndConditionsText: String? = null

    @Json(name = "emailText")
    @JvmField
    var emailText: String? = null

    // Copied exactly as read from the countryCode key, with no format check at this point.
    @Json(name = "countryCode")
    @JvmField
    var countryCode: String? = null
}
