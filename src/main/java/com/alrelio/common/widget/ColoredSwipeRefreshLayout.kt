/*
 * Swipe-to-refresh layout that applies fixed spinner colors from the common resources when it is
 * constructed, so layouts using it need no color setup.
 */
package com.alrelio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.R

class ColoredSwipeRefreshLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    init {
        setProgressBackgroundColorSchemeResource(R.color.color_swipe_background)
        setColorSchemeResources(R.color.color_swipe_foreground)
    }
}
