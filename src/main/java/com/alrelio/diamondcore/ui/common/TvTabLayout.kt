/*
 * A tab layout for focus-based navigation that listens to its own tab selection. Each added tab's
 * view becomes focusable and gets a TabFocusListener. Selecting a tab recolors its text, and the
 * public helpers move focus to a tab by index or to the current selection.
 */
package com.alrelio.diamondcore.ui.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.resources4.R.color as ColorRes
import app.ui2.TabFocusListener
import com.google.android.material.tabs.TabLayout

class TvTabLayout : TabLayout, TabLayout.OnTabSelectedListener {

    @JvmField
    var pendingTabPosition: Int = -1
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnTabSelectedListener(this)
    }

    private fun setTabFocus(index: Int) {
        getTabAt(index)?.view?.requestFocus()
    }

    override fun onTabUnselected(tab: Tab) {}

    /**
     * Only TextView children are recolored, and onTabUnselected does nothing, so the color stays
     * after another tab is chosen.
     */
    override fun onTabSelected(tab: Tab) {
        val holderView = tab.view
        for (view in holderView.children) {
            if (view is TextView) {
                view.setTextColor(ContextCompat.getColor(context, ColorRes.color_content_text1))
            }
        }
    }

    override fun onTabReselected(tab: Tab) {}

    override fun addTab(tab: Tab) {
        tab.view.isFocusable = true
        tab.view.isFocusableInTouchMode = true
        tab.view.setOnFocusChangeListener(TabFocusListener(tab, this, tab.view))
        super.addTab(tab)
    }

    fun setSelectedAndFocus(index: Int) {
        // Selection comes first, then focus; for an index with no tab, setTabFocus finds null and
        // requests nothing.
        selectTab(getTabAt(index), true)
        setTabFocus(index)
    }

    fun focusSelectedTab() {
        setTabFocus(selectedTabPosition)
    }

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }
}
