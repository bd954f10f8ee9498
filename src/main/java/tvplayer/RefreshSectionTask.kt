package tvplayer

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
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
        fragment.view?.post {
            val rows = fragment.adapter as? ArrayObjectAdapter ?: return@post
            for (i in 0 until rows.size()) {
                val items = (rows.get(i) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
                items.notifyArrayItemRangeChanged(0, items.size())
            }
        }
    }
}
