package util

import android.os.Parcel
import android.os.Parcelable

/** Reads a value written with writeParcelable, loading its class with the loader of [type]. */
fun <T : Parcelable> Parcel.readParcelableValue(type: Class<T>): T? = readParcelable(type.classLoader)
