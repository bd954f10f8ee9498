/*
 * An image view that adds three custom drawable states (favourite, blocked and hidden) on top of
 * the platform's own states, so a state-list drawable or colour can style the view from these
 * flags. Each flag's setter rebuilds the drawable state, and onCreateDrawableState appends the
 * state attribute of every flag that is set.
 */
package com.alrelio.diamondcore.ui.channellist.tv.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.resources4.R

class CustomAppCompatImageView(context: Context,
                               attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {

    /**
     * One-element state array merged into the drawable state while favourite is true; blockedState
     * and hiddenState work the same way.
     */
    private val favouriteState = intArrayOf(R.attr.state_favorite)

    var favourite: Boolean = false
        set(value) {
            // The state is rebuilt and the view redrawn only when the value really changes, so
            // repeated assignments cost nothing.
            if (field != value) {
                field = value
                refreshDrawableState()
                invalidate()
            }
        }

    var blocked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
                invalidate()
            }
        }

    private val blockedState = intArrayOf(R.attr.state_blocked)

    var hidden: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
                invalidate()
            }
        }

    private val hiddenState = intArrayOf(R.attr.state_hidden)

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateDrawableState(extraSpace: Int): IntArray {

        var requestedSpace = extraSpace
        // One extra slot is reserved for each custom state, because mergeDrawableStates writes
        // into the free slots at the end of the array. With all three flags set, all three slots
        // are filled.
        requestedSpace += 3

        val drawableState = super.onCreateDrawableState(requestedSpace)

        if (favourite) {
            View.mergeDrawableStates(drawableState, favouriteState)
        }

        if (blocked) {
            View.mergeDrawableStates(drawableState, blockedState)
        }

        if (hidden) {
            View.mergeDrawableStates(drawableState, hiddenState)
        }

        return drawableState
    }

}
