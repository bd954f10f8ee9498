package app.callbacks

import callbacks2.ActivityCallbacks

/**
 * Holds the [ActivityCallbacks] that the mesh module registers; with none registered the mesh
 * settings stay hidden.
 */
object ActivityCallbacksHolder {
    private var callbacks: ActivityCallbacks? = null

    @JvmStatic
    fun getInstance(): ActivityCallbacks? = callbacks

    @JvmStatic
    fun setInstance(instance: ActivityCallbacks?) {
        callbacks = instance
    }
}
