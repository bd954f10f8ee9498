/*
 * Describes one channel as an immutable value that Android components can pass around as a
 * Parcelable, and that Moshi reads from and writes to JSON through ChannelMetadataJsonAdapter.
 * Every property has a default, so JSON missing any key still builds an instance. The JSON key
 * channelGrId maps to the property channelGroupId.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcelable

import com.alrelio.diamondcore.rights.DefaultRights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChannelMetadata(
    @Json(name = "channelId")
    val channelId: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "baseLine")
    val baseLine: String? = null,
    @Json(name = "languages")
    @JvmField
    val languages: List<String?>? = null,
    @Json(name = "tags")
    val tags: List<String?>? = listOf(),
    @Json(name = "owner")
    val owner: String? = null,
    @Json(name = "isRecordable")
    val isRecordable: Boolean = false,
    @Json(name = "hasCatchup")
    val hasCatchup: Boolean = false,
    @Json(name = "hasKeepFromReplay")
    val hasKeepFromReplay: Boolean = false,
    @Json(name = "channelGrId")
    val channelGroupId: String? = null,
    @Json(name = "urlContentType")
    val urlContentType: UrlContentType? = null,
    @Json(name = "metrics")
    val metrics: List<Metric>? = null,
    @Json(name = "images")
    @JvmField
    val images: List<MetadataProgram.Image?>? = null,
    @Json(name = "rights")
    val rights: DefaultRights? = null
) : Parcelable {

    /**
     * Wraps the list of playback URLs so that it nests under the urlContentType key; a missing
     * playbacks key leaves it null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class UrlContentType(
        @Json(name = "playbacks")
        val playbacks: List<PlaybackUrl>? = null
    ) : Parcelable
}
