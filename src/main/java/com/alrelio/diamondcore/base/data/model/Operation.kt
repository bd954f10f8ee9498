/*
 * Holds an operation name and a list of arguments, mapped from the JSON keys "op" and "args", and
 * moves them across a Parcel. writeToParcel writes op, then args. OperationCreator reads them back
 * in the same order into an instance built by the no-argument constructor.
 */
package com.alrelio.diamondcore.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

open class Operation(
    @Json(name = "op") open var op: String?,
    @Json(name = "args") open var args: MutableList<Any>?
) : Parcelable {

    /**
     * Starts args as an empty mutable list so that createFromParcel can fill it in place with
     * readList.
     */
    constructor() : this(null, mutableListOf())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Operation

        if (op != other.op) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op?.hashCode() ?: 0
        result = 31 * result + (args?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(op)
        dest.writeList(args)
    }

    final override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = OperationCreator()
    }

    class OperationCreator() : Parcelable.Creator<Operation?> {
        override fun createFromParcel(src: Parcel) = Operation().apply {
            op = src.readString()
            // The elements are appended to the list created by the no-argument constructor, and
            // this class's loader is used to resolve any parcelled types.
            src.readList(args!!, Operation::class.java.classLoader)
        }

        override fun newArray(size: Int) = arrayOfNulls<Operation>(size)
    }

    override fun toString(): String = "Operation(op=$op, args=$args)"
}
