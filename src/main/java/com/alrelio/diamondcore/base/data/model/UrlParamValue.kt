/*
 * Describes a URL parameter as an op string plus a mutable list of arguments, readable by Moshi
 * and passable through Android Parcels. Equality and hashing use both op and args, so two
 * instances with the same op and equal argument lists compare equal and hash alike.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable.Creator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** specification of a URL parameter */
@JsonClass(generateAdapter = true)
class UrlParamValue(
    @field:Json(name = "op") var op: String? = null,
    @field:Json(name = "args") var args: MutableList<Any> = mutableListOf()
) : Parcelable {

    //<editor-fold desc="Parcelable">
    class UrlParamValueParcelCreator : Creator<UrlParamValue> {
        override fun createFromParcel(parcel: Parcel): UrlParamValue {
            val o = UrlParamValue(parcel.readString())
            // The one-argument constructor call leaves args as a fresh empty list, and readList
            // appends the parcelled elements into it, so the list ends with exactly the written
            // arguments.
            parcel.readList(o.args, UrlParamValue::class.java.classLoader)
            return o
        }

        override fun newArray(size: Int): Array<UrlParamValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(op)
        // writeList accepts only element types that a Parcel can write, such as strings, numbers,
        // lists and maps.
        parcel.writeList(args)
    }

    override fun describeContents(): Int {
        return 0
    }
    //</editor-fold>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlParamValue) return false

        if (op != other.op) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op?.hashCode() ?: 0
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String {
        return "UrlParamValue(op=$op, args=$args)"
    }

    companion object {
        @JvmField
        val CREATOR: UrlParamValueParcelCreator = UrlParamValueParcelCreator()
    }
}
