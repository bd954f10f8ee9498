package tvplayer

import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision
import java.lang.ref.WeakReference
import java.util.TimerTask

/**
 * Run by the TV player's section-refresh timer every 10 s: on the main thread, the cards of the
 * player's list rows (the channel row under the transport controls) are rebound, so each shows the
 * programme on now. The fragment is held weakly, and a task whose fragment is gone does nothing.
 */
class RefreshSectionTask(fragment: PlayerFragmentForTelevision) : TimerTask() {

    private val fragmentRef = WeakReference(fragment)

    override fun run() {
        val fragment = fragmentRef.get() ?: return
        fragment.view?.post { fragment.refreshSection() }
    }
}
