/*
 * Holds the twelve nullable values of a <purchase> response and exposes them through
 * LicenseStatus. Equality and hashing cover every field, and each status query compares the status
 * text against a single constant.
 */
package com.alrelio.vf.api.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import app.license.LicenseStatus

/**
 * The element name "purchase" is the same default that the adapter's toXml uses when no name is
 * given.
 */
@Xml(name = "purchase")
class PurchaseStatus(
    @PropertyElement(name = "status") val status: String?,
    @PropertyElement(name = "errormsg") val errorMessage: String?,
    @PropertyElement(name = "url") val url: String?,
    @PropertyElement(name = "signedURL") val signedUrl: String?,
    @PropertyElement(name = "keyId") val keyId: String?,
    @PropertyElement(name = "vhiId") val vhiId: String?,
    @PropertyElement(name = "reattrib") val reattrib: Boolean?,
    @PropertyElement(name = "licenceIssuer") val licenceIssuer: String?,
    @PropertyElement(name = "price") val price: String?,
    @PropertyElement(name = "duration") val duration: String?,
    @PropertyElement(name = "state") val state: String?,
    @PropertyElement(name = "challenge") val challenge: String?
) : LicenseStatus {

    /**
     * Every field is null except reattrib, which is false. An instance parsed from an empty
     * <purchase> has reattrib null, so it is not equal to one made here.
     */
    constructor() : this(null, null, null, null, null, null, false, null, null, null, null, null)

    /**
     * Both getters pass the stored fields through unchanged, so either can be null.
     */
    override fun getLicenseId(): String? = status
    override fun getProductName(): String? = price

    /**
     * Each of the four checks is an exact, case-sensitive match of status against a different
     * constant. A null status makes all four false, and at most one can be true at a time.
     */
    override fun isActive(): Boolean = status == "DEVICE_NOT_FOUND"
    override fun isTrial(): Boolean = status == "INVALID_USER_IP"
    override fun isExpired(): Boolean = status == "OK"
    override fun isValid(): Boolean = status == "SVOD_CONTENT_RIGHT_NOT_FOUND"

    // Falls back to the status code in parentheses when no error message is present
    override fun getExpiryDate(): String? = errorMessage ?: status?.takeIf { it.isNotEmpty() }?.let { "($it)" }

    /**
     * All twelve fields are compared with ==, which accepts nulls. Any field added here must also
     * be added to hashCode so that equal objects keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseStatus) return false
        if (status != other.status) return false
        if (errorMessage != other.errorMessage) return false
        if (url != other.url) return false
        if (signedUrl != other.signedUrl) return false
        if (keyId != other.keyId) return false
        if (vhiId != other.vhiId) return false
        if (reattrib != other.reattrib) return false
        if (licenceIssuer != other.licenceIssuer) return false
        if (price != other.price) return false
        if (duration != other.duration) return false
        if (state != other.state) return false
        if (challenge != other.challenge) return false
        return true
    }

    /**
     * Folds the fields in order with multiplier 31, and a null field adds 0. For example, an
     * instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (signedUrl?.hashCode() ?: 0)
        result = 31 * result + (keyId?.hashCode() ?: 0)
        result = 31 * result + (vhiId?.hashCode() ?: 0)
        result = 31 * result + (reattrib?.hashCode() ?: 0)
        result = 31 * result + (licenceIssuer?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (challenge?.hashCode() ?: 0)
        return result
    }

    /**
     * The label "errormsg" follows the XML tag rather than the property name errorMessage.
     */
    override fun toString(): String =
        "PurchaseStatus(status=$status, errormsg=$errorMessage, url=$url, signedUrl=$signedUrl, keyId=$keyId, vhiId=$vhiId, reattrib=$reattrib, licenceIssuer=$licenceIssuer, price=$price, duration=$duration, state=$state, challenge=$challenge)"
}
