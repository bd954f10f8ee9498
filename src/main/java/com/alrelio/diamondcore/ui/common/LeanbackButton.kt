package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.ui.FocusListener

/**
 * [AppCompatButton] with a focus change listener: it grows while focused, as AppButtonTV does.
 */
open class LeanbackButton constructor(context: Context, attributes: AttributeSet?) : AppCompatButton(context, attributes) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set after inflation, so it replaces any focus listener assigned in XML or earlier in
        // construction.
        onFocusChangeListener = FocusListener(this, 2)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
