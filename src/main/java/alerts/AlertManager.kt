package alerts

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alrelio.diamondcore.base.DiamondApplication

/**
 * Shows an error from code that holds no screen (a store client on a background thread): a toast
 * on the main thread, in the application's context.
 */
class AlertManager private constructor() {

    /**
     * [persistent] keeps the message on screen longer; [technical] marks a message meant for
     * support rather than for the user, shown the same.
     */
    fun showError(persistent: Boolean, message: String, technical: Boolean) {
        val context = DiamondApplication.instanceHolder.getInstance()
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, if (persistent) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private val instance = AlertManager()

        @JvmStatic
        fun getInstance(): AlertManager = instance
    }
}
