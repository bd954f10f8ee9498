/*
 * A button whose label follows its option: setting option stores it and switches the text between
 * the jump-to-live and jump-to-evening strings.
 */
package com.dratarel.androidtvprogramguide.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dratarel.androidtvprogramguide.R

class OptionButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

    /**
     * The initializer does not run the setter, so the text comes from the layout until option is
     * first assigned.
     */
    var option = Option.JUMP_TO_LIVE
        set(value) {
            field = value
            text = if (option == Option.JUMP_TO_LIVE) {
                context.getString(R.string.s_programguide_button_jump_to_live)
            } else {
                context.getString(R.string.s_programguide_button_jump_to_evening)
            }
        }

    enum class Option {
        JUMP_TO_LIVE,
        JUMP_TO_EVENING
    }
}
