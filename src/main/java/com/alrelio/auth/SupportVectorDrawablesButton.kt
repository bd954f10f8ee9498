/*
 * Button that reads start, top, end and bottom drawables from its own styleable attributes and
 * sets them as relative compound drawables at their intrinsic sizes. They are applied through
 * TextViewCompat while the XML constructor runs.
 */
package com.alrelio.auth

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.alrelio.diamondcore.R

@Suppress("LeakingThis")
class SupportVectorDrawablesButton : AppCompatButton {
    /**
     * This is the only constructor, so the button is created with an AttributeSet, as in layout
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SupportVectorDrawablesButton
        ).apply {
            val drawableStart = getDrawable(R.styleable.SupportVectorDrawablesButton_drawableStartCompat)
            val drawableEnd = getDrawable(R.styleable.SupportVectorDrawablesButton_drawableEndCompat)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this@SupportVectorDrawablesButton,
                drawableStart,
                getDrawable(R.styleable.SupportVectorDrawablesButton_drawableTopCompat),
                drawableEnd,
                getDrawable(R.styleable.SupportVectorDrawablesButton_drawableBottomCompat)
            )
        }.recycle()
    }
}
