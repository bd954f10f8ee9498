/*
 * Pairs a parameter name with its UrlParamValue specification, read from JSON by Moshi and sent
 * through Android Parcels, where the value travels as a nested Parcelable.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable.Creator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
 * A named URL parameter and its value
 * */
@JsonClass(generateAdapter = true)
data class UrlParam(
    @Json(name = "name") val name: String?,
    @Json(name = "value") val value: UrlParamValue?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // writeParcelable records the value's class name before its contents, and readParcelable
        // uses UrlParam's class loader to load that class again. A null value is written as a
        // marker and read back as null.
        out.writeParcelable(value, flags)
    }

    class UrlParamParcelCreator : Creator<UrlParam> {
        override fun createFromParcel(parcel: Parcel): UrlParam {
            return UrlParam(
                parcel.readString(),
                parcel.readParcelable(UrlParam::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<UrlParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<UrlParam> = UrlParamParcelCreator()
    }
}
