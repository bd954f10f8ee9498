/*
 * An action button that redirects D-pad keys from the card's horizontal actions row to the
 * synopsis or the back/forward buttons. After inflation it keeps the view of the first fragment in
 * the host activity. On each key press it uses the page currently shown by a ViewPager2 in that
 * view, when one exists, to find the actions row and the synopses. The back and forward buttons
 * are always looked up in the kept view. Keys it does not redirect get the default handling.
 */
package com.alrelio.diamondcore.ui.card.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.HorizontalGridView
import androidx.viewpager2.widget.ViewPager2
import util.FocusUtils
import app.resources4.ViewIds
import com.alrelio.diamondcore.ui.common.ActionButton

class CardButton : ActionButton {

	var parentView: View? = null
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Views used for focus navigation are looked up in the first fragment's view
		parentView = (context as FragmentActivity).supportFragmentManager.fragments.firstOrNull()?.view
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		var mParentView:View? = null
		val pager = parentView?.findViewById<ViewPager2>(ViewIds.viewPager)
		mParentView = if(pager!=null) {
			val currentItem = pager.currentItem
			// The page view is found by the pager's current position in its inner RecyclerView; if
			// that page is not laid out, the fragment view is used instead.
			when(val child = FocusUtils.getRecyclerView(pager)?.layoutManager?.findViewByPosition(currentItem)) {
				null -> parentView
				else -> child
			}
		} else {
			parentView
		}
		val horizontalTiles = mParentView?.findViewById<HorizontalGridView>(ViewIds.details_overview_actions)
		val childrenSize = horizontalTiles?.childCount
		// One-based, so position equals childrenSize at the last attached child; with 3 children,
		// selected index 2 gives 3 and RIGHT moves to forward.
		val position = horizontalTiles?.selectedPosition?.plus(1)
		val backButton = parentView?.findViewById<View>(ViewIds.backButton)
		val forwardButton = parentView?.findViewById<View>(ViewIds.forwardButton)
		val cardSynopsis = mParentView?.findViewById<TextView>(ViewIds.card_synopsis)
		val tileSynopsis = mParentView?.findViewById<TextView>(ViewIds.tile_synopsis)
		// Move focus from the actions row to the synopsis or the back/forward buttons
		when (keyCode) {
			KeyEvent.KEYCODE_DPAD_RIGHT -> {
				if (forwardButton != null) {
					if (forwardButton.visibility == View.VISIBLE)
						// If the actions row is missing, both values are null and compare equal,
						// so RIGHT still jumps to a visible forward button.
						if (childrenSize == position)
							// The requestFocus result is returned directly, so a refused focus
							// reports the key as unhandled without calling super.
							return forwardButton.requestFocus()
				}
			}
			KeyEvent.KEYCODE_DPAD_LEFT -> {
				if (backButton != null) {
					if (backButton.visibility == View.VISIBLE)
						if (position == 1)
							return backButton.requestFocus()
				}
			}
			KeyEvent.KEYCODE_DPAD_UP -> {
				// UP tries, in order, an ellipsized card synopsis, an ellipsized tile synopsis,
				// then back, then forward; when both buttons are visible, back wins.
				if(cardSynopsis != null) {
					if(FocusUtils.isEllipsized(cardSynopsis))
						return cardSynopsis.requestFocus()
				}
				if(tileSynopsis != null) {
					if(FocusUtils.isEllipsized(tileSynopsis))
						return tileSynopsis.requestFocus()
				}
				if (backButton != null) {
					if (backButton.visibility == View.VISIBLE) {
						if (position == 1 || forwardButton?.visibility == View.VISIBLE)
							return backButton.requestFocus()
					}
				}
				if (forwardButton != null) {
					if (forwardButton.visibility == View.VISIBLE)
						if (!(position == 1) || backButton?.visibility == View.VISIBLE)
							return forwardButton.requestFocus()
				}
			}
		}
		// Reached for other keys and whenever no redirect condition matched.
		return super.onKeyDown(keyCode, event)
	}
}
