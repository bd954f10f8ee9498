package com.alrelio.evvera.remotemediaclient

import android.os.Parcel

/**
 * Small shared helpers: building strings from parts and writing the header of a list to a parcel.
 */
object ParcelListWriter {

    /** Joins the parts as strings, a null part giving "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concatFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
        concat(first, second, third, fourth, fifth)

    /**
     * Writes the presence flag and the size of the list, and returns the list, whose items the
     * caller then writes in order.
     */
    @JvmStatic
    fun <T> prepareList(out: Parcel, flag: Int, list: List<T>): List<T> {
        out.writeInt(flag)
        out.writeInt(list.size)
        return list
    }
}
