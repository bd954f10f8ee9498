/*
 * Paywall screen content read from JSON: per-language title, header and footer texts, plus the
 * offers shown on it under the JSON name subscriptionOffers.
 */
package com.alrelio.subscription.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class PaywallTemplate(
    @Json(name = "title")
    val _title: List<Translation>? = null,
    @Json(name = "header")
    val _header: List<Translation>? = null,
    @Json(name = "footer")
    val _footer: List<Translation>? = null,
    @Json(name = "subscriptionOffers")
    val offers: List<OfferTemplate>? = null
) {

    /**
     * Matches the locale's language code against each entry's lang and falls back to the first
     * entry; returns null when the list is null or empty.
     */
    fun getLocalizedTitle(currentLocale: Locale): String? =
        _title?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _title?.firstOrNull()?.value

    /**
     * Same lookup and fallback, over the header list.
     */
    fun getLocalizedHeader(currentLocale: Locale): String? =
        _header?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _header?.firstOrNull()?.value

    /**
     * Same lookup and fallback, over the footer list.
     */
    fun getLocalizedFooter(currentLocale: Locale): String? =
        _footer?.firstOrNull { currentLocale.language == Locale(it.lang.orEmpty()).language }?.value
            ?: _footer?.firstOrNull()?.value
}
