/*
 * Run as a Runnable, it shows or hides an EpgTile's image, sets the info area to the image height
 * or the text-only height, and limits the title lines.
 */
package app.tile

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources4.ViewIds

class LayoutUpdater(private val owner: EpgTile, private val expanded: Boolean) : Runnable {
    override fun run() {
        owner.imageView?.visibility = if (expanded) View.VISIBLE else View.GONE

        val infoConstraint = owner.constraints
        // Cloning the current layout first keeps every other constraint as it is, so only the info
        // area's height changes.
        infoConstraint.clone(owner.sourceView as ConstraintLayout)
        val height = if (expanded) {
            owner.imageHeight
        }
        else {
            owner.textOnlyHeight
        }
        infoConstraint.getConstraint(ViewIds.tile_info_area).layout.mHeight = height
        infoConstraint.applyTo(owner.sourceView as ConstraintLayout)
        owner.titleView?.maxLines = if(expanded) 1 else 2
    }
}
