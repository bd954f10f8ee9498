package callbacks

import androidx.lifecycle.LifecycleOwner
import login.LoginState
import com.alrelio.diamondcore.login.LoginStateManager

/**
 * A screen that only makes sense inside the user's session (e.g. the purchase tunnel): it is
 * closed when the user is signed out.
 */
interface ActivityCallbacks {

    fun closeActivity()

    companion object {
        /** Closes [callbacks] when the login state turns unregistered while [owner] is alive. */
        @JvmStatic
        fun attach(owner: LifecycleOwner, callbacks: ActivityCallbacks) {
            LoginStateManager.stateData.observe(owner) { state ->
                if (state == LoginState.UNREGISTERED) {
                    callbacks.closeActivity()
                }
            }
        }
    }
}
