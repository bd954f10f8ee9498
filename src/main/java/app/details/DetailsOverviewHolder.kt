package app.details

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.c1_2
import androidx.leanback.widget.g0_2
import androidx.leanback.widget.j1_2
import androidx.leanback.widget.m0_2
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ChildSelectionHandler
import app.resources.DimenRes
import app.resources4.ViewIds

/**
 * The property initializers and init blocks below run in declaration order, so each may use only
 * the members declared above it.
 */
class DetailsOverviewHolder(view: View, detailsPresenter: c1_2) : j1_2.b_2(view) {

    var itemCount = 0
    var adapter: g0_2? = null

    val overviewLayoutListener = LayoutChangeHandler(this)
    val overviewScrollListener = TargetCallback(this)

    init {
        val overviewRoot = view.findViewById<View>(ViewIds.details_root) as ViewGroup
    }

    val detailsFrame: FrameLayout = view.findViewById<View>(ViewIds.details_frame) as FrameLayout
    val descriptionFrame: ViewGroup = view.findViewById<View>(ViewIds.details_overview_description) as ViewGroup
    /**
     * The presenter's view is added to descriptionFrame here. actionsView is looked up inside that
     * view, so this must stay above actionsView.
     */
    val descriptionHolder: c1_2.a_2 = detailsPresenter.c(descriptionFrame).also {
        descriptionFrame.addView(it.y)
    }
    val actionsView: HorizontalGridView = (descriptionHolder.y.findViewById<View>(ViewIds.details_overview_actions) as HorizontalGridView).also {
        it.setHasOverlappingRendering(false)
        it.g(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateFadingEdges()
            }
        })
        // adapter is still null here, so the grid starts without one until bindActions runs.
        it.setAdapter(adapter)
        it.setOnChildSelectedListener(ChildSelectionHandler(this, 15))
    }

    /**
     * This runs after actionsView is assigned, so the grid can be configured here.
     */
    init {
        J = KeyHandler(this, 0)

        // The same pixel length is used for both the left and the right fading edge.
        view.resources.getDimensionPixelSize(DimenRes.lb_details_overview_actions_fade_size).apply {
            actionsView.setFadingRightEdgeLength(this)
            actionsView.setFadingLeftEdgeLength(this)
        }
    }

    fun bindActions(actionsAdapter: m0_2) {
        adapter?.V(actionsAdapter)
        actionsView.setAdapter(adapter)
        // The count is cached for updateFadingEdges, and is 0 while adapter is null.
        itemCount = adapter?.itemCount ?: 0
    }

    fun updateFadingEdges() {
        // The edge positions are read but not applied.
        val endView = actionsView.I(itemCount - 1, false)
        if (endView != null) {
            val endRight = endView.itemView.right
            val actionsWidth = actionsView.width
        }

        val startView = actionsView.I(0, false)
        // startLeft is null when no holder comes back for position 0.
        val startLeft = startView?.itemView?.left
    }
}
