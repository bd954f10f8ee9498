/*
 * Image view that adds the framework checked state to its drawable state while isChecked is true,
 * so state-list drawables can show a checked look. A changed isChecked calls refreshDrawableState,
 * which calls back into onCreateDrawableState.
 */
package com.alrelio.evvera.mediaroute.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class CheckedImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

        companion object {
        @JvmField
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

       var isChecked: Boolean = false
        set(value) {
            if (field == value) {
                return
            }

            field = value
            refreshDrawableState()
        }

       override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (true == isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }
}
