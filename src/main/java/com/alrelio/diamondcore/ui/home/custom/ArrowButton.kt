/*
 * A button that takes focus only while visible and reports whether focus was taken.
 */
package com.alrelio.diamondcore.ui.home.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class ArrowButton (context: Context, attr: AttributeSet) : AppCompatButton(context, attr) {

    fun requestFocusIfVisible(): Boolean {

        // INVISIBLE and GONE both return false without requesting focus.
        return if (this@ArrowButton.visibility == View.VISIBLE) {
            this@ArrowButton.requestFocus()
        } else {
            false
        }
    }
}
