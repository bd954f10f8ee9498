package snackbars

import android.view.View
import androidx.fragment.app.Fragment
import app.resources7.StringResources
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2
import com.alrelio.wifimeshlib.login.VelteRiaManager2
import com.google.android.material.snackbar.Snackbar
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's snackbar, made on its current view when first read and made again for a new view
 * (the fragment's view is recreated on each return from the back stack).
 */
fun Fragment.lazySnackbar(): ReadOnlyProperty<Fragment, Snackbar> = object : ReadOnlyProperty<Fragment, Snackbar> {
    private var view: View? = null
    private var snackbar: Snackbar? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Snackbar {
        val current = thisRef.requireView()
        val made = snackbar
        if (made != null && current === view) return made
        view = current
        return Snackbar.make(current, "", Snackbar.LENGTH_LONG).also { snackbar = it }
    }
}

/**
 * Shows the error that a screen received: a mesh error code (WMLxxx, with its detail) in the
 * "error" text, any other value as it reads.
 */
fun Snackbar.showMessage(error: Any?) {
    val code = when (error) {
        is VelteRiaManager2.LoginResult.Error -> listOfNotNull(error.code, error.extra).joinToString(" ")
        is MeshDashBoardManager2.Result.Error -> (error.error as? VelteRiaManager2.LoginResult.Error)
            ?.let { listOfNotNull(it.code, it.extra).joinToString(" ") } ?: error.throwable?.message
        is Throwable -> error.message
        null -> null
        else -> error.toString()
    }
    setText(context.getString(StringResources.s_mesh_error, code.orEmpty()))
    duration = Snackbar.LENGTH_LONG
    show()
}
