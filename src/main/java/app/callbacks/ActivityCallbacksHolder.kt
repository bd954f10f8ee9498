package app.callbacks

import callbacks2.ActivityCallbacks

/**
 * Gives the settings screen the callbacks that set up and open the mesh dashboard: those the mesh plugin
 * (MeshPlugin, a startup initializer) registers; null without it, and the settings offer no mesh entry.
 */
object ActivityCallbacksHolder {
    @JvmStatic
    var appUtils: ActivityCallbacks? = null

    @JvmStatic
    fun getInstance(): ActivityCallbacks? = appUtils
}
