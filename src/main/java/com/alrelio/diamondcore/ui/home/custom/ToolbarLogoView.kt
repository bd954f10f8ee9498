/*
 * A toolbar header that shows either a logo image, loaded from a resource id or a URL, or a text
 * title in its place. It inflates its own layout at construction, and each setter hides the other
 * child, so at most one of the two is shown.
 */
package com.alrelio.diamondcore.ui.home.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.util.setVisibleOrGone
import data.image.ImageUrlProvider

class ToolbarLogoView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    
    /**
     * The lazy delegate defers findViewById until first access, after init has inflated the
     * children. These properties are initialised before init runs, so an eager lookup would find
     * nothing.
     */
    private val logoLazy = lazy { findViewById<AppCompatImageView>(ViewIds.toolbar_logo_image) }
    private val titleLazy = lazy { findViewById<TextView>(ViewIds.toolbar_logo_title) }
    private val toolbarLogo: AppCompatImageView by logoLazy
    private val toolbarTitle: TextView by titleLazy

    init {
        View.inflate(context, LayoutIds.toolbar_logo_view, this)
    }

    fun setLogo(resId: Int) {
        toolbarTitle.setVisibleOrGone(false)
        toolbarLogo.setVisibleOrGone(false)

        ImageUrlProvider.getInstance().requestManager
            .load(resId)
            .error(DrawableIds.toolbar_logo)
            .fitCenter().into(toolbarLogo)

        toolbarLogo.setVisibleOrGone(true)
        requestLayout()
    }

    fun setLogo(logoUrl: String?) {
        toolbarTitle.setVisibleOrGone(false)
        toolbarLogo.setVisibleOrGone(false)

        // A null URL leaves both children hidden, so the header shows nothing.
        logoUrl?.run {
            ImageUrlProvider.getInstance().requestManager
                .load(logoUrl)
                .error(DrawableIds.toolbar_logo)
                .fitCenter().into(toolbarLogo)
            toolbarLogo.setVisibleOrGone(true)
            requestLayout()
        }
    }
    
    fun setTitle(title: String) {
        toolbarLogo.setVisibleOrGone(false)
        toolbarTitle.text = title
        toolbarTitle.setVisibleOrGone(true)
        // The title is stretched to fill the whole header so it takes the space the logo used.
        toolbarTitle.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        toolbarTitle.requestLayout()
    }
}
