/*
 * Delivers device add and remove events to the owner's listener on the looper's thread, with the
 * SsdpDevice carried in msg.obj.
 */
package app.ssdp

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class SsdpHandler(
    private val owner: SsdpDiscovery,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Other what codes are ignored, and a null listener drops the event.
        when (msg.what) {
            MSG_ADD -> owner.getListener()?.onDeviceAdded(msg.obj as SsdpDevice)
            MSG_REMOVE -> owner.getListener()?.onDeviceRemoved(msg.obj as SsdpDevice)
        }
    }

    companion object {
        const val MSG_ADD = 1
        const val MSG_REMOVE = 2
    }
}
