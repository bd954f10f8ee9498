/*
 * A name-and-role pair that Moshi parses through CreditJsonAdapter and that Android can parcel.
 * writeToParcel and CreditCreator must handle name and then role, in that order.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credit(
        @Suppress("CanBeParameter") @Json(name = "name") val name: String? = null,
        @Suppress("CanBeParameter") @Json(name = "role") val role: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(role)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = CreditCreator()
    }

    class CreditCreator : Parcelable.Creator<Credit> {
        override fun createFromParcel(source: Parcel): Credit {
            // Reads in the order writeToParcel wrote them: name, then role.
            val name = source.readString()
            val role = source.readString()
            return Credit(name, role)
        }

        override fun newArray(size: Int): Array<Credit?> {
            return arrayOfNulls(size)
        }
    }
}
