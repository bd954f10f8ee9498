/*
 * Holds the default playback, record, wish-list and viewing-history rights, read from JSON through
 * Moshi and able to be flattened into an Android Parcel. writeToParcel and CREATOR must handle
 * fields in the same order: the playback map first, then the three string lists.
 */
package com.alrelio.diamondcore.rights

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultRights(
  @Json(name = "playback") val playback: Map<String, List<String>>? = null,
  @Json(name = "record") val record: List<String>? = null,
  @Json(name = "wishList") val wishList: List<String>? = null,
  @Json(name = "viewingHistory") val viewingHistory: List<String>? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    // Map layout is a 1 flag, then the entry count, then a key and a list for each entry; a null
    // map writes only 0, which createFromParcel reads back as null.
    playback?.let {
      writeInt(1)
      writeInt(it.size)
      it.forEach { entry ->
        writeString(entry.key)
        writeStringList(entry.value)
      }
    } ?: writeInt(0)

    writeStringList(record)
    writeStringList(wishList)
    writeStringList(viewingHistory)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DefaultRights> = object : Parcelable.Creator<DefaultRights> {

      override fun createFromParcel(parcel: Parcel): DefaultRights = with(parcel) {
        val playback = if (readInt() != 0) {
          val playbackRightsCount = readInt()
          val pbRights: MutableMap<String?, List<String>?> = LinkedHashMap(playbackRightsCount)
          (0 until playbackRightsCount).forEach { _ ->
            pbRights[readString()] = createStringArrayList()
          }
          pbRights as Map<String, List<String>>
        } else null

        // Read in the same order writeToParcel wrote them; swapping these lines would mix up the
        // three kinds of rights.
        val recordRights = createStringArrayList()
        val wishListRights = createStringArrayList()
        val viewingHistoryRights = createStringArrayList()

        DefaultRights(
          playback, recordRights, wishListRights,
          viewingHistoryRights
        )
      }

      override fun newArray(size: Int) = Array<DefaultRights?>(size) { null }
    }
  }
}
