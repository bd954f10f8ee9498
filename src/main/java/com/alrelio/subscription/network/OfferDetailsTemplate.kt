/*
 * Parcelable, JSON-mapped holder of monthly and yearly translation lists, each read back with a
 * language fallback.
 */
package com.alrelio.subscription.network

import android.os.Parcelable
import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
@JsonClass(generateAdapter = true)
data class OfferDetailsTemplate(
    @Json(name = "month") val _monthly: List<Translation>? = null,
    @Json(name = "year") val _yearly: List<Translation>? = null
) : Parcelable {

    /**
     * Returns the value of the first entry whose lang has the locale's language, so "fr" matches
     * fr_CA. Otherwise it returns the first entry's value, or null when the list is null or empty.
     */
    fun getLocalizedMonthly(locale: Locale): String? {
        return _monthly
            ?.find { locale.language == Locale(it.lang ?: "").language }?.value
            ?: _monthly?.firstOrNull()?.value
    }

    fun getLocalizedYearly(locale: Locale): String? {
        return _yearly
            ?.find { locale.language == Locale(it.lang ?: "").language }?.value
            ?: _yearly?.firstOrNull()?.value
    }

}
