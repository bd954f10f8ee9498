/*
 * Models one purchase record read from JSON by Moshi and exposes its remaining license time
 * through LicenseTimeLeftSource. The raw licenseTimeLeft text stays in licenseTimeLeftInternal.
 * The first getTimeLeft call parses it once against the companion pattern and caches the resulting
 * LicenseTimeLeft for every later call.
 */
package com.alrelio.vf.api.model

import app.license.LicenseTimeLeft
import app.license.LicenseTimeLeftSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.regex.Pattern

@JsonClass(generateAdapter = true)
data class Purchase(
    @Json(name = "titId") val titId: String? = null,
    @Json(name = "vtiId") val vtiId: String? = null,
    @Json(name = "vhiId") val vhiId: String? = null,
    @Json(name = "vhiDate") val vhiDate: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "licenseTimeLeft") val licenseTimeLeftInternal: String? = null,
    @Json(name = "licenseStatus") val licenseStatus: Int? = null,
    @Json(name = "canal") val canal: Int? = 0,
    @Json(name = "currentTime") val currentTime: Int? = 0,
) : LicenseTimeLeftSource {

    companion object {
        // Days ("J"), hours ("H") and minutes ("M"), each optional, e.g. "2J5H30M"
        private val licenseTimePattern = Pattern.compile("(([0-9]*)J)?(([0-9]*)H)?(([0-9]*)M)?")
    }

    /**
     * Lazy, so the parse runs at most once per instance; a null or non-matching string leaves all
     * three counts at 0.
     */
    private val licenseDuration = lazy {
        @Suppress("LocalVariableName")
        var D = 0
        @Suppress("LocalVariableName")
        var H = 0
        @Suppress("LocalVariableName")
        var M = 0

        licenseTimePattern.matcher(licenseTimeLeftInternal ?: "").let {
            if (it.matches()) {
                // A missing unit gives a null group and falls back to 0, so "3H" yields
                // LicenseTimeLeft(0, 3, 0).
                D = it.group(2)?.toInt() ?: 0 // D
                H = it.group(4)?.toInt() ?: 0 // H
                M = it.group(6)?.toInt() ?: 0 // M
            }
        }
        LicenseTimeLeft(D, H, M)
    }

    override fun getTimeLeft(): LicenseTimeLeft = licenseDuration.value

}
