/*
 * Describes an API endpoint through its URI, authentication flag, realm, key name and URL params,
 * on top of the feed fields it passes to BaseFeed. equals, hashCode and toString combine the
 * superclass results with the fields declared here. The parcel form writes every field in one
 * order, and PlatformApiEndpointCreator reads them back in exactly that order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PlatformApiEndpoint(
    @Json(name = "uri") val uri: String? = null,
    @Json(name = "authent") val isAuthNeeded: Boolean = false,
    @Json(name = "authentRealm") val authRealm: String? = null,
    @Json(name = "sakName") val apiKeyId: String? = null,
    @Json(name = "params") val params: List<UrlParam> = emptyList(),
    @Json(name = "provider") val provider5: String = "NtgVideo",
    @Json(name = "modelType") val modelType5: String? = null,
    @Json(name = "filter") val filter5: FeedFilter? = null,
    @Json(name = "slice") val slice5: IntArray? = null
) : BaseFeed(provider5, modelType5, filter5, slice5) {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The inherited part of equality is decided by BaseFeed.equals before the fields declared
        // here are compared.
        if (!super.equals(other)) return false

        other as PlatformApiEndpoint

        if (uri != other.uri) return false
        if (isAuthNeeded != other.isAuthNeeded) return false
        if (authRealm != other.authRealm) return false
        if (apiKeyId != other.apiKeyId) return false
        if (params != other.params) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + isAuthNeeded.hashCode()
        result = 31 * result + (authRealm?.hashCode() ?: 0)
        result = 31 * result + (apiKeyId?.hashCode() ?: 0)
        result = 31 * result + params.hashCode()
        return result
    }

    final override fun toString(): String {
        return "PlatformApiEndpoint(uri=$uri, isAuthNeeded=$isAuthNeeded, authRealm=$authRealm" +
            ", apiKeyId=$apiKeyId, params=$params) ${super.toString()}"
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        // The flag is written as 1 or 0, and the creator reads it back as true for any nonzero
        // value.
        dest.writeInt(if (isAuthNeeded) 1 else 0)
        dest.writeString(authRealm)
        dest.writeString(apiKeyId)
        // The count goes first so the creator knows how many UrlParam entries to read back, and an
        // empty list writes only a 0.
        dest.writeInt(params.size)
        params.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(provider5)
        dest.writeString(modelType5)
        dest.writeParcelable(filter5, flags)
        dest.writeIntArray(slice5)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformApiEndpoint> = PlatformApiEndpointCreator()
    }

    class PlatformApiEndpointCreator : Parcelable.Creator<PlatformApiEndpoint> {
        override fun createFromParcel(src: Parcel) = PlatformApiEndpoint(
            uri = src.readString(),
            isAuthNeeded = src.readInt() != 0,
            authRealm = src.readString(),
            apiKeyId = src.readString(),
            params = mutableListOf<UrlParam>().run {
                // Each entry is rebuilt with UrlParam.CREATOR in the order writeToParcel wrote
                // them.
                repeat(src.readInt()) { add(UrlParam.CREATOR.createFromParcel(src)) }
                this
            },
            provider5 = src.readString()!!,
            modelType5 = src.readString(),
            filter5 = src.readParcelable(PlatformApiEndpoint::class.java.classLoader),
            slice5 = src.createIntArray()
        )

        override fun newArray(size: Int) = arrayOfNulls<PlatformApiEndpoint>(size)
    }
}
