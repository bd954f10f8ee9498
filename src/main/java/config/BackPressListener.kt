package config

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * A screen that handles the back key itself. [register] hands every back press of the activity,
 * from the key or from the toolbar's up button, to [handleBackPress] while the activity lives.
 */
interface BackPressListener {

    fun handleBackPress()

    companion object {
        @JvmStatic
        fun register(activity: ComponentActivity, listener: BackPressListener) {
            activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    listener.handleBackPress()
                }
            })
        }
    }
}
