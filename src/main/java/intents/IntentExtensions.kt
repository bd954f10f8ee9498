package intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** The [clazz] extra [name] of this intent, or null; the typed lookup where the platform has it. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(name, clazz)
    else @Suppress("DEPRECATION") getParcelableExtra(name)
