/*
 * Metric and its nested Property are JSON models read by Moshi and are also made Parcelable by
 * hand. Each writeToParcel writes fields in a fixed order, and each CREATOR reads them back in
 * that same order. A nullable collection is written as a 0 flag for null, or as a 1 flag followed
 * by its size and then its elements. Metric writes its Property items inline through
 * Property.writeToParcel, so its CREATOR must read them with Property.CREATOR.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric(
    @Json(name = "type")
    val type: String?,

    @Json(name = "properties")
    val properties: List<Property>?
) : Parcelable {

  @JsonClass(generateAdapter = true)
  data class Property(
      @Json(name = "type")
      val type: String?,

      @Json(name = "device")
      val device: String?,

      @Json(name = "serial")
      val serial: String?,

      @Json(name = "params")
      val params: Map<String, String?>?
  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(type)
      out.writeString(device)
      out.writeString(serial)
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

    companion object CREATOR : Parcelable.Creator<Property> {
      override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)

      override fun createFromParcel(parcel: Parcel): Property {
        val type = parcel.readString()
        val device = parcel.readString()
        val serial = parcel.readString()
        // A LinkedHashMap keeps entries in the order they were written. Keys are read as nullable
        // strings and are cast to Map<String, String?> below without a check.
        val map: LinkedHashMap<String?, String?>?
        if (parcel.readInt() == 0) {
          map = null
        } else {
          val count = parcel.readInt()
          map = LinkedHashMap(count)
          for (i in 0 until count) {
            map[parcel.readString()] = parcel.readString()
          }
        }
        @Suppress("UNCHECKED_CAST")
        return Property(
          type = type,
          device = device,
          serial = serial,
          params = map as Map<String, String?>?
        )
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type)
    val list = properties
    if (list == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(list.size)
      // No class name or length precedes each Property. The reader therefore has to treat every
      // item as a Property and consume exactly the same fields.
      for (property in list) {
        property.writeToParcel(out, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<Metric> {
    override fun newArray(size: Int): Array<Metric?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): Metric {
      val type = parcel.readString()
      val list: ArrayList<Property>?
      if (parcel.readInt() == 0) {
        list = null
      } else {
        val count = parcel.readInt()
        // The count read from the parcel sizes the list up front.
        list = ArrayList(count)
        for (i in 0 until count) {
          list.add(Property.CREATOR.createFromParcel(parcel))
        }
      }
      return Metric(
        type = type,
        properties = list
      )
    }
  }
}
