/*
 * Holds a player string and optional start and stop endpoints, filled from JSON by a
 * Moshi-generated adapter and carried between Android components as a Parcelable. writeToParcel
 * writes player, start and stop in that order, and PlaybackUrlCreator reads them back in that same
 * order, so both sides must change together.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackUrl(
    @Json(name = "player") val player: String? = null,
    @Json(name = "start") val start: PlatformApiEndpoint? = null,
    @Json(name = "stop") val stop: PlatformApiEndpoint? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(player)
        // A null endpoint is written as a null marker, so readParcelable gives back null for it
        // and optional endpoints survive the round trip.
        out.writeParcelable(start, flags)
        out.writeParcelable(stop, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackUrl> = PlaybackUrlCreator()
    }

    class PlaybackUrlCreator : Parcelable.Creator<PlaybackUrl> {
        override fun createFromParcel(parcel: Parcel): PlaybackUrl {
            return PlaybackUrl(
                parcel.readString(),
                parcel.readParcelable(PlaybackUrl::class.java.classLoader),
                parcel.readParcelable(PlaybackUrl::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PlaybackUrl?> {
            return arrayOfNulls(size)
        }
    }
}
