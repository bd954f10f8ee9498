package evvera.mediaroute

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.alrelio.evvera.mediaroute.ui.DpadView

/**
 * Outlines the D-pad's outer circle at the offsets it is drawn with, so its shadow follows the circle.
 */
class CutOutOutlineProvider(
    private val left: Float,
    private val dpad: DpadView,
    private val top: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val diameter = dpad.diameter.toInt()
        outline.setOval(left.toInt(), top.toInt(), left.toInt() + diameter, top.toInt() + diameter)
    }
}
