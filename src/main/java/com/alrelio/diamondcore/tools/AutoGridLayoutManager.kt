/*
 * Keeps a RecyclerView grid's span count matched to the available space by dividing the usable
 * width, or the height in horizontal orientation, by a fixed column size. The constructor settles
 * that size and raises a recalculation flag, and each layout pass recomputes the span count when
 * the flag is set or the view size changed, before the normal grid layout runs.
 */
package com.alrelio.diamondcore.tools

import android.content.Context
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A [GridLayoutManager] that is aware of the items' width and that adjusts
 * the number of grid columns accordingly.
 */
class AutoGridLayoutManager : GridLayoutManager {
    private var columnWidth: Int = 0

    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    private var needsRecalculation: Boolean = false

    constructor(context: Context, dipWidth: Int) : super(context, 1) {
        columnWidth = dipWidth
        needsRecalculation = true

        // A width of zero or less falls back on 48dp converted to pixels, for example 96 at
        // density 2; only that case changes columnWidth here.
        var newColumnWidth = dipWidth
        // Fall back on a 48dp column width if none is set.
        if (newColumnWidth <= 0) {
            newColumnWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48.0f, context.resources.displayMetrics
            ).toInt()
        }

        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth
            needsRecalculation = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        val width = width
        val height = height
        if (needsRecalculation || !(width == lastWidth && height == lastHeight)) {
            // While the view lacks a positive size, the flag and last size stay unchanged, so the
            // next layout pass tries again.
            if (columnWidth > 0 && width > 0 && height > 0) {
                var totalSpace = if (orientation == RecyclerView.VERTICAL) {
                    width - paddingRight - paddingLeft
                } else {
                    height - paddingBottom - paddingTop
                }

                // Integer division rounds down, e.g. (1080 - 40) / 96 = 10 columns; max keeps one
                // column when a column is wider than the space.
                val spanCount = max(1, totalSpace / columnWidth)
                setSpanCount(spanCount)
                needsRecalculation = false

                lastWidth = width
                lastHeight = height
            }
        }

        super.onLayoutChildren(recycler, state)
    }
}
