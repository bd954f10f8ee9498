package com.alrelio.diamondcore.ui.tile.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import app.resources4.R
import com.google.android.material.card.MaterialCardView

/**
 * Material card for D-pad screens: it takes focus, and the focused card is the selected one, so
 * subclasses draw their selection (such as a stroke) in setSelected.
 */
open class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        isSelected = gainFocus
    }
}
