package app.callbacks

import app.subscription2.AppUtils
import callbacks2.ActivityCallbacks

/**
 * Gives the settings screen the callbacks that set up and open the mesh dashboard.
 */
object ActivityCallbacksHolder {
    @JvmStatic
    fun getInstance(): ActivityCallbacks? = AppUtils.DASHBOARD_CALLBACKS
}
