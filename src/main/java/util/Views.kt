package util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity that [view] is shown in, found by unwrapping its context; null for a null view or
 * a context that wraps no activity.
 */
fun findActivityFromView(view: View?): Activity? {
    var context = view?.context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@JvmName("findActivityOfView")
fun View.findActivityFromView(): Activity? = findActivityFromView(this)
