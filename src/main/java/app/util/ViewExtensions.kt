package app.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Clicks closer together than this run the action once. */
private const val DEBOUNCE_MILLIS = 1000L

/** Shows the view, or hides it without keeping its layout space. A null view is left alone. */
fun View?.setVisibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Replaces the click listener: [action] runs on a click, and clicks in the second after it are dropped. */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= DEBOUNCE_MILLIS) {
            lastClick = now
            action(view)
        }
    }
}

fun View.onDebouncedClick(action: (View) -> Unit) = setDebouncedClickListener(action)

/** The parcelable under [key], read with the typed call where the platform has it. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz) else @Suppress("DEPRECATION") getParcelable(key)

/** The AppCompat activity this context belongs to, found through its wrappers; null when there is none. */
fun Context.findAppCompatActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/** Adds the observer to the first lifecycle owner found through the context's wrappers. */
fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> lifecycle.addObserver(observer)
        is ContextWrapper -> baseContext?.addLifecycleObserver(observer)
    }
}

/** Removes the observer from the owner that [addLifecycleObserver] reaches. */
fun Context.removeLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> lifecycle.removeObserver(observer)
        is ContextWrapper -> baseContext?.removeLifecycleObserver(observer)
    }
}
