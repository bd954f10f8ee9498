/*
 * Provides a LinearLayout with no content whose orientation and gravity come from the EmptyAvenue
 * styled attributes, defaulting to vertical and centered.
 */
package com.alrelio.diamondcore.ui.avenue

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.ui2.WidgetData.AvenueData
import res.R

/**
 * An avenue layout that doesn't contain any content.
 */
class EmptyAvenue(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        // Loads the attributes.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.EmptyAvenue, 0, R.style.EmptyAvenue
        ).run {
            // The finally block recycles the TypedArray even if reading an attribute throws,
            // returning it for reuse.
            try {
                orientation = getInt(R.styleable.EmptyAvenue_android_orientation, VERTICAL)
                gravity = getInt(R.styleable.EmptyAvenue_android_layout_gravity, Gravity.CENTER)
            } finally {
                recycle()
            }
        }
    }

    fun setAvenueData(avenueData: AvenueData?) {

    }
}
