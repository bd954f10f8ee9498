package input

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** An activity that decides itself what the system Back press does. */
interface BackPressHandler {

    fun handleBack()

    companion object {
        /** Routes the activity's Back presses to the handler while the activity is alive. */
        fun install(activity: ComponentActivity, handler: BackPressHandler) {
            activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handler.handleBack()
                }
            })
        }
    }
}
