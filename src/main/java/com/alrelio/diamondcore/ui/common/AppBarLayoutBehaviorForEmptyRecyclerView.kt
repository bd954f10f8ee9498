package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the AppBarLayout take part in nested scrolling and touch handling only while the target
 * RecyclerView has items and its last item is not completely visible. Scroll targets that are not
 * a RecyclerView are always accepted.
 */
class AppBarLayoutBehaviorForEmptyRecyclerView(context: Context, attrs: AttributeSet) :
        AppBarLayout.Behavior(context, attrs) {

    private var notAtEnd = false

    override fun onStartNestedScroll(parent: CoordinatorLayout,
                                     layout: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {

        // Worked out once when a nested scroll starts, then reused by onInterceptTouchEvent until
        // the next one.
        notAtEnd = if (target is RecyclerView) {

            val recyclerViewAdapter = target.adapter
            val numberItems = recyclerViewAdapter?.itemCount ?: 0

            val layoutManager = target.layoutManager
            val lastElementPosition: Int
            // Any other layout manager counts as position 0, so a list with more than one item is
            // always treated as not at the end.
            lastElementPosition = if (layoutManager is LinearLayoutManager) {
                layoutManager.findLastCompletelyVisibleItemPosition()
            } else {
                0
            }

            // With 10 items and position 9 fully visible this is false and the app bar stays put.
            // With position 7 it is true. An empty list is always false.
            numberItems > 0 && lastElementPosition < numberItems - 1
        } else {
            true
        }

        return notAtEnd && super.onStartNestedScroll(parent, layout, directTargetChild, target, axes, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                                       view: AppBarLayout,
                                       event: MotionEvent): Boolean {
        // Touches are blocked while the list is at its end or empty, matching the nested scroll
        // decision.
        return notAtEnd && super.onInterceptTouchEvent(parent, view, event)
    }

    // Left empty so the default handling at the end of a nested scroll is skipped.
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout,
                                    child: AppBarLayout,
                                    target: View) {
    }
}
