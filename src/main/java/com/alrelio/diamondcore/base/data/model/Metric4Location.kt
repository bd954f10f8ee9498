/*
 * Metric4Location is a Moshi JSON model whose JSON key properties fills the params map. It is made
 * Parcelable by hand with the same layout as Metric.Property's params: type first, then 0 for a
 * null map, or 1 followed by the entry count and each key and value string.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric4Location(
    @Json(name = "type")
    val type: String?,

    @Json(name = "properties")
    val params: Map<String, String?>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type)
    val map = params
    if (map == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(map.size)
      for ((key, value) in map) {
        out.writeString(key)
        out.writeString(value)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<Metric4Location> {
    override fun newArray(size: Int): Array<Metric4Location?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): Metric4Location {
      val type = parcel.readString()
      val map: LinkedHashMap<String?, String?>?
      if (parcel.readInt() == 0) {
        map = null
      } else {
        val count = parcel.readInt()
        map = LinkedHashMap(count)
        for (i in 0 until count) {
          // Reads each key before its value, matching writeToParcel, and the LinkedHashMap keeps
          // entries in written order.
          map[parcel.readString()] = parcel.readString()
        }
      }
      @Suppress("UNCHECKED_CAST")
      return Metric4Location(
        type = type,
        params = map as Map<String, String?>?
      )
    }
  }
}
