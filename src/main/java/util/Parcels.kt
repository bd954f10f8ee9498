package util

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a parcelable written with writeParcelable, loading its class with [clazz]'s class loader.
 */
fun <T : Parcelable> Parcel.readParcelableValue(clazz: Class<T>): T? = readParcelable(clazz.classLoader)
