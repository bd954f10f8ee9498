/*
 * Holds the views of a details overview row: the presenter's description view is created and put
 * in the description frame, and the horizontal actions grid is then looked up inside that view.
 * Property initializers and init blocks run top to bottom, so the grid can only be found after the
 * description holder exists, and the fade setup must come after both. Callers must set adapter
 * before bindActions, which wraps the given actions adapter in it and caches its item count for
 * updateFadingEdges. Action selections in the grid are passed on to the row's item selection
 * listener.
 */
package app.details

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import app.resources4.DimenRes
import app.resources4.ViewIds

class DetailsOverviewHolder(view: View, detailsPresenter: Presenter) : RowPresenter.ViewHolder(view) {

    /**
     * Count of actions cached by bindActions; updateFadingEdges treats itemCount - 1 as the last
     * adapter position, so the count is stale until bindActions runs again after the actions
     * change.
     */
    var itemCount = 0
    /**
     * Bridge adapter shown by actionsView; bindActions changes nothing in it unless it was set
     * first.
     */
    var adapter: ItemBridgeAdapter? = null

    val overviewLayoutListener = LayoutChangeHandler(this)
    val actionsChangeListener = ActionsChangeListener(this)

    init {
        val overviewRoot = view.findViewById<View>(ViewIds.details_root) as ViewGroup
    }

    val detailsFrame: FrameLayout = view.findViewById<View>(ViewIds.details_frame) as FrameLayout
    val descriptionFrame: ViewGroup = view.findViewById<View>(ViewIds.details_overview_description) as ViewGroup
    val descriptionHolder: Presenter.ViewHolder = detailsPresenter.onCreateViewHolder(descriptionFrame).also {
        descriptionFrame.addView(it.view)
    }
    /**
     * Looked up in the description holder's view, not in the row view, so this must stay after
     * descriptionHolder; every scroll of the grid calls updateFadingEdges.
     */
    val actionsView: HorizontalGridView = (descriptionHolder.view.findViewById<View>(ViewIds.details_overview_actions) as HorizontalGridView).also {
        it.setHasOverlappingRendering(false)
        it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateFadingEdges()
            }
        })
        // adapter is still null at this point of construction, so the grid starts empty until
        // bindActions gives it the bridge adapter.
        it.setAdapter(adapter)
        // A selected action is reported to the row's item selection listener, with the row.
        it.setOnChildSelectedListener(OnChildSelectedListener { _, child, _, _ ->
            val itemHolder = child?.let { view -> it.getChildViewHolder(view) as? ItemBridgeAdapter.ViewHolder }
            @Suppress("UNCHECKED_CAST")
            (onItemViewSelectedListener as BaseOnItemViewSelectedListener<Any?>?)
                ?.onItemSelected(itemHolder?.viewHolder, itemHolder?.item, this, row)
        })
    }

    init {
        onKeyListener = KeyHandler(this, 0)

        // One fade length in pixels is used for both edges of the actions grid.
        view.resources.getDimensionPixelSize(DimenRes.lb_details_overview_actions_fade_size).apply {
            actionsView.setFadingRightEdgeLength(this)
            actionsView.setFadingLeftEdgeLength(this)
        }
    }

    /**
     * A null actionsAdapter clears the inner adapter; the grid is handed the bridge adapter again
     * so it rebinds, and itemCount falls to 0 when no bridge adapter is set.
     */
    fun bindActions(actionsAdapter: ObjectAdapter?) {
        adapter?.setAdapter(actionsAdapter)
        actionsView.setAdapter(adapter)
        itemCount = adapter?.itemCount ?: 0
    }

    fun updateFadingEdges() {
        // The edge positions are read but not applied.
        val endView = actionsView.findViewHolderForAdapterPosition(itemCount - 1)
        if (endView != null) {
            val endRight = endView.itemView.right
            val actionsWidth = actionsView.width
        }

        val startView = actionsView.findViewHolderForAdapterPosition(0)
        val startLeft = startView?.itemView?.left
    }
}
