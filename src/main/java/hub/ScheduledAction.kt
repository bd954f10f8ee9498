package hub

import java.util.TimerTask

/**
 * A timer task that runs the given action when its timer fires (on the timer's thread).
 */
class ScheduledAction(private val action: () -> Unit) : TimerTask() {
    override fun run() {
        action()
    }
}
