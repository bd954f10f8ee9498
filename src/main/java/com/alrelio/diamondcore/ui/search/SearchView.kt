/*
 * Sets up a tappable search field: after inflation it attaches a SwitchClickListener to the whole
 * layout, puts a search icon at the start of the TextView and changes the text color with its
 * focus state.
 */
package com.alrelio.diamondcore.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.LinearLayoutCompat
import app.drawable.SwitchClickListener
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.data.model.Search

class SearchView(context: Context, attrs: AttributeSet) :
    LinearLayoutCompat(context, attrs) {

  private val searchView by lazy { findViewById<TextView>(R.id.search_view) }

  var searchData: Search? = null

  companion object {
    const val DEFAULT_STYLE = 0
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // A click on the widget opens the search its widget config names (SwitchClickListener's case 7).
    setOnClickListener(SwitchClickListener(this, 7))

    // The safe call skips all of this setup when the inflated layout has no search_view child.
    searchView?.run {
      setCompoundDrawablesRelativeWithIntrinsicBounds(
          AppCompatDrawableManager.get().getDrawable(this@SearchView.context, R.drawable.search_icon),
          null,
          null,
          null)

      setOnFocusChangeListener { _, hasFocus ->
        setTextColor(
            if (hasFocus) resources.getColor(R.color.search_text_color) else resources.getColor(
                R.color.search_text_color_not_selected))
      }
      // A click re-runs the focus listener with the current focus state, so the color is refreshed
      // even when focus does not change.
      setOnClickListener { searchView.onFocusChangeListener.onFocusChange(it, searchView.hasFocus()) }
    }
  }
}
