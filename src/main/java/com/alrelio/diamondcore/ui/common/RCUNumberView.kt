/*
 * Inflates a channel number layout into this frame and reads and writes the text of its text view.
 * The text view is looked up lazily on first use, after the init block has inflated it.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources4.LayoutIds
import app.resources4.ViewIds

class RCUNumberView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val channelNumberTextLazy = lazy { findViewById<TextView>(ViewIds.channel_number_text) }

    private val channelNumberText: TextView by channelNumberTextLazy

    init {
        View.inflate(context, LayoutIds.channel_number_view, this)
    }

    fun setText(text: CharSequence) {
        channelNumberText.text = text
    }

    fun getText(): CharSequence = channelNumberText.text
}
