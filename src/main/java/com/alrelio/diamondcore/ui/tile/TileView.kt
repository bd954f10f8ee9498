/*
 * A card view that only reads its styled attributes at construction and keeps the imageFormat,
 * buttons and presenter integers, each defaulting to 0.
 */
package com.alrelio.diamondcore.ui.tile

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.resources4.R
import tile.TileJob

class TileView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    val imageFormat: Int
    val buttons: Int
    val presenterType: Int
    /**
     * Starts as null and is assigned by code outside this view.
     */
    var presenter : TileJob? = null

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.TileView, 0, 0)
        imageFormat = array.getInt(R.styleable.TileView_imageFormat, 0)
        // These attributes are read but not kept
        array.getBoolean(R.styleable.TileView_adjustImage, false)
        array.getBoolean(R.styleable.TileView_applyBlurring, false)
        buttons = array.getInt(R.styleable.TileView_buttons, 0)
        presenterType = array.getInt(R.styleable.TileView_presenter, 0)
        array.recycle()
    }
}
