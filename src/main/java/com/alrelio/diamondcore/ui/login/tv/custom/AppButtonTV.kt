/*
 * A button that, once inflated, routes its focus changes to a FocusListener created with this
 * button.
 */
package com.alrelio.diamondcore.ui.login.tv.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.ui.FocusListener

class AppButtonTV : AppCompatButton {

    companion object {
        const val DEFAULT_KIND = 0;
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set only after inflation completes, and it replaces any focus listener the button had
        // before.
        this.onFocusChangeListener = FocusListener(this, 2)
    }
}
