package app.settings4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * The parcelable stored under [key] when it is of [clazz], else null; through the typed lookup on
 * Android 13 and later, the untyped one before.
 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }

/** [Bundle.getParcelableCompat] for callers that hand the bundle as an argument. */
@JvmName("getParcelableCompatOf")
fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
    bundle.getParcelableCompat(key, clazz)
